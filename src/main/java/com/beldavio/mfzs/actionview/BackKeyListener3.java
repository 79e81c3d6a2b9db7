/*
 * Handles the back key for a WebActionView. On key down it steps the browser back in history when
 * that is allowed, and otherwise closes the view. It always returns false, so other handlers still
 * see the key.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener3 implements View.OnKeyListener {

	final WebActionView webView;

	BackKeyListener3(WebActionView actionviewclient) {
		this.webView = actionviewclient;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			if (!webView.shouldCloseOnBack() && webView.browser.canGoBack() && !webView.backDisabled) {
				webView.browser.goBack();
			} else {
				webView.close();
			}
		}
		return false;
	}
}
