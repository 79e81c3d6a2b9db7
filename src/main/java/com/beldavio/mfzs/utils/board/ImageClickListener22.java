package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.utils.audio.AudioPlayer;

final class ImageClickListener22 implements View.OnClickListener {
   final TopicDetailPanel host;
   final ImageView view;
   final Conversation item;

   ImageClickListener22(TopicDetailPanel host, ImageView view, Conversation item) {
      this.host = host;
      this.view = view;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      // Each click builds a new AudioPlayer from the bound image view and plays this
      // conversation's voice clip.
      AudioPlayer player = new AudioPlayer(this.host.context, this.view, this.item.voicePath, this.item.voiceDuration);
      player.play();
   }
}
