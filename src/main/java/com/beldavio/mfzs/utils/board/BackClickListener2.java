/*
 * Routes a click to the host ReplyDetailView's onClose, which stops all audio and notifies its
 * callback.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

	final class BackClickListener2 implements View.OnClickListener{
		final ReplyDetailView host;
		
		BackClickListener2(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final void onClick(View v) {
			host.onClose();
		}
	}
