package com.beldavio.mfzs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.login.WeiboLoginTask;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

/**
 * Ways to find friends: by their number (SearchtFriendsActivity) or among the Weibo friends, after
 * binding a Weibo account when none is bound yet (FindFriendHandler, then SendDataTask).
 */
public class FindFriendActivity extends BaseActivity {

	WeiboLoginTask loginHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_friend);
		((TextView) findViewById(R.id.header_center)).setText(R.string.findFriendTitel);
		findViewById(R.id.header_left).setOnClickListener(new FinishClickListener(this));
		((TextView) findViewById(R.id.header_WanyouNo)).setText(getString(R.string.wanyouNo, AccountUtils.getWanyouNo()));
		findViewById(R.id.layout_search).setOnClickListener(new FindFriendRowListener(this, false));
		findViewById(R.id.layout_weibo).setOnClickListener(new FindFriendRowListener(this, true));
	}

	final void openSearch() {
		startActivity(new Intent(this, SearchtFriendsActivity.class));
	}

	final void openWeiboFriends() {
		UserAccount account = AccountUtils.getAccount();
		if (account != null && account.isBindWeibo == 1) {
			Navigator.pickWeiboFriends(this);
		} else {
			loginHelper = new WeiboLoginTask(this, new FindFriendHandler(this));
			loginHelper.execute(false);
		}
	}
}
