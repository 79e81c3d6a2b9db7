package com.beldavio.mfzs.actionview;

import android.os.AsyncTask;

import com.beldavio.mfzs.emoji.EmojiParser;

/** Reads the emoji sets off the main thread, then builds and opens the emoji panel. */
final class EmojiTask extends AsyncTask {
    final ChatActionView owner;

    EmojiTask(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return EmojiParser.getEmojiSets(owner.context2);
    }

    @Override
    protected void onPostExecute(Object sets) {
        owner.emojiTask = null;
        owner.setupEmojiSets((java.util.HashMap) sets);
    }
}
