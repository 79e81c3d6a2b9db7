/*
 * WebViewClient for VideoActivity that returns false from shouldOverrideUrlLoading, so the WebView
 * loads each link itself.
 */
package com.beldavio.mfzs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class VideoWebViewClient extends WebViewClient {
	final VideoActivity activity;

	VideoWebViewClient(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
