package com.beldavio.mfzs.login;

import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * The app's answer to a third-party sign-in: the account is kept and the handler hears 1, or it hears
 * -1 (with the server's reason shown when it gave one).
 */
final class LoginResultListener extends TaskListener {
	final LoginChecker checker;

	LoginResultListener(LoginChecker checker) {
		this.checker = checker;
	}

	@Override
	public final void onSucceed(Object result) {
		UserAccount user = (UserAccount) result;
		if (user == null || user.status == -99) {
			if (user != null) {
				ToastUtils.show(checker.context, user.message);
			}
			checker.handler.sendEmptyMessage(-1);
		} else {
			AccountUtils.saveAccount(user);
			checker.account = user;
			checker.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public final void onFailed(Throwable t) {
		checker.handler.sendEmptyMessage(-1);
	}
}
