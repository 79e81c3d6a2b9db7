/*
 * Handles a tap on a sender's avatar. With a non-empty sendId and a logged-in account, it opens a
 * ShareDialog for that user, setting the id before calling init() and then show(). When logged
 * out, it hands off to Navigator.requireLogin. With no sendId, it only posts the chat_frind_no
 * string resource through the fragment.
 */
package com.beldavio.mfzs.actionview;

import android.text.TextUtils;
import android.view.View;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

final class AvatarClickListener implements View.OnClickListener {
    final ChatCursorAdapter adapter;
    final ChatMessage message;

    AvatarClickListener(ChatCursorAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(message.sendId)) {
            if (AccountUtils.isLoggedIn()) {
                ShareDialog shareView = new ShareDialog(adapter.fragment.context2);
                shareView.setUserId(message.sendId);
                shareView.init();
                shareView.show();
            } else {
                Navigator.requireLogin(GlobalApplication.instance);
            }
        } else {
            adapter.fragment.postStringResource(R.string.chat_frind_no);
        }
    }
}
