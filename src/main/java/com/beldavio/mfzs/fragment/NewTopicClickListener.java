package com.beldavio.mfzs.fragment;

import android.view.View;

import com.beldavio.mfzs.actionview.PopupActionView;

/**
 * The forum's "new topic" button: opens the new-topic panel for the game's forum.
 */
final class NewTopicClickListener implements View.OnClickListener {

    final ForumFragment fragment;

    NewTopicClickListener(ForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PopupActionView panel = new PopupActionView(fragment.context, null, fragment.app);
        panel.initView();
        panel.show();
    }
}
