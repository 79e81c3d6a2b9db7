/*
 * Plays a reply's voice clip. Each tap builds a new AudioPlayer from the panel's context, the
 * stored image view and the reply's voicePath and voiceDuration, then starts it.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.utils.audio.AudioPlayer;

final class ShareImageClickListener implements View.OnClickListener {
	ShareImageClickListener(TopicDetailPanel board, ImageView view, Conversation reply) {
		this.board = board;
		this.view = view;
		this.reply = reply;
	}

	final TopicDetailPanel board;
	final ImageView view;
	final Conversation reply;

	@Override
	public final void onClick(View v) {
		new AudioPlayer(board.context, view, reply.voicePath, reply.voiceDuration).play();
	}
}
