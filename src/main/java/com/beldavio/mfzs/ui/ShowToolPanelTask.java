package com.beldavio.mfzs.ui;

import android.view.View;

/** Opens the tool panel (gallery, camera) once the keyboard is down. */
final class ShowToolPanelTask implements Runnable {
	final ChatFootLayout owner;

	ShowToolPanelTask(ChatFootLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.bottomLayout.setVisibility(View.VISIBLE);
		owner.toolLayout.setVisibility(View.VISIBLE);
	}
}
