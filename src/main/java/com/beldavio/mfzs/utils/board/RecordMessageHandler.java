/*
 * Runs recording messages for the TopicDetailPanel. The "action" string in the message data picks
 * the step; messages without it are ignored.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Navigator;

final class RecordMessageHandler extends Handler {
   final TopicDetailPanel host;

   RecordMessageHandler(TopicDetailPanel host) {
      this.host = host;
   }

   @Override
   public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      String action = msg.getData().getString("action");
      if(action != null) {
         // On EXTRA_STOP_RECORD, recording is finished first. Then a broadcast toast states the
         // 60-second limit through audio_max.
         if(action.equals("EXTRA_STOP_RECORD")) {
            this.host.finishRecording();
            Navigator.sendToastBroadcast(this.host.context.getString(R.string.audio_max, new Object[]{Integer.valueOf(60)}));
         } else if(action.equals("EXTRA_SHOW_TOAST")) {
            // For a plain toast the text comes in the "str" extra.
            Navigator.sendToastBroadcast(msg.getData().getString("str"));
         }
      }

   }
}
