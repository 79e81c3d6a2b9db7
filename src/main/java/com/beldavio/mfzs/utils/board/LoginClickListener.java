/*
 * A tap on the not-logged-in banner becomes the callback's onSecondaryAction; when no callback is
 * set, the tap does nothing.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

	final class LoginClickListener implements View.OnClickListener{
		final ReplyDetailView host;
		
		LoginClickListener(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final void onClick(View v) {
			if(host.callback != null){
				host.callback.onSecondaryAction();
			}
		}
	}
