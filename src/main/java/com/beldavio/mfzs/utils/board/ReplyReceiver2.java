package com.beldavio.mfzs.utils.board;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldavio.mfzs.model.Conversation;

final class ReplyReceiver2 extends BroadcastReceiver {
	ReplyReceiver2(TopicDetailPanel board) {
		this.board = board;
	}

	final TopicDetailPanel board;

	@Override
	public void onReceive(Context context, Intent intent) {
		Conversation reply = (Conversation) intent.getSerializableExtra("EXTRA_REPLY");
		if (reply != null) {
			// EXTRA_TYPE defaults to true: a new post in the topic; false is a reply to one of its
			// posts. A missing reply is ignored.
			boolean isAdd = intent.getBooleanExtra("EXTRA_TYPE", true);
			try {
				if (isAdd) {
					board.insertNewReply(reply);
				} else {
					board.appendChildReply(reply);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
