/*
 * Handles the back key for a ReplyDetailView. In image or voice mode it drops back to text mode;
 * in any other mode it closes the view.
 */
package com.beldavio.mfzs.utils.board;

import android.view.KeyEvent;
import android.view.View;

import com.beldavio.mfzs.api.MessageType;

final class BackKeyListener implements View.OnKeyListener {
   final ReplyDetailView host;

   BackKeyListener(ReplyDetailView host) {
      this.host = host;
   }

   @Override
   public final boolean onKey(View v, int keyCode, KeyEvent event) {
      boolean handled = true;
      // Only the key-down of back is consumed. The matching key-up and every other key return
      // false, so they pass on to other handlers.
      if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
         if(this.host.mode != MessageType.Image && this.host.mode != MessageType.Voice) {
            this.host.onClose();
         } else {
            this.host.setMode(MessageType.Text);
         }
      } else {
         handled = false;
      }

      return handled;
   }
}
