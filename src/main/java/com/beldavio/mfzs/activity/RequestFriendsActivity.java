package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.FetchTask;
import com.beldavio.mfzs.task.TaskExecutor;

import java.util.ArrayList;

/**
 * The friend requests sent to the user (m=friends act 4); adding one accepts it. It closes when none
 * is left. The caller's friend list reloads on its result.
 */
public class RequestFriendsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_friends);
		((TextView) findViewById(R.id.header_center)).setText(R.string.req_title);
		findViewById(R.id.header_left).setOnClickListener(new RequestFriendsBackClickListener(this));
		findViewById(R.id.layoutRefresh).setOnClickListener(new RequestFriendsRefreshClickListener(this));
		// accepting a request changes the caller's friend list, also when the screen closes by itself
		setResult(RESULT_OK);
		loadFriends();
	}

	final void loadFriends() {
		TaskExecutor.executeTask(new FetchTask(this, new RequestFriendsTaskListener(this, this)), "4");
	}

	final void showFriendList() {
		show(R.id.requFriends);
	}

	final void setFriends(ArrayList friends) {
		((ListView) findViewById(R.id.requFriends)).setAdapter(new RequestFriendsAdapter(this, this, friends));
	}

	final void onLoadFailed() {
		show(R.id.layoutRefresh);
	}

	final void onLoadCancelled() {
		show(R.id.layoutNodata);
	}

	private void show(int id) {
		for (int view : new int[] { R.id.layoutNodata, R.id.requFriends, R.id.layoutRefresh }) {
			findViewById(view).setVisibility(view == id ? View.VISIBLE : View.GONE);
		}
	}
}
