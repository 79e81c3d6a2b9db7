package com.beldavio.mfzs.ui.cell;

import android.view.View;

/** A long press on a text bubble; code 1 a received one, 2 a sent one, 3 one that failed to send. */
public interface BalloonLongClickListener {
	void onBalloonLongClick(View v, int code, String content);

	void onFailedBalloonLongClick(View v, int code, String content);
}
