/*
 * Click on a row's delivery-status icon, which the adapter enables for status 1 or 2, and passes
 * that row's message to ChatActionView.postReChatMessage.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.chat.ChatMessage;

final class MessageActionClickListener implements View.OnClickListener {
    final ChatMessage message;
    final ChatCursorAdapter adapter;

    MessageActionClickListener(ChatCursorAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        ChatActionView.postReChatMessage(adapter.fragment, message);
    }
}
