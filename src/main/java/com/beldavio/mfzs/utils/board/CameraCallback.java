package com.beldavio.mfzs.utils.board;

import android.content.Context;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;

/**
 * Base of the panels that pick photos through TransparentActivity (topic, reply detail, new topic):
 * the picker opening over the panel, its photo and its end, and closing the panel; and the popup
 * shown while a post goes up.
 */
public abstract class CameraCallback {
	public final Context context;
	private LoadingOverlay progress;

	public CameraCallback(Context context) {
		this.context = context;
	}

	/** A photo was taken or picked: its local path. */
	public void onImagePicked(String path) {
	}

	/** The picker is opening: a floating host steps aside. */
	public void onPickerOpened() {
	}

	/** The picker has closed: the host shows the panel again. */
	public void onFinish() {
	}

	/** The panel is done: its host closes it. */
	public void onClose() {
	}

	public final void showProgress() {
		hideProgress();
		progress = new LoadingOverlay(context, context.getString(R.string.sending));
		progress.show();
	}

	public final void hideProgress() {
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}
}
