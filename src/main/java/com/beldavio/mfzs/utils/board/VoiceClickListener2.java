/*
 * Logs the voice button's analytics event, then switches the panel's input to voice mode through
 * setInputMode, passing the voice message type.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.utils.Analytics;

/** 切换到语音输入 */
final class VoiceClickListener2 implements View.OnClickListener {
	VoiceClickListener2(TopicDetailPanel board) {
		this.board = board;
	}

	final TopicDetailPanel board;

	@Override
	public final void onClick(View view) {
		Analytics.onEvent(board.context, "TopicDetail_Click_butnvoice");
		board.setInputMode(MessageType.Voice);
	}

}
