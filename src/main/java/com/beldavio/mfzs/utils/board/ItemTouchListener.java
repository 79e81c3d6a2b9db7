/*
 * Gives a Conversation row press feedback and opens a reply on release. Down shows the pressed
 * background; up restores it and calls replyTo.
 */
package com.beldavio.mfzs.utils.board;

import android.view.MotionEvent;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.Conversation;

final class ItemTouchListener implements View.OnTouchListener {
   final TopicDetailPanel host;
   final View view;
   final Conversation item;

   ItemTouchListener(TopicDetailPanel host, View view, Conversation item) {
      this.host = host;
      this.view = view;
      this.item = item;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // Raw action codes: 0 down, 1 up, 2 move, 3 cancel. Cancel only restores the background, so
      // a cancelled gesture opens nothing.
      switch (event.getAction()) {
      case 0:
         this.view.setBackgroundResource(R.drawable.ico_luntan_itembg2_p);
         break;
      case 1:
         this.view.setBackgroundResource(R.drawable.ico_luntan_itembg2);
         this.host.replyTo(this.item);
         break;
      case 3:
         this.view.setBackgroundResource(R.drawable.ico_luntan_itembg2);
      case 2:
      }

      // True for every action keeps this row receiving the whole gesture.
      return true;
   }
}
