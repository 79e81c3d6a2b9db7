package com.beldavio.mfzs.fragment;

import android.view.View;

import com.beldavio.mfzs.activity.MainActivity;

/**
 * Guilds are found through their game: shows the games tab, where a game opens its guilds.
 */
final class GuildFindClickListener implements View.OnClickListener {

    final MenuGuildFragment fragment;

    GuildFindClickListener(MenuGuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showTab(MainActivity.TAB_GAMES);
    }
}
