package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.login.LoginChecker;

/**
 * The sign-in chooser: account, mail registration, QQ, Weibo or the partner app. A sign-in's result
 * comes to loginInfo (SelectLoginResultHandler); EXTRA_LOGIN_SHOWMAIN opens the main screen after it.
 */
public class SelectLoginActivity extends BaseActivity {

	/** The chooser on screen, to which a sign-in by mail (LoginActivity) reports. */
	static SelectLoginActivity active;

	final String logTag = SelectLoginActivity.class.getSimpleName();
	boolean returnToMain;
	SelectLoginResultHandler loginInfo;
	LoginChecker loginTask;

	/** Back abandons the sign-in: whoever waits for its result (GlobalApplication.mainHandler) hears -2. */
	static void reset() {
		if (GlobalApplication.mainHandler != null) {
			GlobalApplication.mainHandler.sendEmptyMessage(-2);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_login);
		returnToMain = getIntent().getBooleanExtra("EXTRA_LOGIN_SHOWMAIN", false);
		loginInfo = new SelectLoginResultHandler(this);
		active = this;
		((TextView) findViewById(R.id.header_center)).setText(R.string.select_login_title);
		findViewById(R.id.header_left).setOnClickListener(new SelectLoginBackListener(this));
		findViewById(R.id.btn_login_account).setOnClickListener(new SelectLoginUserListener(this));
		findViewById(R.id.btn_register_mail).setOnClickListener(new SelectLoginMailRegisterListener(this));
		findViewById(R.id.btn_login_qq).setOnClickListener(new SelectLoginQqListener(this));
		findViewById(R.id.btn_login_weibo).setOnClickListener(new SelectLoginWeiboListener(this));
		findViewById(R.id.btn_login_third).setOnClickListener(new SelectLoginThirdPartyListener(this));
	}

	@Override
	protected void onDestroy() {
		if (active == this) {
			active = null;
		}
		super.onDestroy();
	}
}
