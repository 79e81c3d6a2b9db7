package com.beldavio.mfzs.activity;

import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseItemAdapter;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.List;

/**
 * The user's games, each with its floating-window switch.
 */
final class SettingAppAdapter extends BaseItemAdapter {

	final SettingActivity activity;

	SettingAppAdapter(SettingActivity activity, List apps) {
		super(activity, R.layout.item_setting_app, apps);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = inflater.inflate(layoutResId, parent, false);
		SettingViewHolder holder = new SettingViewHolder(activity, row);
		AppInfo app = (AppInfo) getItem(position);
		com.c.a.b.f.a().a(app.logo, holder.icon, ImageConfig.gameIconOptions);
		holder.name.setText(app.name);
		holder.toggle.setBackgroundResource(app.isToggleOn() ? R.drawable.ico_choose_p : R.drawable.ico_choose);
		holder.toggle.setOnClickListener(new SettingFloatingOpenListener(activity, app, holder));
		return row;
	}
}
