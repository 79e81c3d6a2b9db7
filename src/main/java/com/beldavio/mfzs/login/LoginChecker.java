package com.beldavio.mfzs.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.InsertTask;
import com.beldavio.mfzs.task.TaskExecutor;

import java.util.UUID;

/**
 * Sign-in with an account of another service: this one the partner app's (Changba), QqLoginTask and
 * WeiboLoginTask QQ's and Weibo's. The services' SDKs are not rebuilt here: a plain stand-in of their
 * authorization passes at once with this device's account on the service (an openid kept in the
 * preferences, a fresh access token); the sign-in to the app then goes through the app's own
 * ApiClient.loginThirdParty. Results go to the handler: 1 done, -1 failed.
 */
public class LoginChecker {
	final Context context;
	final Handler handler;
	private final String ptype;
	/** The account on the service once authorized; the app's account after a sign-in. */
	public UserAccount account;

	public LoginChecker(Context context, Handler handler) {
		this(context, handler, "changba");
	}

	LoginChecker(Context context, Handler handler, String ptype) {
		this.context = context;
		this.handler = handler;
		this.ptype = ptype;
	}

	/**
	 * signIn: sign in to the app with the service's account; otherwise only authorize it (the caller
	 * binds it to the signed-in account).
	 */
	public final void execute(boolean signIn) {
		account = authorize();
		if (signIn) {
			TaskExecutor.executeTask(new InsertTask(context, new LoginResultListener(this)), account);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	private UserAccount authorize() {
		SharedPreferences prefs = context.getSharedPreferences("appexpert.pkgpref.signin", Context.MODE_PRIVATE);
		String openId = prefs.getString(ptype, null);
		if (openId == null) {
			openId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(ptype, openId).commit();
		}
		UserAccount service = new UserAccount();
		service.ptype = ptype;
		service.openId = openId;
		service.token = UUID.randomUUID().toString();
		// the token holds for 30 days, in seconds since the epoch
		service.expireTime = String.valueOf(System.currentTimeMillis() / 1000 + 30 * 86400);
		return service;
	}
}
