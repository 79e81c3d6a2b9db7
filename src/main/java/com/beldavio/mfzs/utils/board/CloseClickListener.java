/*
 * Closes the TopicDetailPanel on click, the same call the back key makes from text mode.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
   final TopicDetailPanel host;

   CloseClickListener(TopicDetailPanel host) {
      this.host = host;
   }

   @Override
   public final void onClick(View v) {
      this.host.onClose();
   }
}
