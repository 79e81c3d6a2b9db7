package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.FetchTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;

/**
 * The floating friends panel (ActionExecutor mid 14): the user's friends, whose rows open their chat,
 * with the ways to more friends (find by number, requests, Weibo friends when a Weibo account is
 * bound). The list reloads whenever one of those pages closes (initHandler).
 */
public final class FriendListFragment extends ChatTargetListPanel {

	public FriendListFragment(Context context) {
		super(context);
	}

	public final void setData(ActionsPanel host) {
		createList(host, R.string.friends_title);
		TextView find = (TextView) rootView.findViewById(R.id.header_right);
		find.setText(R.string.find);
		find.setVisibility(View.VISIBLE);
		FriendPanelClickListener rows = new FriendPanelClickListener(this);
		find.setOnClickListener(rows);
		rootView.findViewById(R.id.layout_request).setOnClickListener(rows);
		UserAccount account = AccountUtils.getAccount();
		View weibo = rootView.findViewById(R.id.layout_weibo);
		weibo.setVisibility(account != null && account.isBindWeibo == 1 ? View.VISIBLE : View.GONE);
		weibo.setOnClickListener(rows);
	}

	@Override
	public final void show() {
		super.show();
		initHandler();
	}

	/** Loads the friends again (m=friends act 3). */
	final void initHandler() {
		TaskExecutor.executeTask(new FetchTask(context, new FriendPanelCallback(this)), "3");
	}

	@Override
	final String nameOf(Object friend) {
		return ((FriendItem) friend).nickName;
	}

	/** Opens one of the pages to more friends over this panel. */
	final void open(int id) {
		ActionsPanel host = (ActionsPanel) parentView;
		if (id == R.id.layout_request) {
			RequestFriendsPage page = new RequestFriendsPage(context, this);
			page.init(host);
			page.show();
		} else if (id == R.id.layout_weibo) {
			WeiboFriendsView page = new WeiboFriendsView(context, this);
			page.setup(host);
			page.show();
		} else {
			FindFriendActionView page = new FindFriendActionView(context, this);
			page.createView(host);
			page.show();
		}
	}
}
