package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.xmpp.muc.ChatSession;
import com.beldavio.mfzs.xmpp.muc.MucEvent;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

/**
 * The chat connection's news (what = a MucEvent's ordinal) shown on the chat page: the status bar,
 * whether messages can be sent, and the chat's unread count cleared once it is joined.
 */
final class XmppMessageHandler extends Handler {
    final ChatActionView owner;

    XmppMessageHandler(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what < 0 || msg.what >= MucEvent.values().length) {
            return;
        }
        switch (MucEvent.values()[msg.what]) {
            case reconnectionSuccessful:
                // The rooms were joined again with the connection
                owner.connected = owner.mucManager != null && owner.mucManager.room != null;
                owner.updateXmppStatus(false, View.GONE, 0, "");
                break;
            case connenct:
            case wanyou:
                owner.updateXmppStatus(false, View.GONE, 0, "");
                break;
            case reconnectingIn:
                owner.connected = false;
                owner.updateXmppStatus(false, View.VISIBLE, R.drawable.ico_message_error,
                        owner.context2.getString(R.string.chat_reconnecting, msg.obj));
                break;
            case reconnectionFailed:
            case connectionClosedOnError:
            case connectionClosed:
                owner.connected = false;
                owner.updateXmppStatus(true, View.VISIBLE, R.drawable.ico_message_error,
                        owner.context2.getString(R.string.chat_offline));
                break;
            case roomjoined:
                if (msg.obj != owner.mucManager) {
                    break;
                }
                owner.connected = true;
                owner.updateXmppStatus(false, View.GONE, 0, "");
                owner.postStringResource(owner.joinStringRes);
                Object target = ((ChatSession) msg.obj).target;
                if (target instanceof AppInfo) {
                    NotifierProvider.deleteByAppId(owner.context2, (AppInfo) target);
                } else if (target instanceof GroupInfo) {
                    NotifierProvider.deleteByGroup(owner.context2, (GroupInfo) target);
                } else if (target instanceof FriendItem) {
                    NotifierProvider.deleteByFriend(owner.context2, (FriendItem) target);
                }
                break;
            case roomfailed:
                if (msg.obj != owner.mucManager) {
                    break;
                }
                owner.connected = false;
                owner.updateXmppStatus(true, View.VISIBLE, R.drawable.ico_message_error,
                        owner.context2.getString(R.string.chat_join_failed));
                break;
            case roominfo:
                owner.scrollToBottomDelayed();
                break;
            default:
                break;
        }
    }
}
