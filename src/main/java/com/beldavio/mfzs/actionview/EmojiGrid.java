package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.widget.GridView;

import java.util.List;

/** One page of the emoji panel: up to 24 emojis, 8 a row. */
final class EmojiGrid extends GridView {
    EmojiGrid(ChatActionView owner, Context context, List names) {
        super(context);
        setNumColumns(8);
        setAdapter(new EmojiAdapter(owner, context, names));
    }
}
