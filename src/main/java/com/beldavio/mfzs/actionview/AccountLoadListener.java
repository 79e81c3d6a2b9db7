package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.AccountUtils;

/**
 * The account as the server has it now: kept and shown. A refused session is handled by the
 * TOKEN_INVALID broadcast.
 */
final class AccountLoadListener extends TaskListener {

	final AccountActionView view;

	AccountLoadListener(AccountActionView view) {
		this.view = view;
	}

	@Override
	public final void onSucceed(Object result) {
		UserAccount account = (UserAccount) result;
		if (account != null && account.status != -99) {
			AccountUtils.saveAccount(account);
			view.showAccount(account);
		}
	}
}
