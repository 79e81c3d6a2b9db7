package com.beldavio.mfzs.window;

import android.view.View;

import com.selritra.core.event.MessageListener;

/**
 * Shows the bubble's tip on news (4101 a chat message, 8197 a friend request, 12292 game news)
 * and hides it on 8198, when the news has been read.
 */
final class BubbleMessageListener implements MessageListener {
	final BubbleLayout owner;

	BubbleMessageListener(BubbleLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(int what, int arg1, int arg2, Object obj) {
		owner.tipView.setVisibility(what == 8198 ? View.GONE : View.VISIBLE);
	}
}
