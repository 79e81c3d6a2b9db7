package com.beldavio.mfzs.actionview;

import android.view.View;

/** The login dialog's OK: signs in as the chat's login button does. */
final class LoginClickListener implements View.OnClickListener {
    final ChatActionView owner;

    LoginClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        new CheckLoginClickListener(owner).onClick(view);
    }
}
