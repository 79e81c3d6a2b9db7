/*
 * Shows or hides the panel's sort options on click through toggleSortLayout. SortClickListener
 * hides them again after a choice.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

final class ShowListClickListener implements View.OnClickListener {
    final TopicDetailPanel host;

    ShowListClickListener(TopicDetailPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.toggleSortLayout();
    }

}
