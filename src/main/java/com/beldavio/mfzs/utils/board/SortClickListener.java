/*
 * Applies the chosen sort order. sortOrder becomes 0 when the sort_asc radio button is checked and
 * 1 for any other choice. The options are then hidden, and replies are reset before they are
 * loaded again.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.R;

final class SortClickListener implements View.OnClickListener {
   final TopicDetailPanel host;

   SortClickListener(TopicDetailPanel host) {
      this.host = host;
   }

   @Override
    public final void onClick(View view) {
        if (this.host.sortGroup.getCheckedRadioButtonId() == R.id.sort_asc) {
            this.host.sortOrder = 0;
        } else {
            this.host.sortOrder = 1;
        }

        this.host.sortLayout.setVisibility(View.GONE);
        this.host.resetReplies();
        this.host.loadReplies();
    }
}
