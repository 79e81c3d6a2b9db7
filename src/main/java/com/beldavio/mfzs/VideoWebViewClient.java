package com.beldavio.mfzs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class VideoWebViewClient extends WebViewClient {
	final VideoActivity activity;

	VideoWebViewClient(VideoActivity paramVideoActivity) {
		this.activity = paramVideoActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		return false;
	}
}
