package com.beldavio.mfzs.actionview;

import android.view.View;

/** Shows the tapped tab of the jiajia screen. */
final class JiajiaTabClickListener implements View.OnClickListener {
    final JiajiaView owner;
    final int index;

    JiajiaTabClickListener(JiajiaView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.showTab(index);
    }
}
