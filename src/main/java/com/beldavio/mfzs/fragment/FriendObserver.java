package com.beldavio.mfzs.fragment;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Unread counts changed (NotifierProvider): the board updates its badges on the main thread.
 */
final class FriendObserver extends ContentObserver {

    final ChangbaBoardFragment fragment;

    FriendObserver(ChangbaBoardFragment fragment) {
        super(new Handler(Looper.getMainLooper()));
        this.fragment = fragment;
    }

    @Override
    public final void onChange(boolean selfChange) {
        fragment.refreshBoard();
    }
}
