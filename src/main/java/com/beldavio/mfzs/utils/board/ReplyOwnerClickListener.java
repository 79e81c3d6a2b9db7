/*
 * Reports the owner captured when the reply view was built to the host's callback as a user
 * selection; without a callback the tap is ignored.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.model.UserAccount;

	final class ReplyOwnerClickListener implements View.OnClickListener{
		final ReplyDetailView host;
		final UserAccount user;
		
		ReplyOwnerClickListener(ReplyDetailView host, UserAccount user){
			this.host = host;
			this.user = user;
		}
		
		@Override
		public final void onClick(View v) {
			if(host.callback != null){
				host.callback.onUserSelected(user);
			}
		}
	}
