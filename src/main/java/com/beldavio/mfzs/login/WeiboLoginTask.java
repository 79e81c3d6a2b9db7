package com.beldavio.mfzs.login;

import android.content.Context;
import android.os.Handler;

/**
 * Sign-in with a Weibo account: a plain stand-in for the Weibo SDK's authorization (see LoginChecker), then
 * the app's own ApiClient.loginThirdParty.
 */
public final class WeiboLoginTask extends LoginChecker {
	public WeiboLoginTask(Context context, Handler handler) {
		super(context, handler, "weibo");
	}
}
