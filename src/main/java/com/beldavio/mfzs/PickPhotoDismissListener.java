package com.beldavio.mfzs;

import android.content.DialogInterface;

/** The crop dialog is gone (its view has reported the photo): the picker closes. */
final class PickPhotoDismissListener implements DialogInterface.OnDismissListener {
	final GetPhotoActivity owner;

	PickPhotoDismissListener(GetPhotoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.finish();
	}
}
