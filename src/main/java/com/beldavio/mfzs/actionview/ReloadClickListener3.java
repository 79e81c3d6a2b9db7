/*
 * Reloads the current page in the view's browser.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class ReloadClickListener3 implements View.OnClickListener {

	final WebActionView webView;

	ReloadClickListener3(WebActionView actionviewclient) {
		webView = actionviewclient;
	}

	@Override
	public final void onClick(View v) {
		webView.browser.reload();
	}
}
