/*
 * On click, hides the chat view when not in fragment mode, then opens login selection with a
 * LoginHandler that shows and reloads the view afterwards.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Navigator;

final class CheckLoginClickListener implements View.OnClickListener {
    final ChatActionView fragment;

    CheckLoginClickListener(ChatActionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!fragment.fragmentMode) {
            fragment.hide(true);
        }
        Navigator.openSelectLogin(fragment.getContext(), new LoginHandler(this));
    }
}
