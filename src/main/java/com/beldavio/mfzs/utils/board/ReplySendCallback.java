/*
 * Reports the result of sending a reply from a ReplyDetailView. Progress shows before the task. On
 * success the new Conversation is broadcast app-wide, progress hides, a success toast appears and
 * the input is reset.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Intent;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.Navigator;

final class ReplySendCallback extends TaskListener {
   final ReplyDetailView host;

   ReplySendCallback(ReplyDetailView host) {
      this.host = host;
   }

   @Override
   public final void onPreExecute() {
      this.host.showProgress();
   }

   @Override
   public final void onSucceed(Object result) {
      Conversation reply = (Conversation)result;
      Intent intent = new Intent("com.beldavio.mfzs.action.NEW_REPLY_SUCCEED");
      // EXTRA_TYPE false marks a reply within a reply thread, the only kind ReplyReceiver adds to
      // its view.
      intent.putExtra("EXTRA_TYPE", false);
      intent.putExtra("EXTRA_REPLY", reply);
      GlobalApplication.instance.sendBroadcast(intent);
      this.host.hideProgress();
      Navigator.showToastResource(R.string.send_topic_succeed);
      this.host.resetInput();
   }

   @Override
   public final void onFailed(Throwable error) {
      // Failure hides progress and shows the send-failed toast. Any exception from those steps is
      // printed rather than thrown.
      try {
         this.host.hideProgress();
         Navigator.showToastResource(R.string.chat_send_text_failed1);
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
}
