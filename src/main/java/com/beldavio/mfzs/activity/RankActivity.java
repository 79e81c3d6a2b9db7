package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.TaggedList;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.board.PageAdapter;
import com.beldavio.mfzs.utils.board.PageCallback;
import com.beldavio.mfzs.utils.board.PageListener;

import java.util.ArrayList;

/**
 * The players of a game (EXTRA_APP), the user first when they play it, 10 a page; a tap opens a
 * profile. MembersActivity and ChangbaMembersActivity list other users the same way.
 */
public class RankActivity extends BaseActivity implements PageCallback {
	AppInfo app;
	final ArrayList items = new ArrayList();
	PageAdapter adapter;
	int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (AppInfo) getIntent().getSerializableExtra("EXTRA_APP");
		setContentView(R.layout.activity_rank);
		((TextView) findViewById(R.id.header_title)).setText(getTitleId());
		findViewById(R.id.butn_back).setOnClickListener(new RankBackClickListener(this));
		ListView list = (ListView) findViewById(R.id.list);
		list.setEmptyView(findViewById(R.id.empty));
		adapter = new PageAdapter(this, new RankListAdapter(this, items), this::loadPage);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new RankItemClickListener(this));
		loadPage();
	}

	int getTitleId() {
		return R.string.rank_title;
	}

	/** One page of the list from the server; runs in the background. */
	ArrayList fetchPage(int page) {
		TaggedList players = ApiClient.getInstance(this).getAppMirror(app, page);
		if (page == 0 && players.getFirst() != null) {
			players.add(0, players.getFirst());
		}
		return players;
	}

	void loadPage() {
		TaskExecutor.executeTask(new RankPageTask(this, new PageListener(this, page)), page);
	}

	@Override
	public void onPageLoaded(int pageNo, ArrayList data) {
		// a page of an earlier load
		if (pageNo != page) {
			return;
		}
		if (data == null) {
			adapter.markLoadFailed();
		} else {
			items.addAll(data);
			page++;
			adapter.setHasMore(data.size() >= 10);
		}
		adapter.notifyDataChanged();
	}
}
