/*
 * Caches the child views of one SettingActivity list row, each looked up once by id from the row
 * view passed in. findViewById returns null for an id that layout lacks, so any field whose view
 * is absent stays null.
 */
package com.beldavio.mfzs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;

public final class SettingViewHolder {
	
	final SettingActivity activity;

	public ImageView icon;
	public TextView name;
	public View toggle;
	public View layout;
	public TextView title;
	public TextView empty;
	public TextView badge;
	
	public SettingViewHolder(
			final SettingActivity activity, final View v) {
		this.activity = activity;
		icon = (ImageView) v.findViewById(R.id.icon);
		name = (TextView) v.findViewById(R.id.name);
		toggle = v.findViewById(R.id.toggle);
		layout = v.findViewById(R.id.layout_item);
		title = (TextView) v.findViewById(R.id.title);
		empty = (TextView) v.findViewById(R.id.empty);
		badge = (TextView) v.findViewById(R.id.badge);
	}
	
}
