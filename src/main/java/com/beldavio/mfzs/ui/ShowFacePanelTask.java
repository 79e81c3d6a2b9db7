package com.beldavio.mfzs.ui;

import android.view.View;

/** Opens the emoji panel once the keyboard is down. */
final class ShowFacePanelTask implements Runnable {
	final ChatFootLayout owner;

	ShowFacePanelTask(ChatFootLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.bottomLayout.setVisibility(View.VISIBLE);
		owner.faceLayout.setVisibility(View.VISIBLE);
	}
}
