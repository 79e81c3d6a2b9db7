/*
 * Opens the topic's image list at the tapped image, using the view tag holding the raw URL set in
 * addImages; nothing happens without a callback or without images.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import java.util.ArrayList;

	final class ReplyImageClickListener implements View.OnClickListener{
		final ReplyDetailView host;
		
		ReplyImageClickListener(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final void onClick(View v) {
			if(host.callback != null){
				ArrayList<String> imgUrls = host.getImageUrls();
				if(imgUrls != null && !imgUrls.isEmpty()){
					host.callback.onTagSelected(imgUrls, (String)v.getTag());
				}
			}
		}
	}
