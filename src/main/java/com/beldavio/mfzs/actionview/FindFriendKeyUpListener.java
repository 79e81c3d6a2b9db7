/*
 * Listens for the back key and hides the find-friend panel on the key press rather than the
 * release. It returns false, so other handlers still receive the event.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class FindFriendKeyUpListener implements android.view.View.OnKeyListener {

	final FindFriendActionView activity;


	FindFriendKeyUpListener(FindFriendActionView FindFriendActionView)
	{
		activity = FindFriendActionView;

	}


	@Override
	public final boolean onKey(View v,  int keyCode, KeyEvent event)
	{
		if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
			activity.hide();
		return false;
	}
}
