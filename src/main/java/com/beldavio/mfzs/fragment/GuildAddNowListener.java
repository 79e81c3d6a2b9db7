package com.beldavio.mfzs.fragment;

import android.view.View;

import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.utils.Navigator;

/**
 * "Now" on the guild-added dialog: opens the new guild's card.
 */
final class GuildAddNowListener implements View.OnClickListener {

    final MenuGuildFragment fragment;
    final GroupInfo guild;

    GuildAddNowListener(MenuGuildFragment fragment, GroupInfo guild) {
        this.fragment = fragment;
        this.guild = guild;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openGuildCard(fragment.getActivity(), guild);
    }
}
