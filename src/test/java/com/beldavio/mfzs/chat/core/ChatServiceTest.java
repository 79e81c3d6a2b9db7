package com.beldavio.mfzs.chat.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.beldavio.mfzs.SplashActivity;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.AccountUtils;
import com.selritra.service.logic.ChatSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
        UserAccount ann = register("ann");
        AccountUtils.saveAccount(ann);
        ChatSession.getInstance().initialize();
        // Bob asks Ann to be his friend and invites her into his guild
        String bob = new JSONObject(call(null, "m", "login", "email", "bob@example.com", "password", "secret",
                "coopwd", "secret")).getJSONObject("data").getJSONObject("login").getString("token");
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

    /** Registers by mail through the app's client, as the login screen does. */
    private static UserAccount register(String name) {
        UserAccount user = new UserAccount();
        user.email = name + "@example.com";
        user.passwd = "secret";
        user.coopwd = "secret";
        AppConfig.coopwdEnabled = true;
        try {
            return ApiClient.getInstance(RuntimeEnvironment.getApplication()).login(user, null);
        } finally {
            AppConfig.coopwdEnabled = false;
        }
    }

    /** One module call to the server as the user with token (another device). */
    private static String call(String token, String... params) throws Exception {
        StringBuilder body = new StringBuilder(token != null ? "token=" + token : "uuid=test");
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + ApiServer.PORT + "/api").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
