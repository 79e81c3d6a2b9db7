/*
 * Switches the TopicDetailPanel's input to text mode on click, the same state the back key
 * restores from image or voice.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;

final class TextClickListener2 implements View.OnClickListener {
   final TopicDetailPanel host;

   TextClickListener2(TopicDetailPanel host) {
      this.host = host;
   }

   @Override
   public final void onClick(View v) {
      this.host.setInputMode(MessageType.Text);
   }
}
