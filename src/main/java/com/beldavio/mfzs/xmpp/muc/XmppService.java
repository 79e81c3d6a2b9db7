package com.beldavio.mfzs.xmpp.muc;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.NotifierItem;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONObject;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.util.XmppStringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat connection (bound by the chat screens, the floating icon and Mser): signs the
 * signed-in account in to the chat server (registering it there on its first connect), joins
 * game and guild rooms and friend chats, sends messages and stores the ones that come into
 * ChatProvider, counting them as unread (NotifierProvider) while their chat is not on screen.
 */
public class XmppService extends Service implements ConnectionListener, ReconnectionListener {
    public static final String TAG = "XmppService";
    /** Carries a message's fields (ChatProvider's JSON) next to its body. */
    static final String EXT_NAME = "chat";
    static final String EXT_NS = "urn:xmpp:beldavio:chat";

    /** The chat the chat screen shows now, if any. */
    private static volatile ChatSession shownChat;
    private final List<ChatSession> sessions = new CopyOnWriteArrayList<ChatSession>();
    private HandlerThread thread;
    /** Connecting, joining and leaving run here, one after another. */
    private Handler worker;
    private XMPPTCPConnection connection;
    /** The account's name in rooms: its localpart. */
    private String nick;
    private boolean closed;

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new HandlerThread(TAG);
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new XmppBinder(this);
    }

    @Override
    public void onDestroy() {
        sessions.clear();
        worker.post(this::disconnect);
        thread.quitSafely();
        super.onDestroy();
    }

    /** Joins the session's room (or friend) and reports roomjoined or roomfailed. */
    public void joinChat(ChatSession session) {
        sessions.add(session);
        worker.post(() -> join(session));
    }

    public void leaveChat(ChatSession session) {
        sessions.remove(session);
        if (shownChat == session) {
            shownChat = null;
        }
        worker.post(() -> leave(session));
    }

    /** Drops the connection and the joined chats, so the next join signs in the account now current. */
    public void reset() {
        for (ChatSession session : sessions) {
            session.room = null;
        }
        sessions.clear();
        worker.post(this::disconnect);
    }

    /**
     * Sends a stored message to its session's room or friend (on the caller's thread) and records
     * the result: sending failed (1), sent to a friend (3); a room's message counts as sent once
     * the room echoes it.
     */
    public boolean sendMessage(ChatSession session, ChatMessage message) {
        try {
            StandardExtensionElement fields = StandardExtensionElement.builder(EXT_NAME, EXT_NS)
                    .setText(ChatProvider.toJson(message).toString()).build();
            String body = TextUtils.isEmpty(message.body) ? message.urlRemote : message.body;
            ChatRoom room = session.room;
            if (room.muc != null) {
                room.muc.sendMessage(room.muc.buildMessage().setBody(body).addExtension(fields));
            } else {
                connection.sendStanza(connection.getStanzaFactory().buildMessageStanza()
                        .to(JidCreate.entityBareFrom(room.jid)).ofType(Message.Type.chat)
                        .setBody(body).addExtension(fields).build());
                ChatProvider.updateStatus(this, message, 3);
            }
            return true;
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
            ChatProvider.updateStatus(this, message, 1);
            return false;
        }
    }

    private XMPPTCPConnection connection() throws Exception {
        if (connection != null && connection.isAuthenticated()) {
            return connection;
        }
        UserAccount account = AccountUtils.getCurrentAccount();
        if (account == null) {
            throw new IllegalStateException("Not signed in");
        }
        if (connection == null) {
            nick = XmppStringUtils.parseLocalpart(account.jid);
            connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(getString(R.string.chat_domain))
                    .setHostAddressByNameOrIp(getString(R.string.chat_host))
                    .setPort(Integer.parseInt(getString(R.string.chat_port)))
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .setUsernameAndPassword(nick, account.passwd)
                    .build());
            connection.addConnectionListener(this);
            connection.addAsyncStanzaListener(this::onStanza, StanzaTypeFilter.MESSAGE);
            ReconnectionManager.getInstanceFor(connection).addReconnectionListener(this);
            MultiUserChatManager.getInstanceFor(connection).setAutoJoinOnReconnect(true);
        }
        if (!connection.isConnected()) {
            connection.connect();
        }
        try {
            connection.login();
        } catch (XMPPException e) {
            // The account's first connect: the chat server learns it by in-band registration
            AccountManager accounts = AccountManager.getInstance(connection);
            accounts.sensitiveOperationOverInsecureConnection(true);
            accounts.createAccount(Localpart.from(nick), account.passwd);
            connection.login();
        }
        ReconnectionManager.getInstanceFor(connection).enableAutomaticReconnection();
        return connection;
    }

    private void disconnect() {
        if (connection != null) {
            ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection();
            connection.disconnect();
            connection = null;
        }
    }

    private void join(ChatSession session) {
        try {
            XMPPTCPConnection conn = connection();
            EntityBareJid jid = JidCreate.entityBareFrom(session.jid);
            MultiUserChat muc = null;
            if (jid.getDomain().toString().equals(getString(R.string.chat_muc_domain))) {
                muc = MultiUserChatManager.getInstanceFor(conn).getMultiUserChat(jid);
                if (!muc.isJoined()) {
                    muc.join(muc.getEnterConfigurationBuilder(Resourcepart.from(nick)).requestNoHistory().build());
                }
            }
            if (sessions.contains(session)) {
                session.room = new ChatRoom(jid.toString(), muc);
                session.post(MucEvent.roomjoined, session);
            }
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
            session.post(MucEvent.roomfailed, session);
        }
    }

    private void leave(ChatSession session) {
        ChatRoom room = session.room;
        session.room = null;
        try {
            if (room != null && room.muc != null && room.muc.isJoined() && find(room.jid) == null) {
                room.muc.leave();
            }
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    private ChatSession find(String jid) {
        for (ChatSession session : sessions) {
            if (session.room != null && session.room.jid.equals(jid)) {
                return session;
            }
        }
        return null;
    }

    /** A message from a room or a friend (on Smack's thread). */
    private void onStanza(Stanza stanza) {
        Message stanzaMessage = (Message) stanza;
        if (stanzaMessage.getBody() == null || stanza.getFrom() == null) {
            return;
        }
        boolean roomMessage = stanzaMessage.getType() == Message.Type.groupchat;
        String jid = stanza.getFrom().asBareJid().toString();
        String from = roomMessage ? stanza.getFrom().getResourceOrEmpty().toString() : stanza.getFrom().getLocalpartOrNull().toString();
        ChatMessage message = toChatMessage(stanzaMessage, from);
        if (roomMessage && from.equals(nick)) {
            // The room's echo of a message sent here: now it is sent
            ChatProvider.updateStatus(this, message, 3);
            return;
        }
        ChatSession session = find(jid);
        if (roomMessage && session == null) {
            return;
        }
        message.direction = 1;
        message.deliveryStatus = 3;
        Object target = session != null ? session.target : null;
        NotifierItem unread = new NotifierItem();
        if (target instanceof AppInfo) {
            message.category = 1;
            message.appId = ((AppInfo) target).appId;
            unread.type = 10;
        } else if (target instanceof GroupInfo) {
            GroupInfo group = (GroupInfo) target;
            message.category = 2;
            message.gid = group.groupId;
            message.appId = group.app != null ? group.app.appId : null;
            unread.type = 12;
        } else {
            message.category = 3;
            message.friendId = from;
            unread.type = 14;
        }
        ChatProvider.insertMessage(this, message, jid);
        if (!isOpen(jid)) {
            unread.appId = message.appId;
            unread.guildId = message.gid;
            unread.friendId = message.friendId;
            unread.title = message.sendName;
            unread.content = message.body;
            unread.account = AccountUtils.getCurrentAccount();
            getContentResolver().insert(NotifierProvider.CONTENT_URI, NotifierProvider.toContentValues(unread));
        }
        if (session != null) {
            session.post(MucEvent.roominfo, message);
        }
    }

    /** The app's fields when the sender is the app, otherwise a text from that name. */
    private static ChatMessage toChatMessage(Message stanza, String from) {
        StandardExtensionElement fields = (StandardExtensionElement) stanza.getExtensionElement(EXT_NAME, EXT_NS);
        ChatMessage message = null;
        if (fields != null) {
            try {
                message = ChatProvider.fromJson(new JSONObject(fields.getText()));
            } catch (Exception e) {
                LogUtils.logException(TAG, e);
            }
        }
        if (message == null) {
            message = new ChatMessage();
            message.type = 1;
            message.body = stanza.getBody();
            message.sendName = from;
            message.sendId = from;
            message.sendDate = System.currentTimeMillis() / 1000;
        }
        return message;
    }

    /** Whether the chat screen shows the chat of this jid now. */
    private static boolean isOpen(String jid) {
        ChatSession shown = shownChat;
        return shown != null && shown.room != null && shown.room.jid.equals(jid);
    }

    /** Set by the chat screen as it shows a chat (null as it hides). */
    public static void setShownChat(ChatSession session) {
        shownChat = session;
    }

    public static boolean isAppChatOpen(String appId) {
        ChatSession shown = shownChat;
        return shown != null && shown.target instanceof AppInfo && appId.equals(((AppInfo) shown.target).appId);
    }

    public static boolean isGuildChatOpen(String guildId) {
        ChatSession shown = shownChat;
        return shown != null && shown.target instanceof GroupInfo && guildId.equals(((GroupInfo) shown.target).groupId);
    }

    public static boolean isFriendChatOpen(String friendId) {
        ChatSession shown = shownChat;
        return shown != null && shown.target instanceof FriendItem && friendId.equals(((FriendItem) shown.target).id);
    }

    private void postAll(MucEvent event, Object obj) {
        for (ChatSession session : sessions) {
            session.post(event, obj);
        }
    }

    @Override
    public void authenticated(XMPPConnection conn, boolean resumed) {
        postAll(closed ? MucEvent.reconnectionSuccessful : MucEvent.connenct, null);
        closed = false;
    }

    @Override
    public void connectionClosed() {
        postAll(MucEvent.connectionClosed, null);
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        closed = true;
        postAll(MucEvent.connectionClosedOnError, null);
    }

    @Override
    public void reconnectingIn(int seconds) {
        postAll(MucEvent.reconnectingIn, seconds);
    }

    @Override
    public void reconnectionFailed(Exception e) {
        postAll(MucEvent.reconnectionFailed, null);
    }
}
