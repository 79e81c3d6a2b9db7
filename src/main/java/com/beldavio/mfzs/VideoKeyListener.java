/*
 * Key listener for VideoActivity that returns false for every key, so each key event goes on to
 * default handling.
 */
package com.beldavio.mfzs;

import android.view.KeyEvent;
import android.view.View;

final class VideoKeyListener implements View.OnKeyListener {
	final VideoActivity activity;

	VideoKeyListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		return false;
	}
}
