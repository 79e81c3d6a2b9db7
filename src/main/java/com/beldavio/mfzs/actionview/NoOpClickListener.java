/*
 * Click listener with an empty body; attaching it makes a view clickable, so the view absorbs taps
 * without acting on them.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final BaseActionView panel;

    NoOpClickListener(BaseActionView panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
    }
}
