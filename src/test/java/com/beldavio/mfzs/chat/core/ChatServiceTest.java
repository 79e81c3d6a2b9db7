package com.beldavio.mfzs.chat.core;

import static com.beldavio.mfzs.testsupport.ApiServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.beldavio.mfzs.SplashActivity;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.board.Forum;
import com.selritra.service.logic.ChatSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start();
    }

    @Before
    public void resetServer() throws Exception {
        ApiServer.reset();
    }

    @After
    public void signOutOfTheChat() {
        // The chat's singleton outlives the test; the next test starts with nobody signed in
        ChatSession.getInstance().account = null;
    }

    @Test
    public void friendRequestAndGuildInvitationAreNotifiedAndOpenTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserAccount ann = Forum.signUp("ann@example.com");
        ChatSession.getInstance().initialize();
        // Bob asks Ann to be his friend and invites her into his guild
        String bob = Forum.register("bob@example.com").token;
        call(bob, "m", "friends", "act", "1", "fid", ann.accountId);
        String gid = new JSONObject(call(bob, "m", "group_save", "act", "1", "name", "Bob's guild"))
                .getJSONObject("data").getString("gid");
        call(bob, "m", "group_invite", "opt", "invite_users", "gid", gid, "fid", ann.accountId);

        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class,
                new Intent("com.chat.start")).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification friend = null;
        Notification message = null;
        for (int i = 0; i < 50 && (friend == null || message == null); i++) {
            Thread.sleep(100);
            friend = shadowOf(manager).getNotification("friend", 1001);
            message = shadowOf(manager).getNotification("message", 1001);
        }
        service.get().timer.cancel();
        assertNotNull(friend);
        assertNotNull(message);
        assertEquals("bob wants to be your friend",
                shadowOf(friend).getContentTitle().toString());
        assertEquals("Join the guild Bob's guild", shadowOf(message).getContentText().toString());
        Intent friendIntent = shadowOf(friend.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), friendIntent.getComponent().getClassName());
        assertEquals("friends_apply", friendIntent.getStringExtra("direction"));
        assertEquals("message_center",
                shadowOf(message.contentIntent).getSavedIntent().getStringExtra("direction"));
    }
}
