/*
 * Passes the clicked topic to the board's topicClickListener; when no listener is set, the click
 * is ignored.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.model.Topic;

final class TopicClickListener implements View.OnClickListener {
	final Topic topic;
	final TopicListAdapter adapter;

	TopicClickListener(TopicListAdapter adapter, Topic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.board.topicClickListener != null) {
			adapter.board.topicClickListener.onTopicSelected(topic);
		}
	}
}
