package com.beldavio.mfzs.utils.board;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beldavio.mfzs.model.Topic;

/**
 * A topic was published (NEW_TOPIC_SUCCEED): one of this forum's game goes to the top of its list.
 */
final class NewTopicReceiver extends BroadcastReceiver {
	final TopicListFragment list;

	NewTopicReceiver(TopicListFragment list) {
		this.list = list;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Topic topic = (Topic) intent.getSerializableExtra("EXTRA_TOPIC");
		if (topic != null && (list.app == null || TextUtils.equals(topic.appId, list.app.appId)) && list.matches(topic)) {
			list.topics.add(0, topic);
			list.adapter.notifyDataSetChanged();
		}
	}
}
