package com.beldavio.mfzs.utils.board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.task.TaskExecutor;

import java.util.ArrayList;

/**
 * The award (gift bag) list, 10 a page: a game's gifts when a game is given, otherwise the gifts of
 * the user's games and the popular ones. A header with award/news tabs switches it to game news.
 * A tap opens the gift's or the news' page.
 */
public final class AwardBoard implements PageCallback {
	Context context;
	AppInfo app;
	final ArrayList items = new ArrayList();
	PageAdapter adapter;
	int page;
	int request;
	boolean news;

	public void setContextAndConfig(Context context, AppInfo app) {
		this.context = context;
		this.app = app;
	}

	public View createView() {
		View view = LayoutInflater.from(context).inflate(R.layout.topic_list, null);
		ListView list = (ListView) view.findViewById(R.id.list);
		list.setEmptyView(view.findViewById(R.id.empty));
		adapter = new PageAdapter(context, new AwardListAdapter(context, items), this::loadPage);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AwardItemClickListener());
		return view;
	}

	/** The list, its award/news tabs being the header's group (R.id.group). */
	public View createView(View header) {
		((RadioGroup) header.findViewById(R.id.group)).setOnCheckedChangeListener(new AwardTabListener(this));
		return createView();
	}

	/** Loads again from page 0. */
	public void refresh() {
		items.clear();
		page = 0;
		adapter.resetState();
		loadPage();
	}

	void loadPage() {
		TaskExecutor.executeTask(new AwardPageTask(context, new PageListener(this, ++request)), app, news, page);
	}

	@Override
	public void onPageLoaded(int requestNo, ArrayList data) {
		// a page of an earlier request
		if (requestNo != request) {
			return;
		}
		if (data == null) {
			adapter.markLoadFailed();
		} else {
			items.addAll(data);
			page++;
			adapter.setHasMore(AwardListAdapter.countEntries(data) >= 10);
		}
		adapter.notifyDataChanged();
	}
}
