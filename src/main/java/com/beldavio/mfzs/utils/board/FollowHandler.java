/*
 * Handles the result of a follow request for one board entry on behalf of the
 * ChangbaBoardFragment.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.BoardEntry;

final class FollowHandler extends Handler {
   final ChangbaBoardFragment host;
   final BoardEntry user;

   FollowHandler(ChangbaBoardFragment host, BoardEntry user) {
      this.host = host;
      this.user = user;
   }

   @Override
   public final void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      switch(msg.what) {
      // On failure the entry's followState goes back to 0 and the list redraws, so it shows as not
      // followed again. The fragment's pendingBring count also goes up by one.
      case -1:
         this.host.showToast(R.string.follow_failed);
         this.user.followState = 0;
         this.host.adapter.notifyDataSetChanged();
         this.host.pendingBring++;
         break;
      // 1 marks the user as followed. Any other code is ignored.
      case 1:
         this.host.showToast(R.string.follow_succeed);
         // On success, after the toast, the entry is opened as if it had been tapped.
         ChangbaBoardFragment.onEntryClick(this.host, this.user);
      }

   }
}
