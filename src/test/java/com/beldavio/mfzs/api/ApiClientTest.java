package com.beldavio.mfzs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.board.Forum;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ApiClient's calls as the API server stand-in answers them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private Application app;
    private ApiClient client;

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
        app = RuntimeEnvironment.getApplication();
        client = ApiClient.getInstance(app);
    }

    @Test
    public void topicListParsesTopicsWithTheirRepliesCount() throws Exception {
        Forum.signUp("bob@example.com");
        Topic topic = Forum.topic("Best team?", "Which heroes do you take?");
        for (String text : new String[] {"Mages", "Archers"}) {
            Forum.post(topic, null, text);
        }

        List topics = client.getTopicList("1001", null, 0);

        assertEquals(1, topics.size());
        Topic listed = (Topic) topics.get(0);
        assertEquals("Best team?", listed.title);
        assertEquals(2, listed.replyCount);
        assertEquals("bob", listed.owner.nickname);
    }

    @Test
    public void anUploadReportsProgressToItsListener() throws Exception {
        Forum.signUp("bob@example.com");
        File photo = File.createTempFile("photo", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[64 * 1024]);
        out.close();
        ChatMessage message = new ChatMessage();
        message.type = 2; // a picture
        message.urlLocal = Uri.fromFile(photo).toString();
        final List<Long> sent = new ArrayList<Long>();
        ProgressHttpEntity entity = client.createTransRequest(message, sent::add);

        JSONObject trans = new JSONObject(client.execute(entity)).getJSONObject("data").getJSONObject("trans");

        assertTrue(sent.size() > 1);
        assertEquals(entity.getContentLength(), (long) sent.get(sent.size() - 1));
        assertEquals(message.getMsgId(), trans.getString("transid"));
        assertFalse(trans.getString("url").isEmpty());
    }

    @Test
    public void aCallNeedingSignInWithoutOneBroadcastsTokenInvalid() {
        client.getReminders();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(ResponseChecker.ACTION_TOKEN_INVALID, sent.get(sent.size() - 1).getAction());
    }
}
