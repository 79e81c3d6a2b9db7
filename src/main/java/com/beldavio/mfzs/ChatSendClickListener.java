/*
 * Click handler for one chat message's voice clip: plays the message's media file for its stored
 * duration and animates the image view given at construction.
 */
package com.beldavio.mfzs;

import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.chat.ChatMessage;

final class ChatSendClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View v) {
		try {
			(new com.beldavio.mfzs.utils.audio.AudioPlayer(floatingView, imageView, chat.getMediaPath(), chat.duration)).play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ChatSendClickListener(FloatingViewNew floatingView, ImageView imageView1, ChatMessage chatMessage) {
		this.floatingView = floatingView;
		imageView = imageView1;
		chat = chatMessage;
	}

	final FloatingViewNew floatingView;
	final ImageView imageView;
	final ChatMessage chat;
	
}
