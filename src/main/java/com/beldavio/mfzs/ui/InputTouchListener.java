package com.beldavio.mfzs.ui;

import android.view.MotionEvent;
import android.view.View;

/** Touching the text box closes the emoji or tool panel, so the keyboard takes its place. */
final class InputTouchListener implements View.OnTouchListener {
	final ChatFootLayout owner;

	InputTouchListener(ChatFootLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.hideBottomLayout();
		return false;
	}
}
