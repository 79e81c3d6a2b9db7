/*
 * Connects the scroll view's state events to the host: reaching the bottom requests more replies,
 * and any scroll returns to text mode and hides the keyboard.
 */
package com.beldavio.mfzs.utils.board;

import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.views.ViewStateListener;

	final class ReplyPanelListener implements ViewStateListener{
		final ReplyDetailView host;
		
		ReplyPanelListener(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final void onReachBottom() {
			host.loadReplies();
		}

		@Override
		public final void onScroll() {
			host.setMode(MessageType.Text);
			// Hides the keyboard even when setMode skips its own hiding because the mode is
			// already Text.
			LogUtils.hideKeyboard(host.context, host.inputEdit);
		}
	}
