/*
 * Copies its text to the clipboard through the owning action view's context, then posts a
 * copied-to-clipboard message on that view.
 */
package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.LogUtils;

final class CopyRunnable2 implements Runnable {

	final String text;

	final WebActionView.CopyInterface owner;

	CopyRunnable2(WebActionView.CopyInterface actionview$copyinterface, String s) {
		owner = actionview$copyinterface;
		text = s;
	}

	@Override
	public final void run() {
		LogUtils.copyToClipboard(owner.actionView.context, text);
		owner.actionView.postStringResource(R.string.copy_to_clip);
	}
}
