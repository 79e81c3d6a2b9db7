/*
 * Gives a reply row pressed feedback and turns a finished tap into a reply. The row shows the
 * pressed background while a finger is down and gets the normal one back on release or cancel.
 * Only a release starts a reply to the stored entry.
 */
package com.beldavio.mfzs.utils.board;

import android.view.MotionEvent;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.Conversation;

/** 按下时切换条目背景，抬起时触发回复 */
final class BackgroundTouchListener implements View.OnTouchListener {
	BackgroundTouchListener(TopicDetailPanel board, View view, Conversation reply) {
		this.board = board;
		this.view = view;
		this.reply = reply;
	}

	final TopicDetailPanel board;
	final View view;
	final Conversation reply;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				view.setBackgroundResource(R.drawable.ico_luntan_itembg2_p);
				break;
			case MotionEvent.ACTION_UP :
				view.setBackgroundResource(R.drawable.ico_luntan_itembg2);
				board.replyTo(reply);
				break;
			case MotionEvent.ACTION_CANCEL :
				view.setBackgroundResource(R.drawable.ico_luntan_itembg2);
				break;
		}
		// Returning true consumes every event, so the listener goes on getting the UP or CANCEL
		// that follows its DOWN.
		return true;
	}
}
