package com.beldavio.mfzs.xmpp.muc;

import android.os.Handler;
import android.os.Message;

/**
 * One chat a screen takes part in: a game's or a guild's room, or a friend, by jid. XmppService
 * joins it and reports to its handler (what = a MucEvent's ordinal); room is set once joined.
 */
public final class ChatSession {
    final String jid;
    /** The AppInfo, GroupInfo or FriendItem chatted with. */
    public final Object target;
    final Handler handler;
    public volatile ChatRoom room;

    public ChatSession(String jid, Object target, Handler handler) {
        this.jid = jid;
        this.target = target;
        this.handler = handler;
    }

    /** The same id means the same chat. */
    public String getId() {
        return jid;
    }

    void post(MucEvent event, Object obj) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, event.ordinal(), obj));
        }
    }
}
