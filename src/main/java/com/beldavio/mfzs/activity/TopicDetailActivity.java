/*
 * Shows the Topic passed as EXTRA_TOPIC in a TopicDetailPanel. It finishes at once if the extra is
 * missing or the panel returns no view. The panel is released on destroy.
 */
package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.view.View;

import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.utils.board.TopicDetailPanel;

import java.io.Serializable;

public class TopicDetailActivity extends BaseFragmentActivity {

	static final String TAG = TopicDetailActivity.class.getSimpleName();
	TopicDetailPanel topicView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Serializable serTopic = getIntent().getSerializableExtra("EXTRA_TOPIC");
		if (serTopic == null) {
			finish();
		} else {
			Topic topic = (Topic) serTopic;
			topicView = new TopicDetailPanel(this);
			topicView.setTopic(topic);
			topicView.setListener(new TopicDetailListener(this));
			View contentView = topicView.createView();
			if (contentView == null) {
				finish();
			} else {
				setContentView(contentView);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// topicView stays null when onCreate finished early without a topic.
		if (topicView != null) {
			topicView.release();
		}
	}
}
