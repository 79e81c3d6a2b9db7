package com.beldavio.mfzs.ui.cell;

import android.view.View;

/** A tap on a chat row's avatar goes to the list's PortraitClickListener, with the row's message. */
final class AvatarClickListener implements View.OnClickListener {
	final ChatBaseCell owner;

	AvatarClickListener(ChatBaseCell owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.portraitClickListener != null) {
			owner.portraitClickListener.onPortraitClick(owner.message);
		}
	}
}
