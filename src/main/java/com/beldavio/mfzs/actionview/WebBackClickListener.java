/*
 * Back button that moves the action view's browser one page back in its history and leaves the
 * panel open.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {

    final WebActionView actionView;

    WebBackClickListener(WebActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void onClick(View view) {
        actionView.browser.goBack();
    }
}
