/*
 * A Handler bound to a WebActionView that adds no message handling of its own.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;

final class WebHandler2 extends Handler {

	final WebActionView webView;

	WebHandler2(WebActionView actionviewclient) {
		this.webView = actionviewclient;
	}
}
