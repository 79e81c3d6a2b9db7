package com.beldavio.mfzs.activity;

import android.view.View;

final class GuildInviteClickListener implements View.OnClickListener {

	final GuildInviteActivity activity;

	GuildInviteClickListener(GuildInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.invite();
	}
}
