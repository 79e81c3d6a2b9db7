package com.beldavio.mfzs.activity;

import android.app.Activity;
import android.os.Bundle;

import com.beldavio.mfzs.actionview.ChatActionView;
import com.beldavio.mfzs.actionview.ChatMode;

/**
 * A chat as a screen of its own: the friend, guild or game (EXTRA_OBJECT) shown by ChatActionView.
 */
public class ChatActivity extends Activity {
    /** The chat screen while it exists (a removed friend's chat is closed through it). */
    public static ChatActivity instance;
    /** Cleared by the friend list before it opens a chat; the chat to show comes from the intent. */
    public static Object pendingChat;
    private ChatActionView chatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Object target = getIntent().getSerializableExtra("EXTRA_OBJECT");
        chatView = new ChatActionView(this, null);
        chatView.hideHeader();
        chatView.setTarget(target, ChatMode.normal);
        setContentView(chatView.createView(true, null, this));
        chatView.initHandler();
        chatView.show();
    }

    @Override
    protected void onDestroy() {
        chatView.hide(true);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
