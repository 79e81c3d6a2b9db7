package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.view.View;

import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.utils.board.ReplyDetailView;

/**
 * One post of a topic with its replies, and the box to answer it (EXTRA_TOPIC, EXTRA_REPLY).
 */
public class ReplyDetailActivity extends BaseFragmentActivity {

	ReplyDetailView detailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the post, or when its view can't be built, the screen closes at once.
		Conversation reply = (Conversation) getIntent().getSerializableExtra("EXTRA_REPLY");
		if (reply == null) {
			finish();
			return;
		}
		detailView = new ReplyDetailView(this);
		detailView.setData((Topic) getIntent().getSerializableExtra("EXTRA_TOPIC"), reply);
		detailView.setCallback(new ReplyDetailListener(this));
		View contentView = detailView.createView();
		if (contentView == null) {
			finish();
		} else {
			setContentView(contentView);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (detailView != null) {
			detailView.release();
		}
	}
}
