/*
 * Header back button handler. It logs the back click under the WalkActivity event name and closes
 * the web view.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class HeaderBackClickListener2 implements View.OnClickListener {

	final WebActionView webView;

	HeaderBackClickListener2(WebActionView l) {
		this.webView = l;
	}

	@Override
	public final void onClick(View v) {
		Analytics.logEvent(webView.context, "WalkActivity_Click_header_back");
		webView.close();
	}
}
