/*
 * Receives duration messages posted by ReplyDetailView.sendDuration and writes the value,
 * formatted with the audio_format string, into the host's durationText.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.R;

	final class DurationHandler2 extends Handler{
		final ReplyDetailView host;

		DurationHandler2(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A message without a duration key reads as 0 from the Bundle.
			int duration = msg.getData().getInt("duration");
			host.durationText.setText(String.format(host.context.getString(R.string.audio_format), duration));
		}
	}
