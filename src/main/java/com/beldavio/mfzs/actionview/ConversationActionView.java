package com.beldavio.mfzs.actionview;

import android.content.Context;

import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.utils.board.ReplyDetailView;

/**
 * A post with its replies and the box to answer it, over the game: the floating form of
 * ReplyDetailActivity.
 */
public final class ConversationActionView extends BaseActionView {
	final Topic topic;
	final Conversation reply;
	ReplyDetailView detail;

	public ConversationActionView(Context context, BaseActionView parent, Topic topic, Conversation reply) {
		super(context);
		parentView = parent;
		if (parent != null) {
			info = parent.info;
		}
		this.topic = topic;
		this.reply = reply;
	}

	/** Must run before show(), because it sets rootView. */
	public final void init() {
		detail = new ReplyDetailView(context);
		detail.setData(topic, reply);
		detail.setCallback(new ConversationCallback(this));
		rootView = detail.createView();
	}

	@Override
	public final void close() {
		detail.release();
		super.close();
	}

	@Override
	public final void closeAll() {
		detail.release();
		super.closeAll();
	}
}
