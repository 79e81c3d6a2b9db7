/*
 * Click listener whose only action is closing the owning ChatActionView; the clicked view is
 * ignored.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final ChatActionView fragment;

    ReloadClickListener(ChatActionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.close();
    }
}
