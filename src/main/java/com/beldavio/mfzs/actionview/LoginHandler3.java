/*
 * Reacts only to messages whose what is 1. It first clears the application's handler, then has the
 * action view send the user info.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;

final class LoginHandler3 extends Handler {

	final WebActionView.LoginInterface owner;

	LoginHandler3(WebActionView.LoginInterface continterface) {
		owner = continterface;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg != null && msg.what == 1) {
			GlobalApplication.clearHandler();
			owner.actionView.sendUserInfo();
		}
	}
}
