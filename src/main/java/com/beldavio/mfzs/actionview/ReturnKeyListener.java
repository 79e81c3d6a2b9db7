/*
 * Handles the back key for a WebActionView and consumes every back key down. It tries, in order:
 * forwarding the key to the main activity, closing the detail dialog, going back in browser
 * history, and finally closing the view.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

import com.beldavio.mfzs.activity.MainActivity;
import com.beldavio.mfzs.utils.AppUtils;

final class ReturnKeyListener implements View.OnKeyListener {

	final WebActionView webView;

	ReturnKeyListener(WebActionView l) {
		this.webView = l;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				AppUtils.logDebugDefault("shouldReturnToSys = "
						+ webView.shouldReturnToSys);
				if (webView.forwardBackToMenu && MainActivity.instance != null) {
					MainActivity.instance.onKeyDown(keyCode, event);
				} else if (webView.inDetailDialog && AppDetailDialog.instance != null) {
					AppDetailDialog.instance.close();
				} else if (!webView.shouldCloseOnBack() && webView.browser.canGoBack()
						&& !webView.backDisabled) {
					webView.browser.goBack();
				} else {
					webView.close();
				}
				result = true;
			}
		}

		// Other keys and key-up events return false, so they pass on to the view.
		return result;

	}
}
