package com.beldavio.mfzs.fragment;

import android.app.Activity;
import android.view.View;

import com.beldavio.mfzs.model.GroupInfo;

import java.util.List;

/**
 * A game's guilds: a tap asks whether to join the guild.
 */
final class AppGuildAdapter extends GuildListAdapter {

    final AppGuildFragment game;

    AppGuildAdapter(AppGuildFragment game, Activity activity, List items) {
        super(null, activity, items);
        this.game = game;
    }

    @Override
    public final void onClick(View row) {
        AppGuildFragment.showJoinDialog(game, activity, (GroupInfo) row.getTag());
    }
}
