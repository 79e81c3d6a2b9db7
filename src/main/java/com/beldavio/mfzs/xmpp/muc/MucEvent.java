package com.beldavio.mfzs.xmpp.muc;

/**
 * What XmppService reports to a chat's handler, as Message.what = ordinal(). connenct: signed in;
 * reconnectingIn: obj the seconds left; roomjoined/roomfailed: obj the ChatSession; roominfo: a
 * message came into the room, obj the ChatMessage. wanyou (the partner app Wanyou holds the chat)
 * is handled by FloatingMessageHandler but not sent by XmppService.
 */
public enum MucEvent {
    connenct,
    reconnectionSuccessful,
    reconnectionFailed,
    reconnectingIn,
    connectionClosedOnError,
    connectionClosed,
    roomjoined,
    roomfailed,
    wanyou,
    roominfo
}
