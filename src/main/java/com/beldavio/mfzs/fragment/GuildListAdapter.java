package com.beldavio.mfzs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.GuildCardActivity;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.List;

/**
 * Guild rows (item_guild): the guild's game, name and description. A tap opens the guild's card
 * (result 208 reloads the list).
 */
class GuildListAdapter extends BaseAdapter implements View.OnClickListener {

    final MenuGuildFragment fragment;
    final Activity activity;
    final List items;

    GuildListAdapter(MenuGuildFragment fragment, Activity activity, List items) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_guild, parent, false);
        GroupInfo guild = (GroupInfo) items.get(position);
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
