/*
 * Header back button: logs the WalkActivity_Click_header_back click, cleans up the web view, then
 * calls close on this action view rather than closeAll as WebBackDismissClickListener does.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class WebHeaderBackClickListener implements View.OnClickListener {

    final WebActionView actionView;

    WebHeaderBackClickListener(WebActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void onClick(View v) {
        Analytics.trackClick(this.actionView.context,
                "WalkActivity_Click_header_back");
        actionView.cleanUp();
        actionView.close();
    }
}
