package com.beldavio.mfzs.ui;

import android.view.View;
import android.widget.AdapterView;

/** The tool panel's items: 0 the gallery, 1 the camera. */
final class ToolItemClickListener implements AdapterView.OnItemClickListener {
	final ChatFootLayout owner;

	ToolItemClickListener(ChatFootLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			owner.openGallery();
		} else if (position == 1) {
			owner.openCamera();
		}
	}
}
