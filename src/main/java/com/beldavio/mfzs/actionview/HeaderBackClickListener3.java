/*
 * Header back button handler. It sends the WalkActivity back-click event to analytics and then
 * closes the web view.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class HeaderBackClickListener3 implements View.OnClickListener {

	final WebActionView webView;

	HeaderBackClickListener3(WebActionView l) {
		this.webView = l;
	}

	@Override
	public final void onClick(View v) {
		Analytics.logEvent(webView.context, "WalkActivity_Click_header_back");
		webView.close();
	}
}
