package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.task.UpdateTask;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.ImageConfig;

/**
 * The floating account panel (ActionExecutor mid 13): the signed-in user's avatar, name, number and
 * score, brought up to date from the server (the stored session's login), and the way to the profile.
 */
public final class AccountActionView extends BaseActionView {

	public AccountActionView(Context context) {
		super(context);
	}

	/** title: the header's text, the default one when null. */
	public final void setHost(ActionsPanel host, String title) {
		parentView = host;
		if (host != null) {
			info = host.info;
		}
		rootView = inflateLayout(R.layout.actionview_account);
		((TextView) rootView.findViewById(R.id.header_center)).setText(
				title != null ? title : getStringResource(R.string.account_title));
	}

	public final void initViews() {
		rootView.findViewById(R.id.header_left).setOnClickListener(new PanelBackListener(this));
		rootView.findViewById(R.id.btn_profile).setOnClickListener(new AccountProfileListener(this));
		showAccount(AccountUtils.getCurrentAccount());
	}

	/** Signs in again with the stored session (auto), which gives the account's current score. */
	public final void startLoading() {
		TaskExecutor.executeTask(new UpdateTask(context, new AccountLoadListener(this)), AccountUtils.getCurrentAccount(), "1");
	}

	final void showAccount(UserAccount account) {
		com.c.a.b.f.a().a(account.avatarUrl, (ImageView) rootView.findViewById(R.id.imgIco), ImageConfig.avatarOptions);
		((TextView) rootView.findViewById(R.id.tvNickName)).setText(account.nickname);
		((TextView) rootView.findViewById(R.id.tv_number)).setText(context.getString(R.string.wanyouNo, account.accountId));
		((TextView) rootView.findViewById(R.id.tvDetail)).setText(context.getString(R.string.account_score,
				TextUtils.isEmpty(account.score) ? "0" : account.score, TextUtils.isEmpty(account.level) ? "1" : account.level));
	}
}
