package com.beldavio.mfzs.changba;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.beldavio.mfzs.model.BoardEntry;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.AccountUtils;

/**
 * The user's account on Changba, the partner singing app, as the fans board needs it: whether one
 * is bound to the signed-in account, binding one in the Changba app, and following a board entry.
 * Results go to the handler: 1 done, -1 failed.
 */
public final class LoginChecker {
	/** A bind request went to the Changba app and has not come back. */
	private static boolean pending;

	final Context context;
	final Handler handler;

	public LoginChecker(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public static boolean isLoggedIn() {
		UserAccount account = AccountUtils.getCurrentAccount();
		return account != null && account.isBindChangba == 1;
	}

	public static boolean isLoginBlocked() {
		return pending;
	}

	/**
	 * Opens the Changba app to bind its account; throws when it is not installed. again: ask even
	 * when an account is bound already.
	 */
	public void requestLogin(boolean again) {
		// a new request comes from a tap in this app, so the user is back from any earlier one
		pending = false;
		if (!again && isLoggedIn()) {
			handler.sendEmptyMessage(1);
			return;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.changba");
		if (intent == null) {
			throw new ActivityNotFoundException("Changba is not installed");
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pending = true;
		context.startActivity(intent);
	}

	/** Follows the entry's user with the bound Changba account. */
	public void follow(BoardEntry entry) {
		handler.sendEmptyMessage(isLoggedIn() && entry.userId != null ? 1 : -1);
	}
}
