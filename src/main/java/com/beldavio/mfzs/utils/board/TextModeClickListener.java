/*
 * Puts the ReplyDetailView back into text mode on click, matching what its back key does from
 * image or voice mode.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;

final class TextModeClickListener implements View.OnClickListener {
   final ReplyDetailView host;

   TextModeClickListener(ReplyDetailView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View v) {
      this.host.setMode(MessageType.Text);
   }
}
