/*
 * Handles the back key for a TopicDetailPanel in up to three stages: a shown sort layout is hidden
 * first, then image or voice input falls back to text, and the panel closes only from text mode.
 */
package com.beldavio.mfzs.utils.board;

import android.view.KeyEvent;
import android.view.View;

import com.beldavio.mfzs.api.MessageType;

final class BackKeyListener2 implements View.OnKeyListener {
   final TopicDetailPanel host;

   BackKeyListener2(TopicDetailPanel host) {
      this.host = host;
   }

   @Override
   public final boolean onKey(View v, int keyCode, KeyEvent event) {
      boolean handled = true;
      if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
         // hideSortLayoutIfShown returning true means it hid the layout, and that alone uses up
         // this key press.
         if(!this.host.hideSortLayoutIfShown()) {
            if(this.host.inputMode != MessageType.Image && this.host.inputMode != MessageType.Voice) {
               this.host.onClose();
            } else {
               this.host.setInputMode(MessageType.Text);
            }
         }
      } else {
         handled = false;
      }

      return handled;
   }
}
