package com.beldavio.mfzs.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseItemAdapter;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The games the server listed for this phone, as stored on it, with each game's unread count and
 * floating-window switch.
 */
final class GameListAdapter extends BaseItemAdapter {

    final MenuGameFragment fragment;

    GameListAdapter(MenuGameFragment fragment, ArrayList items) {
        super(fragment.getActivity(), R.layout.item_game, items);
        this.fragment = fragment;
    }

    /** Shows the stored games. */
    final void initData() {
        list.clear();
        List apps = AppUtils.getStoredApps();
        if (apps != null) {
            Collections.sort(apps);
            list.addAll(apps);
        }
        notifyDataSetChanged();
    }

    /** Empties the list while it reloads. */
    final void resetData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(layoutResId, parent, false);
        AppInfo app = (AppInfo) list.get(position);
        com.c.a.b.f.a().a(app.logo, (ImageView) row.findViewById(R.id.imgIco), ImageConfig.gameIconOptions);
        ((TextView) row.findViewById(R.id.tvName)).setText(app.name);
        ((TextView) row.findViewById(R.id.tvDetail)).setText(app.desc);

        // unread messages of the game's chat room
        int count = NotifierProvider.getUnreadCountByAppId(fragment.getActivity(), app);
        TextView badge = (TextView) row.findViewById(R.id.badge);
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        ImageView toggle = (ImageView) row.findViewById(R.id.toggle);
        toggle.setImageResource(app.isToggleOn() ? R.drawable.ico_choose_p : R.drawable.ico_choose);
        toggle.setOnClickListener(new GameToggleClickListener(fragment, app));
        row.setOnClickListener(new GameItemClickListener(fragment, app));

        // the attention guide points at the first game's switch
        if (position == 0) {
            fragment.anchorView = toggle;
        }
        return row;
    }
}
