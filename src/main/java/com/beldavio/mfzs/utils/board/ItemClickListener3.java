/*
 * Reports the bound UserAccount to the panel's listener on each click. Without a listener the
 * click is ignored rather than failing.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.model.UserAccount;

final class ItemClickListener3 implements View.OnClickListener {
   final TopicDetailPanel host;
   final UserAccount item;

   ItemClickListener3(TopicDetailPanel host, UserAccount item) {
      this.host = host;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      if(this.host.listener != null) {
         this.host.listener.onItemSelected(this.item);
      }

   }
}
