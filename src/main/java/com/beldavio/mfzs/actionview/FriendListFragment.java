package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.FetchTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating friends panel (ActionExecutor mid 14): the user's friends, whose rows open their chat,
 * with the ways to more friends (find by number, requests, Weibo friends when a Weibo account is
 * bound). The list reloads whenever one of those pages closes (initHandler).
 */
public final class FriendListFragment extends BaseActionView {

	ListView listView;
	final List friends = new ArrayList();

	public FriendListFragment(Context context) {
		super(context);
	}

	public final void setData(ActionsPanel host) {
		parentView = host;
		if (host != null) {
			info = host.info;
		}
		rootView = inflateLayout(R.layout.actionview_list_panel);
		((TextView) rootView.findViewById(R.id.header_center)).setText(R.string.friends_title);
		rootView.findViewById(R.id.header_left).setOnClickListener(new PanelBackListener(this));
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
		listView = (ListView) rootView.findViewById(R.id.list_items);
		listView.setEmptyView(rootView.findViewById(R.id.layoutNodata));
		listView.setOnItemClickListener(new ChatTargetClickListener(this, friends));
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

	final void showFriends(List list) {
		friends.clear();
		friends.addAll(list);
		ArrayList names = new ArrayList();
		for (Object friend : list) {
			names.add(((FriendItem) friend).nickName);
		}
		listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, names));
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
