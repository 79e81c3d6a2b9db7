/*
 * Switches the panel to text mode when the content field is clicked, hiding both toolbars.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;

final class TextClickListener implements View.OnClickListener {
	final NewTopicPanel panel;

	TextClickListener(NewTopicPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
        panel.setInputMode(MessageType.Text);
	}
}
