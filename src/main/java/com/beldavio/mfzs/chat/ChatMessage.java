package com.beldavio.mfzs.chat;

import android.text.TextUtils;

import java.util.UUID;

/**
 * One chat message, as stored by ChatProvider (one field per column) and sent to a room.
 */
public final class ChatMessage {
    /** 1 game room, 2 guild, 3 friend. */
    public int category;
    public String appId;
    public String gid;
    public String friendId;
    /** 1 text, 2 picture, 4 voice, 5/11 titled notice, 12 quiz; 3 and 6-10 show centred. */
    public int type;
    /** 0 sent by this user, 1 received. */
    public int direction;
    /** 0 sending, 1 sending failed, 2 upload failed, 3 sent. */
    public int deliveryStatus;
    public String avatarUrl;
    public String sendUid;
    public String sendId;
    public String sendName;
    /** Seconds. */
    public long sendDate;
    /** The account the stored row belongs to. */
    public String receiveUid;
    /** The room (or friend) jid. */
    public String receiveId;
    public String receiveName;
    public long receiveDate;
    public String title;
    public String body;
    /** Picture (file URI) or voice (path) on this device. */
    public String urlLocal;
    /** Picture or voice on the server, once uploaded. */
    public String urlRemote;
    /** Page a tap opens. */
    public String link;
    /** Voice length in seconds. */
    public int duration;
    /** The quiz of a type 12 message, JSON. */
    public String extra;
    /** "1" when the sender speaks for the game. */
    public String authority;
    public String msgId;

    /** The message's id (also the upload's transid), made on first use. */
    public String getMsgId() {
        if (TextUtils.isEmpty(msgId)) {
            msgId = UUID.randomUUID().toString();
        }
        return msgId;
    }

    /** The local file when there is one, else the server's copy. */
    public String getMediaPath() {
        return !TextUtils.isEmpty(urlLocal) ? urlLocal : urlRemote;
    }

    public boolean isOutgoing() {
        return direction == 0;
    }
}
