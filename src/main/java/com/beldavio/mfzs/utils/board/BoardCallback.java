package com.beldavio.mfzs.utils.board;

import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.model.UserAccount;

import java.util.ArrayList;

/** 版面回调 */
public interface BoardCallback {

	/** The panel closes. */
	void onStart();

	/** The photo picker has closed: show the panel again. */
	void onStop();

	/** The photo picker opens over the panel. */
	void onRefresh();

	/** Answering needs a login. */
	void onLoadMore();

	/** 点击回复 */
	void onReply(Topic topic, Conversation reply);

	/** 点击被回复者 */
	void onItemSelected(UserAccount item);

	/** A photo was tapped: all the topic's photo URLs and the tapped one. */
	void onData(ArrayList ds, String contentFilter);
}
