package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back-key handler for the number field.
 */
final class FindFriendKeyListener implements android.view.View.OnKeyListener {

	final FindFriendActionView activity;


	FindFriendKeyListener(FindFriendActionView findFriendActionView)
	{
		activity = findFriendActionView;
	}

	@Override
	public final boolean onKey(View v,  int keyCode, KeyEvent event)
	{
		// There is no action check, so hide runs on both key-down and key-up of one back press.
		if(keyCode == 4)
			activity.hide();
		return false;
	}
}
