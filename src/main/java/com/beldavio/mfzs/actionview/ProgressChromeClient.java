/*
 * Updates the view's progress on every change and dismisses its popup once loading reaches 100 or
 * more.
 */
package com.beldavio.mfzs.actionview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {

	final WebActionView webView;

	ProgressChromeClient(WebActionView actionviewclient) {
		this.webView = actionviewclient;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		webView.updateProgress();
		if (newProgress >= 100) {
			webView.dismissPopup();
		}
	}
}
