/*
 * Turns a click into a toggle of the panel's landlord filter through toggleLandlordFilter.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
   final TopicDetailPanel host;

   ClearClickListener(TopicDetailPanel host) {
      this.host = host;
   }

   @Override
   public final void onClick(View v) {
      this.host.toggleLandlordFilter();
   }
}
