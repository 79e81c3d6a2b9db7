/*
 * A tap on the load-more row asks for more replies through the host's loadReplies, which applies
 * its own topic, noMore and firstLoad guards.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

	final class LoadMoreClickListener implements View.OnClickListener{
		final ReplyDetailView host;
		
		LoadMoreClickListener(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final void onClick(View v) {
			host.loadReplies();
		}
	}
