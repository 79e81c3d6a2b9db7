package com.beldavio.mfzs.fragment;

import android.view.View;

/**
 * "Later" on the guild-added dialog: only reloads the list, where the new guild now shows.
 */
final class GuildAddLaterListener implements View.OnClickListener {

    final MenuGuildFragment fragment;

    GuildAddLaterListener(MenuGuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.pullRefreshListView != null) {
            fragment.pullRefreshListView.n();
        }
    }
}
