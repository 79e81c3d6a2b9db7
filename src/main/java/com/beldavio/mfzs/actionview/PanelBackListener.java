package com.beldavio.mfzs.actionview;

import android.view.View;

/**
 * A floating panel's header back button: the panel closes and the one it was opened from shows again.
 */
final class PanelBackListener implements View.OnClickListener {

	final BaseActionView panel;

	PanelBackListener(BaseActionView panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		panel.close();
	}
}
