/*
 * Plays a reply's voice clip when its voice section is tapped. Each tap creates a new AudioPlayer
 * from the reply's path and duration and the row's animation view.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.utils.audio.AudioPlayer;

	final class ReplyVoiceClickListener implements View.OnClickListener{
		final ReplyDetailView host;
		final ImageView voiceAnim;
		final Conversation reply;
		
		ReplyVoiceClickListener(ReplyDetailView host, ImageView voiceAnim, Conversation reply){
			this.host = host;
			this.voiceAnim = voiceAnim;
			this.reply = reply;
		}
		
		@Override
		public final void onClick(View v) {
			new AudioPlayer(host.context, voiceAnim, reply.voicePath, reply.voiceDuration).play();
		}
	}
