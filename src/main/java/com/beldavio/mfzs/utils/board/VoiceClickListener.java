package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.utils.Analytics;

final class VoiceClickListener implements View.OnClickListener {
	final NewTopicPanel panel;

	VoiceClickListener(NewTopicPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
        Analytics
				.onEvent(panel.context,
						"TopicDetail_Click_butnvoice");
        // Shows the voice toolbar and hides the keyboard. Does nothing if already in voice mode.
        panel.setInputMode(MessageType.Voice);
	}
}
