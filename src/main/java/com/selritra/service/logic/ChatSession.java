package com.selritra.service.logic;

import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.AccountUtils;
import com.selritra.util.StringUtil;

/** The chat's view of the signed-in user (the app's account), and the chat settings. */
public class ChatSession {

	private static ChatSession instance;

	/** The app's signed-in account as last read; null when nobody has signed in. */
	public UserAccount account;

	/** Whether new friends and messages raise notifications. */
	public boolean notifyEnabled = true;

	public static synchronized ChatSession getInstance() {
		if (instance == null) {
			instance = new ChatSession();
			instance.initialize();
		}
		return instance;
	}

	/** Reads the signed-in account again, e.g. after a sign-in or when the network is back. */
	public void initialize() {
		account = AccountUtils.getAccount();
	}

	/** Signed in with a valid token. */
	public boolean isLoggedIn() {
		return account != null && !StringUtil.isEmpty(account.token);
	}

	/** Known to the chat from an earlier sign-in, but without a token now: it reads as a guest. */
	public boolean isGuest() {
		return getUserId() != 0 && !isLoggedIn();
	}

	/** The account's numeric id; 0 when there is none. */
	public int getUserId() {
		try {
			return account == null ? 0 : Integer.parseInt(account.accountId);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The current nickname, offered when a new one is typed; null when there is none. */
	public String getNickNameHint() {
		return account == null || StringUtil.isEmpty(account.nickname) ? null : account.nickname;
	}
}
