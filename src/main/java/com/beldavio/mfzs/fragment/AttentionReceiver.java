package com.beldavio.mfzs.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The stored game list changed (ATTENTION_APP): shows it again and moves the guide to the new
 * first row.
 */
final class AttentionReceiver extends BroadcastReceiver {

    final MenuGameFragment fragment;

    AttentionReceiver(MenuGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.adapter.initData();
        fragment.refreshGuide();
    }
}
