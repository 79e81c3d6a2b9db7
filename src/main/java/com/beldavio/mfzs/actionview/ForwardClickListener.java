/*
 * Moves the view's browser one step forward in its history.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {

	final WebActionView webView;

	ForwardClickListener(WebActionView actionviewclient) {
		this.webView = actionviewclient;
	}

	@Override
	public final void onClick(View v) {
		webView.browser.goForward();
	}
}
