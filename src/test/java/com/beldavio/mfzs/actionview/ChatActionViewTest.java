package com.beldavio.mfzs.actionview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.ChatActivity;
import com.beldavio.mfzs.activity.GameGroupActivity;
import com.beldavio.mfzs.activity.TransparentActivity;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.testsupport.ChatServer;
import com.beldavio.mfzs.testsupport.Device;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.board.Forum;
import com.beldavio.mfzs.xmpp.muc.ChatProvider;
import com.beldavio.mfzs.xmpp.muc.ChatSession;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;
import com.beldavio.mfzs.xmpp.muc.XmppService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** The chat room of a game (prosody and the API stand-in behind it). */
@RunWith(RobolectricTestRunner.class)
public class ChatActionViewTest {
    private static final String ROOM = "1001@conference.localhost";
    private Application app;
    private ServiceController<XmppService> service;
    private XMPPTCPConnection other;

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
        ChatServer.start();
    }

    @Before
    public void signIn() throws Exception {
        ApiServer.reset();
        app = RuntimeEnvironment.getApplication();
        Forum.signUp("ann@example.com");
        BaseActionView.instance = null;
        service = Device.bindChat();
    }

    @After
    public void close() {
        service.destroy();
        if (other != null) {
            other.disconnect();
        }
    }

    /** The microphone: what MediaRecorder writes, some sound. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[2000]);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            super.stop();
        }
    }

    @Test
    public void aTextComesBackFromTheRoomAsSentAndTheSameTextIsRefusedFor30s() {
        ChatActionView chat = openGameRoom();
        ((EditText) chat.rootView2.findViewById(R.id.input_content)).setText("hello room");
        chat.rootView2.findViewById(R.id.sendButton).performClick();
        await(() -> rows(chat) == 1 && row(chat, 0).deliveryStatus == 3);
        assertEquals("hello room", row(chat, 0).body);
        View sending = chat.listView.getAdapter().getView(0, null, chat.listView).findViewById(R.id.chat_sending);
        assertEquals(View.GONE, sending.getVisibility());

        ((EditText) chat.rootView2.findViewById(R.id.input_content)).setText("hello room");
        chat.rootView2.findViewById(R.id.sendButton).performClick();
        idle();
        assertEquals(1, rows(chat));
        // refused: the text stays in the box
        assertEquals("hello room", ((EditText) chat.rootView2.findViewById(R.id.input_content)).getText().toString());
    }

    @Test
    public void anotherPlayersMessageCountsUnreadUntilTheRoomIsOpened() throws Exception {
        // the floating icon's way into the room: joined, no chat screen
        AppInfo game = game();
        ChatSession floating = new ChatSession(ROOM, game, new Handler(Looper.getMainLooper()));
        service.get().joinChat(floating);
        await(() -> floating.room != null);

        MultiUserChat room = otherPlayerInRoom("bob");
        room.sendMessage("anyone for a raid?");
        await(() -> NotifierProvider.getUnreadCountByAppId(app, game) == 1);

        ChatActionView chat = openGameRoom();
        await(() -> rows(chat) == 1);
        assertEquals("anyone for a raid?", row(chat, 0).body);
        assertEquals("bob", row(chat, 0).sendName);
        assertEquals(0, NotifierProvider.getUnreadCountByAppId(app, game));
    }

    @Test
    public void aMessageInTheOpenChatTabIsNotCountedUnreadUntilTheScreenGoes() throws Exception {
        // joined by the floating icon too, so the room's messages still come once the screen is gone
        AppInfo game = game();
        ChatSession floating = new ChatSession(ROOM, game, new Handler(Looper.getMainLooper()));
        service.get().joinChat(floating);
        await(() -> floating.room != null);
        ActivityController<GameGroupActivity> screen = Robolectric.buildActivity(GameGroupActivity.class,
                new Intent().putExtra("EXTRA_APP", game)).setup();
        await(() -> ChatActionView.instance instanceof ChatActionView
                && ((ChatActionView) ChatActionView.instance).connected);
        ChatActionView chat = (ChatActionView) ChatActionView.instance;

        MultiUserChat room = otherPlayerInRoom("carl");
        room.sendMessage("anyone for a raid?");
        await(() -> rows(chat) == 1);
        assertEquals(0, NotifierProvider.getUnreadCountByAppId(app, game));

        screen.destroy();
        room.sendMessage("still there?");
        await(() -> NotifierProvider.getUnreadCountByAppId(app, game) == 1);
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aVoiceClipAndAPictureAreUploadedAndShown() throws Exception {
        ChatActionView chat = openGameRoom();
        chat.rootView2.findViewById(R.id.sendVoice).performClick();
        View speak = chat.rootView2.findViewById(R.id.butn_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        speak.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        Thread.sleep(2300);
        idle();
        speak.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        await(() -> rows(chat) == 1 && row(chat, 0).deliveryStatus == 3);
        assertEquals(4, row(chat, 0).type);
        assertTrue(row(chat, 0).duration >= 2);
        assertTrue(row(chat, 0).urlRemote.startsWith("http://localhost:" + ApiServer.PORT + "/files/"));

        chat.rootView2.findViewById(R.id.sendRich).performClick();
        await(() -> chat.rootView2.findViewById(R.id.rich).getVisibility() == View.VISIBLE);
        chat.rootView2.findViewById(R.id.rich_picture).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        Activity gallery = Robolectric.buildActivity(TransparentActivity.class, pick).create().get();
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        await(() -> rows(chat) == 2 && row(chat, 1).deliveryStatus == 3);
        assertEquals(2, row(chat, 1).type);
        assertTrue(row(chat, 1).urlRemote.startsWith("http://localhost:" + ApiServer.PORT + "/files/"));
    }

    @Test
    public void aFriendsChatCarriesMessagesBothWays() throws Exception {
        UserAccount bob = Forum.register("bob@example.com");
        XMPPTCPConnection phone = otherPlayer(bob.accountId, bob.passwd);
        StanzaCollector inbox = phone.createStanzaCollector(StanzaTypeFilter.MESSAGE);
        // what the friends tab's row opens
        FriendItem friend = FriendItem.fromJson(new JSONObject().put("id", bob.accountId)
                .put("nickname", "bob").put("jid", bob.jid));
        Intent open = new Intent(app, ChatActivity.class).putExtra("EXTRA_OBJECT", friend);
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ChatActionView chat = (ChatActionView) ChatActionView.instance;
        await(() -> chat.connected);
        assertEquals("bob", ((TextView) screen.findViewById(R.id.header_center)).getText().toString());

        ((EditText) chat.rootView2.findViewById(R.id.input_content)).setText("hi bob");
        chat.rootView2.findViewById(R.id.sendButton).performClick();
        await(() -> rows(chat) == 1 && row(chat, 0).deliveryStatus == 3);
        assertEquals("hi bob", ((Message) inbox.nextResult()).getBody());

        phone.sendStanza(phone.getStanzaFactory().buildMessageStanza().to(JidCreate.entityBareFrom(
                AccountUtils.getCurrentAccount().jid)).ofType(Message.Type.chat).setBody("hi ann").build());
        await(() -> rows(chat) == 2);
        assertEquals("hi ann", row(chat, 1).body);
        assertTrue(!row(chat, 1).isOutgoing());
    }

    /** The chat screen on the game's room. */
    @Test
    public void aNoticeInTheRoomShowsItsTitleAndText() throws Exception {
        ChatActionView chat = openGameRoom();
        MultiUserChat room = otherPlayerInRoom("dora");
        // a message of type 5 in the app's own fields: a title above its text
        JSONObject notice = new JSONObject().put("type", 5).put("send_name", "dora").put("title", "Raid tonight")
                .put("message", "Meet at the gate");
        room.sendMessage(room.buildMessage().setBody("Meet at the gate").addExtension(
                StandardExtensionElement.builder("chat", "urn:xmpp:beldavio:chat").setText(notice.toString()).build()));
        await(() -> rows(chat) == 1);
        View row = chat.listView.getAdapter().getView(0, null, chat.listView);
        assertEquals("Raid tonight", ((TextView) row.findViewById(R.id.chat_title)).getText().toString());
        TextView text = (TextView) row.findViewById(R.id.chat_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Meet at the gate", text.getText().toString());
    }

    private ChatActionView openGameRoom() {
        Intent open = new Intent(app, ChatActivity.class).putExtra("EXTRA_OBJECT", game());
        Robolectric.buildActivity(ChatActivity.class, open).setup();
        await(() -> ChatActionView.instance instanceof ChatActionView
                && ((ChatActionView) ChatActionView.instance).connected);
        return (ChatActionView) ChatActionView.instance;
    }

    /** Another player (a new chat account each) in the game's room. */
    private MultiUserChat otherPlayerInRoom(String name) throws Exception {
        MultiUserChat room = MultiUserChatManager.getInstanceFor(otherPlayer(name, name + "pw"))
                .getMultiUserChat(JidCreate.entityBareFrom(ROOM));
        room.join(Resourcepart.from(name));
        return room;
    }

    /** Another player's device, signed in to the chat server. */
    private XMPPTCPConnection otherPlayer(String name, String password) throws Exception {
        other = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain("localhost")
                .setHostAddressByNameOrIp("127.0.0.1").setPort(ChatServer.PORT)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(name, password).build());
        other.connect();
        AccountManager accounts = AccountManager.getInstance(other);
        accounts.sensitiveOperationOverInsecureConnection(true);
        accounts.createAccount(Localpart.from(name), password);
        other.login();
        return other;
    }

    private static AppInfo game() {
        try {
            return AppInfo.fromJson(new JSONObject("{\"appid\":\"1001\",\"pkg\":\"com.example.wanyougame\","
                    + "\"name\":\"Wanyou Game\",\"jid\":\"" + ROOM + "\",\"f\":[{\"id\":\"1001-7\",\"mid\":7,\"name\":\"Chat\"}]}"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int rows(ChatActionView chat) {
        return chat.listView.getAdapter().getCount();
    }

    private static ChatMessage row(ChatActionView chat, int position) {
        return ChatProvider.fromCursor((Cursor) chat.listView.getAdapter().getItem(position));
    }

    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
