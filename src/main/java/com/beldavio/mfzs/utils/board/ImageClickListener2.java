package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.utils.audio.AudioPlayer;

final class ImageClickListener2 implements View.OnClickListener {
    final TopicDetailPanel host;
    final ImageView view;
    final Topic item;

    ImageClickListener2(TopicDetailPanel host, ImageView view, Topic item) {
        this.host = host;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Each click builds a new AudioPlayer from the bound image view and plays the topic's
        // voice clip.
        AudioPlayer player = new AudioPlayer(this.host.context, this.view, this.item.voicePath, this.item.voiceDuration);
        player.play();
    }
}
