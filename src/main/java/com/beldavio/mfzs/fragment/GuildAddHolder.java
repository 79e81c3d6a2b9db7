package com.beldavio.mfzs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;

/**
 * The "add a guild" row above the guild list, built like a guild row (item_guild).
 */
final class GuildAddHolder {

    final MenuGuildFragment fragment;
    final View itemView;
    final ImageView icon;
    final View secondaryView;

    GuildAddHolder(MenuGuildFragment fragment, View rootView) {
        this.fragment = fragment;
        itemView = rootView.findViewById(R.id.addguild);
        icon = (ImageView) itemView.findViewById(R.id.imgIco);
        secondaryView = itemView.findViewById(R.id.tvDetail);
        ((TextView) itemView.findViewById(R.id.tvName)).setText(R.string.guild_add);
    }
}
