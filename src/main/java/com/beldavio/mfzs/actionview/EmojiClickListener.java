package com.beldavio.mfzs.actionview;

import android.view.View;
import android.widget.EditText;

import com.beldavio.mfzs.emoji.EmojiParser;

/** Puts the tapped emoji's code into the text at the cursor. */
final class EmojiClickListener implements View.OnClickListener {
    final EmojiAdapter adapter;
    final String name;

    EmojiClickListener(EmojiAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        EditText input = adapter.fragment.inputEdit2;
        int at = Math.max(input.getSelectionStart(), 0);
        input.getText().insert(at, EmojiParser.parse(EmojiParser.code(name), adapter.fragment.context2));
    }
}
