package com.beldavio.mfzs.login;

import android.content.Context;
import android.os.Handler;

/**
 * Sign-in with a QQ account: a plain stand-in for the QQ SDK's authorization (see LoginChecker), then
 * the app's own ApiClient.loginThirdParty.
 */
public final class QqLoginTask extends LoginChecker {
	public QqLoginTask(Context context, Handler handler) {
		super(context, handler, "qq");
	}
}
