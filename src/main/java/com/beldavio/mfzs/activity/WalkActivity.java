/*
 * Opens a WebActionView full screen for an app's strategy page. When no EXTRA_MSG_URL is given, an
 * EXTRA_MSG_WEB_TYPE of 1 builds a strategy_fav_all URL titled as favourites, and any other value
 * builds a strategy URL. The app id, package and version extras feed both the URL and the view.
 * Analytics are told of each pause and resume.
 */
package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.actionview.WebActionView;
import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.web.ShareUrlBuilder;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;

public class WalkActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int extra = getIntent().getIntExtra("EXTRA_MSG_WEB_TYPE", 0);
		String packageName = this.getIntent().getStringExtra(
				"EXTRA_MSG_PACKAGE");
		String version = this.getIntent().getStringExtra("EXTRA_MSG_VER");
		String versionName = this.getIntent().getStringExtra(
				"EXTRA_MSG_VERNAME");
		int from = this.getIntent().getIntExtra("EXTRA_MSG_FROM_SHORTCUT", 0);
		String url = this.getIntent().getStringExtra("EXTRA_MSG_URL");
		String appId = this.getIntent().getStringExtra("EXTRA_MSG_APPID");
		String gonglue = this.getIntent().getStringExtra("EXTRA_SELRITRA_GONGLUE");
		// title stays null when a URL is supplied, so createView then gets no title.
		String title = null;
		if (TextUtils.isEmpty(url)) {
			if (extra == 1) {
				url = ResponseChecker.buildUrl("strategy_fav_all",
						appId, packageName, version, versionName);
				title = this.getString(R.string.favourite);
			} else {
				url = ResponseChecker.buildUrl("strategy", appId,
						packageName, version, versionName);
				title = this.getString(R.string.walk);
			}
		}

	
		// EXTRA_SELRITRA_GONGLUE of "1" replaces whatever URL was chosen above with one built from
		// appId.
		if(!TextUtils.isEmpty(gonglue)&&gonglue.equals("1")){
			url=ShareUrlBuilder.build(appId);
		}
		WebActionView actionView = new WebActionView(this, null);
		actionView.init();
		// An EXTRA_MSG_FROM_SHORTCUT of 1 flags the view as opened from a shortcut.
		if (from == 1) {
			actionView.setFromShortcut();
		}

		actionView
				.setAppInfo(appId, packageName, version, versionName);

		// The view is created, loaded and started before it becomes the content view.
		View v = actionView.createView(title);
		actionView.loadUrl(url);
		actionView.start();
		 AppUtils.logDebugDefault(("url:"+url));
		setContentView(v);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPause(this, getClass().getName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this, getClass().getName());
	}
}
