/*
 * Plays the topic post's voice clip on tap. It creates a new AudioPlayer from the clip's path and
 * duration and the animation view of the topic row.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.utils.audio.AudioPlayer;

	final class TopicVoiceClickListener implements View.OnClickListener{
		final ReplyDetailView host;
		final ImageView voiceAnim;
		final Conversation topic;
		
		TopicVoiceClickListener(ReplyDetailView host, ImageView voiceAnim, Conversation topic){
			this.host = host;
			this.voiceAnim = voiceAnim;
			this.topic = topic;
		}
		
		@Override
		public final void onClick(View v) {
			new AudioPlayer(host.context, voiceAnim, topic.voicePath, topic.voiceDuration).play();
		}
	}
