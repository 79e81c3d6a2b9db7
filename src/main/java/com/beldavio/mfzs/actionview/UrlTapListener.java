/*
 * Reacts only to a single tap; every other gesture is ignored. On a tap it loads its url into the
 * action view's browser, removes the browser's touch listener so later taps are no longer caught,
 * and shows a loading popup.
 */
package com.beldavio.mfzs.actionview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.beldavio.mfzs.R;

final class UrlTapListener implements GestureDetector.OnGestureListener {

	final String url;

	final WebActionViewClient client;

	UrlTapListener(WebActionViewClient actionviewclient, String url) {
		this.client = actionviewclient;
		this.url = url;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		client.actionView.browser.loadUrl(url);
		client.actionView.browser.setOnTouchListener(null);
		client.actionView.postPopupResource(R.string.loading);
		// Returning false means the tap is not reported as consumed.
		return false;
	}
}
