package com.beldavio.mfzs.utils.board;

import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.task.TaskExecutor;

import java.util.ArrayList;

/**
 * A game's forum: its topics 10 a page, pinned ones first, the next page loading when the end of
 * the list shows. A keyword keeps only the topics whose title holds it. While shown (refresh to
 * release), a topic the user publishes goes to the top.
 */
public final class TopicListFragment implements PageCallback {
	Context context;
	AppInfo app;
	TopicSelectListener topicClickListener;
	final ArrayList topics = new ArrayList();
	PageAdapter adapter;
	/** The page asked for next. */
	int page;
	String keyword = "";
	NewTopicReceiver receiver;

	public void setContextAndConfig(Context context, AppInfo app) {
		this.context = context;
		this.app = app;
	}

	public void setTopicClickListener(TopicSelectListener listener) {
		topicClickListener = listener;
	}

	public View createView() {
		View view = LayoutInflater.from(context).inflate(R.layout.topic_list, null);
		ListView list = (ListView) view.findViewById(R.id.list);
		list.setEmptyView(view.findViewById(R.id.empty));
		adapter = new PageAdapter(context, new TopicListAdapter(this, context, topics), this::loadPage);
		list.setAdapter(adapter);
		return view;
	}

	/** Starts again from page 0. */
	public void reloadData() {
		topics.clear();
		page = 0;
		adapter.resetState();
		loadPage();
	}

	/** Shows only the topics whose title holds the keyword; an empty one shows all. */
	public void search(String keyword) {
		this.keyword = keyword;
		reloadData();
	}

	void loadPage() {
		TaskExecutor.executeTask(new TopicPageTask(context, new PageListener(this, page)),
				app == null ? null : app.appId, app == null ? null : app.pkg, page);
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
			for (Object topic : data) {
				if (matches((Topic) topic)) {
					topics.add(topic);
				}
			}
			page++;
			adapter.setHasMore(data.size() >= 10);
		}
		adapter.notifyDataChanged();
	}

	boolean matches(Topic topic) {
		return topic.title != null && topic.title.contains(keyword);
	}

	/** Follows the topics the user publishes in this game. */
	public void refresh() {
		if (receiver == null) {
			receiver = new NewTopicReceiver(this);
			context.registerReceiver(receiver, new IntentFilter("com.beldavio.mfzs.action.NEW_TOPIC_SUCCEED"));
		}
	}

	public void release() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
