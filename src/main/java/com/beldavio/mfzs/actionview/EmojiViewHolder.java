package com.beldavio.mfzs.actionview;

import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.R;

/** The emoji cell's picture. */
final class EmojiViewHolder {
    final EmojiAdapter adapter;
    final ImageView image;

    EmojiViewHolder(EmojiAdapter adapter, View view) {
        this.adapter = adapter;
        this.image = (ImageView) view.findViewById(R.id.emoji);
    }
}
