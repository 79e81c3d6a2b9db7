package com.beldavio.mfzs.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldavio.mfzs.event.ToggleEvent;

final class ToggleReceiver extends BroadcastReceiver {

    final MenuGameFragment fragment;
    final ToggleEvent event;

    ToggleReceiver(MenuGameFragment fragment, ToggleEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the answer for the game the user went to switch counts, and it ends the wait.
        if (event.app.pkg != null && event.app.pkg.equals(intent.getStringExtra("EXTRA_MSG_PACKAGE"))) {
            event.app.toggle = intent.getStringExtra("EXTRA_MSG_TOGGLE");
            fragment.adapter.notifyDataSetChanged();
            fragment.unregisterToggleReceiver();
        }
    }
}
