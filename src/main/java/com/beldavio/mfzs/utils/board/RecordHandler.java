/*
 * Handles recording messages keyed by an "action" string. A stop request finishes the host's
 * recording and broadcasts the maximum-length toast. A toast request broadcasts the text stored
 * under "str".
 */
package com.beldavio.mfzs.utils.board;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Navigator;

	final class RecordHandler extends Handler{
		final ReplyDetailView host;
		
		RecordHandler(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			String action = msg.getData().getString("action");
			// Messages with no action, or with any other action, are ignored.
			if(action != null){
				if(action.equals("EXTRA_STOP_RECORD")){
					host.finishRecording();
					Navigator.sendToastBroadcast(host.context.getString(R.string.audio_max, 60));
				}else if(action.equals("EXTRA_SHOW_TOAST")){
					String text = msg.getData().getString("str");
					Navigator.sendToastBroadcast(text);
				}
			}
		}
	}
