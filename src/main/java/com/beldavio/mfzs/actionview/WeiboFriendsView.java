/*
 * Action view that shows the Weibo friend list. setup inflates the layout and wires the header and
 * the back key. show starts the friend fetch, and its FriendsCallback fills the list or shows the
 * no-data or refresh pane. hide first lets the fragment listener run its initHandler, then hides
 * the view.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.FetchTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AppUtils;

public final class WeiboFriendsView extends BaseActionView {

	/**
	 * Replaced by FriendsCallback after each successful fetch that returns friends.
	 */
	FriendsAdapter adapter;

	FriendListFragment listener;

	ListView listView;

	public WeiboFriendsView(Context context, FriendListFragment listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void show() {
		try {
			// Any exception from showing the view or starting the fetch is logged and not
			// rethrown.
			super.show();
			initHandler();
		} catch (Exception e) {
			AppUtils.logDebugDefault(e);
		}
	}

	final void initHandler() {
		// Each call starts a new fetch. Its outcome arrives in FriendsCallback, which reads
		// rootView and listView.
		TaskExecutor.executeTask(
				new FetchTask(
						context,
						new FriendsCallback(
								this)),
				new String[] { "6" });
	}

	/**
	 * Must run before any fetch completes, because FriendsCallback needs the rootView and listView
	 * set here.
	 */
	protected final void setup(ActionsPanel actionspanel) {
		parentView = actionspanel;
		// Without a parent panel, info keeps whatever value it already had.
		if (parentView != null) {
			info = parentView.info;
		}
		rootView = inflateLayout(R.layout.activity_weibofriends);

		View emptyEdit = rootView.findViewById(R.id.emptyEdit);
		emptyEdit.setOnKeyListener(new EmptyKeyListener(this));

		// header
		TextView header_center = (TextView) rootView
				.findViewById(R.id.header_center);
		TextView header_left = (TextView) rootView
				.findViewById(R.id.header_left);
		TextView heard_right = (TextView) rootView
				.findViewById(R.id.header_right);
		header_center.setVisibility(View.VISIBLE);
		header_center.setText(getStringResource(R.string.weiboTitle));// 设置页面标题
		header_left.setVisibility(View.VISIBLE);
		header_left.setBackgroundResource(R.drawable.header_return);
		header_left.setText("");
		header_left.setOnClickListener(new WeiboBackClickListener(this));// 返回按钮监听
		heard_right.setVisibility(View.INVISIBLE);

		listView = (ListView) rootView.findViewById(R.id.lvWeiboFriends);
	}

	/**
	 * 隐藏actionView时调用的方法
	 */
	@Override
	public final void hide() {
		try {
			// The fragment's initHandler runs before hiding; an exception there is logged
			// and the view is still hidden.
			listener.initHandler();
		} catch (Exception e) {
			AppUtils.logDebugDefault(e);
		}
		// This is a separate try block, so a failure in the fragment call never stops the view
		// from hiding.
		try {
			super.hide();
		} catch (Exception e) {
			AppUtils.logDebugDefault(e);
		}
	}
}
