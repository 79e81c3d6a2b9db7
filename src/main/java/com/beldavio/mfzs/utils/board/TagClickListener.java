/*
 * Sends every image of the panel, with the clicked view's tag cast to String, to listener.onData.
 * Nothing happens without a listener or when the image list is null or empty.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import java.util.ArrayList;

final class TagClickListener implements View.OnClickListener {
   final TopicDetailPanel host;

   TagClickListener(TopicDetailPanel host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      if(this.host.listener != null) {
         ArrayList images = this.host.getAllImages();
         if(images != null && !images.isEmpty()) {
            this.host.listener.onData(images, (String)view.getTag());
         }
      }

   }
}
