package com.beldavio.mfzs.utils.board;

import android.view.View;

/**
 * Installing this replaces the footer's previous click listener, because a view holds only one.
 */
final class NoOpClickListener implements View.OnClickListener {
   final LoadMoreCallback callback;

   NoOpClickListener(LoadMoreCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onClick(View v) {
      // Swallows clicks on the footer once the last page is loaded
   }
}
