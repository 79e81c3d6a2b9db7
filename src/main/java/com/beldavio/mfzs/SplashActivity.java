/*
 * Entry screen that stores the launching intent in AppContext, then either goes straight to
 * MainActivity when the intent has a direction extra, or waits 1500 ms and lets
 * SplashDelayRunnable continue. In both cases it starts API preloading and the Mser service.
 */
package com.beldavio.mfzs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.beldavio.mfzs.activity.MainActivity;
import com.selritra.core.AppContext;
import com.selritra.service.api.ApiService;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_view);
		AppContext.launchIntent = this.getIntent();
		if(getIntent() != null && getIntent().hasExtra("direction")) {
			Intent intent = new Intent();
			intent.setClass(SplashActivity.this, MainActivity.class);
			// The direction branch skips the delay and brings an existing MainActivity to the
			// front instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		} else {
			new Handler().postDelayed(new SplashDelayRunnable(this), 1500);
		}
		ApiService.getInstance().preload();
		// The background service that watches the game in front and shows the floating icon.
		startService(new Intent(this, Mser.class));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps AppContext.launchIntent current when this activity is reused with a new intent.
		AppContext.launchIntent = intent;
	}
}
