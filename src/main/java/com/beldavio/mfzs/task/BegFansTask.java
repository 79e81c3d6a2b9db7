package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * Puts the user on the top of the Changba fans board for the first time ("beg fans"). The board
 * shows it at once; a refusal from the server only tells the user.
 */
public class BegFansTask extends CallbackTask {
	private final Context context;
	/** 1: the first time on the board; 0: back to the top again. */
	int first = 1;

	public BegFansTask(Context context) {
		super(null);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			return ApiClient.getInstance(context).getMirrorTop(first);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	protected final void deliverResult(Boolean finished) {
		if (!finished) {
			ToastUtils.showToast(context, R.string.bring_top_failed);
		}
	}
}
