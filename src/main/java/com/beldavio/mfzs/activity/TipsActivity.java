/*
 * Shows a tip screen in one of two modes, chosen by the EXTRA_SCORE intent flag. In share mode,
 * title and content come from intent extras or, when these are empty, from AppConfig defaults. The
 * share area is revealed, a ShareHelper is set up, and the close button is wired to
 * TipsRetryListener. Otherwise the screen shows the newcomer title and tip, with an OK button
 * wired to TipsCloseListener. The static shareActionView is destroyed and cleared whenever the
 * activity closes, both on back press and on destroy.
 */
package com.beldavio.mfzs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.actionview.MFWebActionView;
import com.beldavio.mfzs.actionview.WebActionView;
import com.beldavio.mfzs.helper.ShareHelper;
import com.beldavio.mfzs.utils.AppConfig;

public class TipsActivity extends BaseActivity {
	/**
	 * Static, so it outlives any one instance; closeAndRelease destroys it and sets it to null.
	 */
	public static WebActionView shareActionView;
	public static MFWebActionView mfActionView;
	private Boolean isScore;
	private Context appContext;
	public ShareHelper shareHelper;
	private String title;
	private String content;
	private Boolean hasTitle;
	private View shareView;
	private String targetUrl;
	private int shareType=0;

	final void closeAndRelease() {
		finish();
		if (shareActionView != null) {
			shareActionView.destroy();
			shareActionView = null;
		}

	}

	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		super.onActivityResult(i, j, intent);
		// shareHelper is created only in share mode, so results in newcomer mode are not
		// forwarded.
		if (shareHelper != null) {
			shareHelper.onActivityResult(i, j, intent);
		}

	}

	@Override
	public void onBackPressed() {
		closeAndRelease();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips);
		isScore = this.getIntent().getBooleanExtra("EXTRA_SCORE", false);
		appContext = this.getApplicationContext();
		shareType=this.getIntent().getIntExtra("EXTRA_ISSOMETYPE_SHARE", 0);
		hasTitle = false;
		targetUrl = null;
		if (isScore) {
			String title = this.getIntent().getStringExtra("EXTRA_TITLE");
			String content = this.getIntent().getStringExtra("EXTRA_CONTENT");
			String targetUrl = this.getIntent().getStringExtra(
					"EXTRA_TARGETURL");

			if (TextUtils.isEmpty(title)) {
				this.title = AppConfig.getInstance(appContext).shareTitle;
			} else {
				// A caller-supplied title switches the share text to the intent values, instead of
				// loading the appShare content below.
				hasTitle = true;
				this.title = title;
			}

			if (TextUtils.isEmpty(content)) {
				this.content = AppConfig.getInstance(appContext).shareContent;
			} else {
				this.content = content;
			}

			// An empty target URL leaves targetUrl null, as reset above.
			if (!TextUtils.isEmpty(targetUrl)) {
				this.targetUrl = targetUrl;
			}

			if (com.beldavio.mfzs.api.AppConfig.redTheme) {
				findViewById(R.id.tvClose).setBackgroundResource(
						R.drawable.selector_butn_close_red);
			}

			findViewById(R.id.shareToFriend).setVisibility(View.VISIBLE);
			shareView = findViewById(R.id.shareToFriend);
			shareHelper = new ShareHelper(this, shareView,shareType);
			shareHelper.configure("1", null, null);

			if (hasTitle) {
				shareHelper.setShareContent(this.content, this.targetUrl, this.title, null);
			} else {
				 shareHelper.loadShareContent("appShare");
			}
		} else {
			title = appContext.getResources().getString(R.string.new_comer);
			if (!TextUtils.isEmpty(AppConfig.getInstance(appContext).newComerTip)) {
				content = AppConfig.getInstance(appContext).newComerTip;
			} else {
				// With no newcomer tip configured, finish is called, but the rest of onCreate
				// still runs and content stays null.
				finish();
			}
			findViewById(R.id.tipOk).setVisibility(View.VISIBLE);
		}

		TextView tipTitle = (TextView) findViewById(R.id.tipTitle);
		TextView tvContent = (TextView) findViewById(R.id.tipContent);
		// Lets long content scroll inside the TextView.
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

		// An empty title or empty content keeps the layout's default text.
		if (!TextUtils.isEmpty(title)) {
			tipTitle.setText(title);
		}

		if (!TextUtils.isEmpty(content)) {
			tvContent.setText(content);
		}

		if (isScore) {
			TextView tvClose = (TextView) findViewById(R.id.tvClose);
			tvClose.setVisibility(View.VISIBLE);
			tvClose.setOnClickListener(new TipsRetryListener(this));
		} else {
			TextView ok = (TextView) findViewById(R.id.tipOk);
			ok.setVisibility(View.VISIBLE);
			ok.setOnClickListener(new TipsCloseListener(this));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeAndRelease();
	}
}
