/*
 * Click listener that ignores the clicked view and asks the owning ChatActionView to connect its
 * room.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class ChatOnClickListener implements View.OnClickListener {
    final ChatActionView fragment;

    ChatOnClickListener(ChatActionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.connectRoom();
    }
}
