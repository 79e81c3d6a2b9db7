/*
 * Opens a reply to the bound Conversation when clicked by calling replyTo, the same action the
 * item touch listeners run when the finger lifts.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.model.Conversation;

final class ItemOpenListener implements View.OnClickListener {
   final TopicDetailPanel host;
   final Conversation item;

   ItemOpenListener(TopicDetailPanel host, Conversation item) {
      this.host = host;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      this.host.replyTo(this.item);
   }
}
