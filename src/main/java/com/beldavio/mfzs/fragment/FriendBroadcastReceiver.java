package com.beldavio.mfzs.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A friend was brought to the top (CHANGBA_FRIEND_BRING_TOP): the board loads again.
 */
final class FriendBroadcastReceiver extends BroadcastReceiver {

    final ChangbaBoardFragment fragment;

    FriendBroadcastReceiver(ChangbaBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.boardHelper.reloadData();
    }
}
