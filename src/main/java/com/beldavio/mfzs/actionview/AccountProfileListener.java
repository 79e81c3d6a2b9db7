package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

/**
 * The account panel's profile button: the panels go and the user's profile screen opens.
 */
final class AccountProfileListener implements View.OnClickListener {

	final AccountActionView view;

	AccountProfileListener(AccountActionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.closeAll();
		Navigator.openProfile(view.context, AccountUtils.getUserId(), "myProfile");
	}
}
