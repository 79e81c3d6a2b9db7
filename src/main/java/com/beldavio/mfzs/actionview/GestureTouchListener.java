/*
 * Passes every touch event to its gesture detector and returns false, so the view still receives
 * and handles the touch itself.
 */
package com.beldavio.mfzs.actionview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {

	final GestureDetector detector;

	final WebActionViewClient client;

	GestureTouchListener(WebActionViewClient actionviewclient, GestureDetector gesturedetector) {
		this.client = actionviewclient;
		this.detector = gesturedetector;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		detector.onTouchEvent(event);
		return false;
	}
}
