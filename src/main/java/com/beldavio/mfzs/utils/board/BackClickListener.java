/*
 * Closes the new-topic panel when the back button is clicked, by calling its onClose.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final NewTopicPanel panel;

	BackClickListener(NewTopicPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
        panel.onClose();
	}
}
