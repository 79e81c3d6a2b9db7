package com.beldavio.mfzs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.GuildCardActivity;
import com.beldavio.mfzs.chat.BaseItemAdapter;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.List;

/**
 * Guild rows (item_guild): the guild's game, name and description. A tap opens the guild's card
 * (result 208 reloads the list).
 */
class GuildListAdapter extends BaseItemAdapter implements View.OnClickListener {

    final MenuGuildFragment fragment;
    final Activity activity;

    GuildListAdapter(MenuGuildFragment fragment, Activity activity, List items) {
        super(activity, R.layout.item_guild, items);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(layoutResId, parent, false);
        GroupInfo guild = (GroupInfo) list.get(position);
        com.c.a.b.f.a().a(guild.avatar, (ImageView) row.findViewById(R.id.imgIco), ImageConfig.groupIconOptions);
        TextView game = (TextView) row.findViewById(R.id.tvGamePreffix);
        game.setText(guild.app != null ? guild.app.name : null);
        game.setVisibility(TextUtils.isEmpty(game.getText()) ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.tvName)).setText(guild.name);
        ((TextView) row.findViewById(R.id.tvDetail)).setText(guild.desc);
        row.setTag(guild);
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View row) {
        fragment.startActivityForResult(new Intent(activity, GuildCardActivity.class)
                .putExtra("EXTRA_GUILD", (GroupInfo) row.getTag()), 208);
    }
}
