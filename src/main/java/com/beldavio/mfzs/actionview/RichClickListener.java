package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.R;

/** The media panel's buttons: the emoji panel, a picture from the gallery, a screenshot. */
final class RichClickListener implements View.OnClickListener {
    final ChatActionView owner;

    RichClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rich_emoji) {
            owner.setupEmojiTask();
        } else if (owner.checkCanSend()) {
            if (view.getId() == R.id.rich_picture) {
                owner.openTransparentActivity();
            } else {
                owner.shareScreenshot();
            }
        }
    }
}
