/*
 * Close button that runs the web action view's cleanUp and then closes all panels, cleaning up
 * before any view is closed.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class WebBackDismissClickListener implements View.OnClickListener {

    final WebActionView actionView;

    WebBackDismissClickListener(WebActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void onClick(View v) {
        actionView.cleanUp();
        this.actionView.closeAll();
    }
}
