/*
 * Calls loadReplies on the TopicDetailPanel when clicked, the same call made when the list reaches
 * its bottom.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
   final TopicDetailPanel host;

   RefreshClickListener(TopicDetailPanel host) {
      this.host = host;
   }

   @Override
   public final void onClick(View v) {
      this.host.loadReplies();
   }
}
