/*
 * Reports the result of posting from a TopicDetailPanel. Progress shows before the task. Success
 * broadcasts the new Conversation with EXTRA_TYPE true and clears the input. Both failure paths
 * hide progress and show the same send-failed toast.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Intent;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.Navigator;

final class ReplySendCallback2 extends TaskListener {
   final TopicDetailPanel host;

   ReplySendCallback2(TopicDetailPanel host) {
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
      // EXTRA_TYPE true: a new post, which the topic panels insert; ReplyReceiver skips it.
      intent.putExtra("EXTRA_TYPE", true);
      intent.putExtra("EXTRA_REPLY", reply);
      // The broadcast goes out through the application instance rather than the panel's context.
      GlobalApplication.instance.sendBroadcast(intent);
      this.host.hideProgress();
      Navigator.showToastResource(R.string.send_topic_succeed);
      this.host.clearInput();
   }

   @Override
   public final void onFailed(Throwable error) {
      try {
         this.host.hideProgress();
         Navigator.showToastResource(R.string.chat_send_text_failed1);
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onFailedWithData(Object data) {
      try {
         // The returned data is stored as pendingReply before progress is hidden, so it is kept
         // even if a later step throws. A value that is not a Conversation throws here instead,
         // and that is printed.
         this.host.pendingReply = (Conversation)data;
         this.host.hideProgress();
         Navigator.showToastResource(R.string.chat_send_text_failed1);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
