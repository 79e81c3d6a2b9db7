package com.beldavio.mfzs.task;

import android.content.Context;

/**
 * Brings the user, already on the Changba fans board, back to its top.
 */
public final class SelfBringTopTask extends BegFansTask {
	public SelfBringTopTask(Context context) {
		super(context);
		first = 0;
	}
}
