/*
 * Logs an analytics event and switches the host to voice mode, which hides the keyboard and shows
 * the recording panel unless voice mode is already active.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.utils.Analytics;

	final class VoiceButtonClickListener implements View.OnClickListener{
		final ReplyDetailView host;
		
		VoiceButtonClickListener(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final void onClick(View v) {
			Analytics.onEvent(host.context, "TopicDetail_Click_butnvoice");
			host.setMode(MessageType.Voice);
		}
	}
