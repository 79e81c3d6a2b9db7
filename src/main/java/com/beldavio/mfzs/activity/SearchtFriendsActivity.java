package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.fragment.MenuFriendsFragment;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Finds users by their number (SearchFriendsTask) and sends them friend requests. One of the results,
 * no-data and retry views shows at a time.
 */
public class SearchtFriendsActivity extends BaseActivity {

	EditText searchInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionview_find_friend);
		((TextView) findViewById(R.id.header_center)).setText(R.string.findFriendTitel);
		findViewById(R.id.header_left).setOnClickListener(new SearchFriendsBackClickListener(this));
		TextView number = (TextView) findViewById(R.id.header_WanyouNo);
		number.setText(getString(R.string.wanyouNo, AccountUtils.getWanyouNo()));
		number.setVisibility(View.VISIBLE);
		searchInput = (EditText) findViewById(R.id.edtWanyouNo);
		findViewById(R.id.btnfind).setOnClickListener(new SearchFriendsSearchClickListener(this));
		findViewById(R.id.layoutRefresh).setOnClickListener(new SearchFriendsSearchClickListener(this));
	}

	final void search() {
		String key = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(key)) {
			ToastUtils.show(this, R.string.failedNum);
			searchInput.requestFocus();
			return;
		}
		TaskExecutor.executeTask(new SearchFriendsTask(this), new String[] { key });
	}

	/** A request went through; when the other had asked first they are a friend now, so the list reloads. */
	final void onFriendAdded() {
		if (MenuFriendsFragment.instance != null) {
			MenuFriendsFragment.instance.refreshList();
		}
	}

	final void showNoData() {
		show(R.id.layoutNodata);
	}

	final void showFriends(ArrayList friends) {
		show(R.id.resultFriends);
		((ListView) findViewById(R.id.resultFriends)).setAdapter(new SearchFriendsAdapter(this, this, friends));
	}

	final void showRefresh() {
		show(R.id.layoutRefresh);
	}

	private void show(int id) {
		for (int view : new int[] { R.id.layoutNodata, R.id.resultFriends, R.id.layoutRefresh }) {
			findViewById(view).setVisibility(view == id ? View.VISIBLE : View.GONE);
		}
	}
}
