package com.beldavio.mfzs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.task.UpdateTask;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * Sign-in with an e-mail and password, or (EXTRA_MSG_REGISTER_FLAG "1") registration of a new account
 * by mail: the same login call carrying the password a second time (coopwd).
 */
public class LoginActivity extends BaseActivity {

	boolean register;
	boolean showMain;
	EditText emailEdit;
	EditText passwordEdit;
	EditText passwordAgainEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		register = "1".equals(getIntent().getStringExtra("EXTRA_MSG_REGISTER_FLAG"));
		showMain = getIntent().getBooleanExtra("EXTRA_LOGIN_SHOWMAIN", false);
		((TextView) findViewById(R.id.header_center)).setText(register ? R.string.register_title : R.string.login_title);
		findViewById(R.id.header_left).setOnClickListener(new FinishClickListener(this));
		emailEdit = (EditText) findViewById(R.id.edt_email);
		passwordEdit = (EditText) findViewById(R.id.edt_password);
		passwordAgainEdit = (EditText) findViewById(R.id.edt_password_again);
		passwordAgainEdit.setVisibility(register ? View.VISIBLE : View.GONE);
		TextView forgot = (TextView) findViewById(R.id.tv_forgot);
		forgot.setVisibility(register ? View.GONE : View.VISIBLE);
		forgot.setOnClickListener(new LoginForgotListener(this));
		TextView submit = (TextView) findViewById(R.id.btn_submit);
		submit.setText(register ? R.string.register : R.string.login);
		submit.setOnClickListener(new LoginSubmitListener(this));
	}

	final void submit() {
		String email = emailEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
			ToastUtils.show(this, R.string.login_input_empty);
			return;
		}
		UserAccount user = new UserAccount();
		user.email = email;
		user.passwd = password;
		// the server registers a new account when the login carries the repeated password
		AppConfig.coopwdEnabled = register;
		if (register) {
			user.coopwd = passwordAgainEdit.getText().toString();
		}
		TaskExecutor.executeTask(new UpdateTask(this, new LoginTaskListener(this)), user, "0");
	}

	final void openRetrievePassword() {
		startActivity(new Intent(this, RetrievePasswordActivity.class));
	}

	/** Signed in: the chooser, when open, finishes the sign-in (SelectLoginResultHandler). */
	final void onLoggedIn(UserAccount user) {
		AccountUtils.saveAccount(user);
		finish();
		if (SelectLoginActivity.active != null) {
			SelectLoginActivity.active.loginInfo.sendEmptyMessage(1);
		} else if (showMain) {
			Navigator.openMain(this);
		}
	}
}
