package com.beldavio.mfzs.activity;

import android.view.View;

/**
 * The guild card's buttons, told apart by their id.
 */
final class GuildCardClickListener implements View.OnClickListener {

	final GuildCardActivity activity;

	GuildCardClickListener(GuildCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onAction(v.getId());
	}
}
