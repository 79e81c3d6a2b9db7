package com.beldavio.mfzs.fragment;

import android.view.View;

import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

/**
 * A game's "add a guild" button: a signed-in user makes a new guild of this game on its card.
 */
final class GuildAddListener implements View.OnClickListener {

    final AppGuildFragment fragment;

    GuildAddListener(AppGuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (AccountUtils.isLoggedIn()) {
            GroupInfo guild = new GroupInfo();
            guild.app = fragment.app;
            Navigator.openGuildCard(fragment.getActivity(), guild);
        } else {
            Navigator.requireLogin(fragment.getActivity());
        }
    }
}
