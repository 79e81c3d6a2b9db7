/*
 * Logs the shortcut start and launches the app by its package name. It then finishes the hosting
 * activity, but only when the view has one.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class ShortcutStartListener implements View.OnClickListener {

	final WebActionView webView;

	ShortcutStartListener(WebActionView l) {
		this.webView = l;
	}

	@Override
	public final void onClick(View v) {
		Analytics.logEvent(webView.context,
				"WalkActivity_Click_start_app_by_shortcut");
		Navigator.launchApp(webView.packageName);

		if (webView.activity != null) {
			webView.activity.finish();
		}
	}
}
