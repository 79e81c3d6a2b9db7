package com.beldavio.mfzs;

import android.view.KeyEvent;
import android.view.View;

final class VideoKeyListener implements View.OnKeyListener {
	final VideoActivity activity;

	VideoKeyListener(VideoActivity paramVideoActivity) {
		this.activity = paramVideoActivity;
	}

	@Override
	public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
		return false;
	}
}
