/*
 * Hides the panel's sort layout on click if it is showing. The returned flag is ignored, so
 * otherwise the click does nothing.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

final class TogglePanelClickListener implements View.OnClickListener {
    final TopicDetailPanel host;

    TogglePanelClickListener(TopicDetailPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.hideSortLayoutIfShown();
    }

}
