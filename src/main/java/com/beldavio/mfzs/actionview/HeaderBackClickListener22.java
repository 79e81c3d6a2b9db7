/*
 * Header back button handler. It records the WalkActivity back-click event, then closes the owning
 * web view.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class HeaderBackClickListener22 implements View.OnClickListener {

	final WebActionView webView;

	HeaderBackClickListener22(WebActionView l) {
		this.webView = l;
	}

	@Override
	public final void onClick(View v) {
		Analytics.logEvent(webView.context, "WalkActivity_Click_header_back");
		webView.close();
	}
}
