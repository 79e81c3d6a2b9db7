package com.beldavio.mfzs.fragment;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.activity.GuildCardActivity;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

/**
 * The "add a guild" row: a signed-in user makes a new guild on its card (result 203 reloads the
 * list).
 */
final class GuildAddClickListener implements View.OnClickListener {

    final MenuGuildFragment fragment;

    GuildAddClickListener(MenuGuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (AccountUtils.isLoggedIn()) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), GuildCardActivity.class), 203);
        } else {
            Navigator.requireLogin(fragment.getActivity());
        }
    }
}
