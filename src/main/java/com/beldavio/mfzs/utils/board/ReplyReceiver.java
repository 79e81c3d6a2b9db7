/*
 * Adds replies announced by broadcast to a ReplyDetailView.
 */
package com.beldavio.mfzs.utils.board;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldavio.mfzs.model.Conversation;

final class ReplyReceiver extends BroadcastReceiver {
   final ReplyDetailView host;

   ReplyReceiver(ReplyDetailView host) {
      this.host = host;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      Conversation reply = (Conversation)intent.getSerializableExtra("EXTRA_REPLY");
      // Only EXTRA_TYPE false counts. Because the default is true, an intent without that extra is
      // skipped, as is one without EXTRA_REPLY.
      if(reply != null && !intent.getBooleanExtra("EXTRA_TYPE", true)) {
         try {
            // An exception while adding is printed and swallowed, so the receiver still returns
            // normally.
            this.host.addNewReply(reply);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
