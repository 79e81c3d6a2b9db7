/*
 * Loads chat data through ChatProvider.load with the fragment's appData, passing the application
 * context rather than the view's own context.
 */
package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.xmpp.muc.ChatProvider;

final class LoadChatRunnable implements Runnable {
    final ChatActionView fragment;

    LoadChatRunnable(ChatActionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ChatProvider.load(fragment.getContext().getApplicationContext(), fragment.appData);
    }
}
