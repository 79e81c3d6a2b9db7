package com.beldavio.mfzs.utils.board;

import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.model.UserAccount;

import java.util.ArrayList;

/** 版面回调 */
public interface BoardCallback {

	void onStart();

	void onStop();

	/** 下拉刷新 */
	void onRefresh();

	/** 翻页加载更多 */
	void onLoadMore();

	/** 点击回复 */
	void onReply(Topic topic, Conversation reply);

	/** 点击被回复者 */
	void onItemSelected(UserAccount item);

	/**
	 * Receives a raw ArrayList, so callers must know its element type, together with a content
	 * filter string.
	 */
	void onData(ArrayList ds, String contentFilter);
}
