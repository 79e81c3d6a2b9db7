/*
 * Key listener on the friends view's emptyEdit field. A back key press hides the WeiboFriendsView,
 * and returning false lets the event continue.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class EmptyKeyListener implements View.OnKeyListener {

	final WeiboFriendsView view;

	EmptyKeyListener(WeiboFriendsView weibofriendsview) {
		this.view = weibofriendsview;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			view.hide();
		}
		return false;
	}
}
