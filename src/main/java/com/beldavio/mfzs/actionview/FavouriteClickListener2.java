/*
 * Opens the favourites page for the current app in one of two ways. It either starts a
 * WalkActivity with the app id, package and version extras, or creates a new WebActionView that is
 * hosted on the current one and loads the strategy_fav_all url.
 */
package com.beldavio.mfzs.actionview;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.WalkActivity;
import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.utils.AppUtils;

final class FavouriteClickListener2 implements View.OnClickListener {

	final WebActionView webView;

	FavouriteClickListener2(WebActionView l) {
		this.webView = l;
	}

	@Override
	public final void onClick(View v) {
		if (webView.openInActivity) {
			Intent intent = new Intent(webView.activity,
					WalkActivity.class);
			intent.putExtra("EXTRA_MSG_WEB_TYPE", 1);
			intent.putExtra("EXTRA_MSG_APPID", webView.appId);
			intent.putExtra("EXTRA_MSG_PACKAGE", webView.packageName);
			intent.putExtra("EXTRA_MSG_VER", webView.version);
			intent.putExtra("EXTRA_MSG_VERNAME",
					webView.versionName);
			webView.activity.startActivity(intent);
		} else {
			// The new view shares the current context and info, and it gets the same app identity
			// before its url is built.
			WebActionView newActionView = new WebActionView(
					webView.context, webView.info);
			newActionView.setAppInfo(
					webView.appId,
					webView.packageName,
					webView.version,
					webView.versionName);
			newActionView.setHost(webView,
					webView.context.getString(R.string.favourite));
			newActionView.shouldReturnToSys = false;
			// A failure building or loading the url is only logged. In that case show and hide are
			// never reached, so the new view stays unshown and the current one stays visible.
			try {
				newActionView
						.loadUrl(ResponseChecker
								.buildUrl("strategy_fav_all",
										webView.appId,
										webView.packageName,
										webView.version,
										webView.versionName));
				newActionView.show();

				if (!webView.openInActivity) {
					webView.hide();
				}
			} catch (Exception err) {
				AppUtils.logDebugDefault("Webview error:\n"
						+ err);
			}
		}
	}
}
