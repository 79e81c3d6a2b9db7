/*
 * Lists the user's Weibo friends. onCreate sets up the header, with a back button wired to
 * WeiboFriendsBackListener, binds the list view and starts a FetchTask with argument 6 and a
 * WeiboFriendsCallback. The static helpers switch between the list, empty and retry views and
 * install the adapter. They take the activity as a parameter rather than using this.
 */
package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.task.FetchTask;
import com.beldavio.mfzs.utils.WeiboShareUtils;

import java.util.ArrayList;

public class WeiboFriendsActivity extends BaseActivity {
	
	 /**
	  * Bound in onCreate before loadFriends runs, so setFriends can use it.
	  */
	 ListView listView;
	 WeiboFriendsAdapter adapter;


	/**
	 * Runs asynchronously through TaskExecutor; results arrive in WeiboFriendsCallback, not here.
	 */
	final void loadFriends() {
		TaskExecutor.executeTask(
				new FetchTask(getApplicationContext(),
						new WeiboFriendsCallback(this)),
				new String[] { "6" });
	}

	// Shows the friend list, hides the empty and retry views
	static void showList(WeiboFriendsActivity activity) {
		activity.findViewById(R.id.layoutNodata).setVisibility(View.GONE);
		activity.findViewById(R.id.lvWeiboFriends).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.layoutRefresh).setVisibility(View.GONE);
	}

	/**
	 * Replaces the adapter on each call, so a reload discards the previous list; listView must
	 * already be bound.
	 */
	static void setFriends(WeiboFriendsActivity activity, ArrayList list) {
		activity.adapter = new WeiboFriendsAdapter(activity,
				activity.getApplicationContext(), list);
		activity.listView.setAdapter(activity.adapter);
	}

	// Shows the empty view when there are no friends
	static void showNoData(WeiboFriendsActivity activity) {
		activity.findViewById(R.id.layoutNodata).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.lvWeiboFriends).setVisibility(View.GONE);
		activity.findViewById(R.id.layoutRefresh).setVisibility(View.GONE);
	}

	// Shows the retry view, which reloads the list on click
	static void showRefresh(WeiboFriendsActivity activity) {
		activity.findViewById(R.id.layoutNodata).setVisibility(View.GONE);
		activity.findViewById(R.id.lvWeiboFriends).setVisibility(View.GONE);
		activity.findViewById(R.id.layoutRefresh).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.layoutRefresh).setOnClickListener(
				new WeiboFriendsCloseListener(activity));
	}

	/**
	 * Passes the uid, together with the fixed values "1", two empty strings and false, to
	 * WeiboShareUtils.share.
	 */
	public final void shareWeibo(String uid) {
		WeiboShareUtils.share(
				this, "1", uid, "", "", false);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_weibofriends);

		TextView header_center = (TextView) findViewById(R.id.header_center);
		TextView header_left = (TextView) findViewById(R.id.header_left);
		TextView header_right = (TextView) findViewById(R.id.header_right);

		header_center.setVisibility(View.VISIBLE);
		header_center.setText(getString(R.string.weiboTitle));

		header_left.setVisibility(View.VISIBLE);
		header_left.setBackgroundResource(R.drawable.header_return);
		header_left.setText("");
		header_left.setOnClickListener(new WeiboFriendsBackListener(this));
		// INVISIBLE rather than GONE keeps the right slot's space in the header.
		header_right.setVisibility(View.INVISIBLE);

		listView = (ListView) findViewById(R.id.lvWeiboFriends);

		loadFriends();

	}
}
