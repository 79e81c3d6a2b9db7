package com.beldavio.mfzs.xmpp.muc;

import org.jivesoftware.smackx.muc.MultiUserChat;

/** A joined chat: a multi-user room, or (muc null) a friend. */
public final class ChatRoom {
    /** The room's or the friend's bare jid. */
    public final String jid;
    final MultiUserChat muc;

    ChatRoom(String jid, MultiUserChat muc) {
        this.jid = jid;
        this.muc = muc;
    }
}
