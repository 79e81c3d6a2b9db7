package com.beldavio.mfzs.utils.views;

import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.utils.PathUtils;

/**
 * The views of one forum list row: a normal topic (forumView) or a pinned one (stickView). The
 * content part takes the row's clicks; the divider goes above the next row.
 */
public final class TopicItemViews {
	public View forumView, stickView;
	public View forumContent, stickContent;
	public View dividerView;

	public void bindForum(Topic topic) {
		forumContent = bind(forumView, topic);
	}

	public void bindStick(Topic topic) {
		stickContent = bind(stickView, topic);
	}

	private View bind(View row, Topic topic) {
		dividerView = row.findViewById(R.id.divider);
		((TextView) row.findViewById(R.id.topic_title)).setText(topic.title);
		((TextView) row.findViewById(R.id.topic_owner_name)).setText(topic.owner == null ? "" : topic.owner.nickname);
		((TextView) row.findViewById(R.id.topic_datetime1)).setText(PathUtils.formatDateTime(row.getContext(), topic.createTime));
		((TextView) row.findViewById(R.id.topic_replycount)).setText(String.valueOf(topic.replyCount));
		return row.findViewById(R.id.layout_topic);
	}
}
