/*
 * Listens on the find-friend number field and hides the panel when the back key is released. It
 * returns false, so the key event is not consumed.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class FindFriendKeyListener implements android.view.View.OnKeyListener {

	final FindFriendActionView activity;


	FindFriendKeyListener(FindFriendActionView findFriendActionView)
	{
		activity = findFriendActionView;
	}

	@Override
	public final boolean onKey(View v,  int keyCode, KeyEvent event)
	{
		// Hide runs once per back press, on key-up.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
			activity.hide();
		return false;
	}
}
