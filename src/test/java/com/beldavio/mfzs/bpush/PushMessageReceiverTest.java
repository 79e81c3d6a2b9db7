package com.beldavio.mfzs.bpush;

import static com.beldavio.mfzs.testsupport.Device.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldavio.mfzs.AppConfig;
import com.beldavio.mfzs.CustomActionManager;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.SplashActivity;
import com.beldavio.mfzs.activity.TopicDetailActivity;
import com.beldavio.mfzs.activity.WalkActivity;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.services.DownloadService;
import com.beldavio.mfzs.services.NotifierService;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.testsupport.BackgroundTasks;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.board.Forum;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Push messages and the bind result as the push SDK delivers them, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    private static final String BASE = "http://localhost:18808/";
    private static final String GAME = "com.example.wanyougame";

    private BackgroundTasks tasks;
    private Application app;
    private NotificationManager notifications;

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        tasks = new BackgroundTasks();
    }

    @Test
    public void webAndGameMessagesOpenTheirPages() throws Exception {
        push("{\"type\":2,\"title\":\"Events\",\"content\":\"New event\",\"url\":\"" + BASE + "web/events\"}");
        assertEquals("Events / New event", shown(2));
        assertEquals(BASE + "web/events", open(2, WalkActivity.class).getStringExtra("EXTRA_MSG_URL"));

        // a gift: its page on the server
        push("{\"type\":8,\"title\":\"A gift for you\",\"content\":\"Open it\",\"gift_id\":\"g1\"}");
        String gift = open(8, WalkActivity.class).getStringExtra("EXTRA_MSG_URL");
        assertTrue(ApiServer.page(gift).contains("<title>Starter pack</title>"));

        // news of a game: its strategy page
        push("{\"type\":3,\"title\":\"Wanyou Game\",\"content\":\"New guide\",\"pkg\":\"" + GAME + "\"}");
        Intent page = open(3, WalkActivity.class);
        assertEquals(GAME, page.getStringExtra("EXTRA_MSG_PACKAGE"));
        assertNull(page.getStringExtra("EXTRA_MSG_URL"));
    }

    @Test
    public void topicMessageFetchesTheTopicAndOpensIt() throws Exception {
        Forum.signUp("ann@example.com");
        String id = Forum.topic("Best team?", "Which heroes do you take?").topicId;

        push("{\"type\":9,\"title\":\"New reply\",\"content\":\"Someone answered\",\"topic_id\":\"" + id + "\"}");
        Topic topic = (Topic) open(9, TopicDetailActivity.class).getSerializableExtra("EXTRA_TOPIC");
        assertEquals("Best team?", topic.title);
    }

    @Test
    public void chatMessagesOfTheSignedInUserAddUpAndFriendRequestsOpenTheirList() throws Exception {
        String me = Forum.signUp("ann@example.com").accountId;
        // the daily sync stores the game whose room writes
        install(GAME);
        CustomActionManager.downloadActionIcons();
        tasks.settle();
        push("{\"type\":10,\"title\":\"Wanyou Game\",\"content\":\"hi\",\"appid\":\"1001\"}");
        assertEquals("New chat messages / Wanyou Game: 1 new messages", shown(100));
        push("{\"type\":10,\"title\":\"Wanyou Game\",\"content\":\"who plays?\",\"appid\":\"1001\"}");
        push("{\"type\":14,\"title\":\"bob\",\"content\":\"hello\",\"fid\":\"77\",\"account\":\"" + me + "\"}");
        // another account's message on this phone is kept but not told
        push("{\"type\":14,\"title\":\"eve\",\"content\":\"psst\",\"fid\":\"78\",\"account\":\"someone-else\"}");
        assertEquals("New chat messages / 2 chats, 3 new messages", shown(100));
        assertEquals("message_center", open(100, SplashActivity.class).getStringExtra("direction"));

        push("{\"type\":17,\"title\":\"Friend request\",\"content\":\"bob wants to be your friend\",\"fid\":\"77\"}");
        assertEquals("friends_apply", open(17, SplashActivity.class).getStringExtra("direction"));
        assertEquals(1, NotifierProvider.getUnreadCountType1718(app));
    }

    @Test
    public void downloadMessageDownloadsTheFileAndOffersIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        push("{\"type\":5,\"title\":\"Skins\",\"content\":\"Get the skin pack\",\"url\":\"" + BASE + "icons/skins.png\"}");
        notification(5).contentIntent.send();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        tasks.settle();
        File file = new File(AppConfig.baseDir, "skins.png");
        assertTrue(file.length() > 0);
        assertEquals(app.getString(R.string.download_saved, file.getPath()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameMessagesRefreshTheStoredGames() throws Exception {
        install(GAME);
        push("{\"type\":7,\"title\":\"Wanyou Game\",\"content\":\"New tools\",\"appid\":\"1001\",\"pkg\":\"" + GAME + "\"}");
        assertEquals("Wanyou Game", AppUtils.getAppInfo(app, GAME).name);
        Intent page = open(7, WalkActivity.class);
        assertEquals("1001", page.getStringExtra("EXTRA_MSG_APPID"));
        assertEquals(GAME, page.getStringExtra("EXTRA_MSG_PACKAGE"));

        // new actions: the whole list is synced again, hot games with it
        push("{\"type\":6,\"title\":\"New actions\",\"content\":\"Try them\"}");
        assertEquals(2, AppUtils.getHotApps().size());
        assertNull(open(6, SplashActivity.class).getStringExtra("direction"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.beldavio.mfzs.action.ATTENTION_APP".equals(i.getAction())));
    }

    @Test
    public void changeOfAGameTheServerDoesNotKnowKeepsTheStoredGames() throws Exception {
        install(GAME);
        install("com.example.unknown");
        push("{\"type\":7,\"title\":\"Wanyou Game\",\"content\":\"New tools\",\"appid\":\"1001\",\"pkg\":\"" + GAME + "\"}");
        push("{\"type\":7,\"title\":\"Unknown\",\"content\":\"New tools\",\"pkg\":\"com.example.unknown\"}");
        assertNotNull(AppUtils.getAppInfo(app, GAME));
    }

    @Test
    public void badgeChangbaAndGroupNoticesReachTheUser() throws Exception {
        String me = Forum.signUp("ann@example.com").accountId;
        push("{\"type\":1,\"title\":\"Guides\",\"content\":\"3 new\",\"pkg\":\"" + GAME + "\",\"package_id\":\"1001-1\"}");
        Intent badge = lastBroadcast("com.beldavio.mfzs.action.MSR");
        assertEquals(3, badge.getIntExtra("MSG", 0));
        assertEquals(GAME, badge.getStringExtra("PACKAGENAME"));

        push("{\"type\":23,\"title\":\"Changba\",\"content\":\"bob brought you to the top\",\"account\":\"" + me + "\"}");
        assertNotNull(lastBroadcast("com.beldavio.mfzs.action.CHANGBA_FRIEND_BRING_TOP"));
        assertEquals("Changba / bob brought you to the top", shown(23));
        assertEquals(1, NotifierProvider.getUnreadCountType23());

        push("{\"type\":24,\"title\":\"For everyone\",\"content\":\"Double points today\",\"identity_type\":3}");
        assertNull(open(24, SplashActivity.class).getStringExtra("direction"));
    }

    @Test
    public void bindResultRegistersTheDeviceTokenAndSavesTheChannel() throws Exception {
        PushStarter.startWork(app);
        tasks.settle();
        String channel = app.getSharedPreferences("com.baidu.android.pushservice", Context.MODE_PRIVATE)
                .getString("channel_id", null);
        String saved = app.getSharedPreferences("appexpert.pkgpref.bp", Context.MODE_PRIVATE).getString("channel_bind", "{}");
        assertEquals(channel, new JSONObject(saved).getString("channel_id"));

        String sent = serverGot("m=device_token&act=1&");
        assertTrue(sent, sent.contains("device_token={") && sent.contains("\"channel_id\":\"" + channel + "\""));
    }

    /** The last request to the API server stand-in whose query holds the text, decoded, from its log. */
    private static String serverGot(String text) throws Exception {
        List<String> log = Files.readAllLines(ApiServer.LOG.toPath());
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).contains(text)) {
                return URLDecoder.decode(log.get(i).split(" ")[6], "UTF-8");
            }
        }
        throw new AssertionError("the server got no " + text);
    }

    /** Delivers a push message as the push SDK does, and lets the app's work finish. */
    private void push(String json) {
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", json));
        tasks.settle();
    }

    private Notification notification(int id) {
        Notification n = shadowOf(notifications).getNotification(id);
        assertNotNull("no notification " + id, n);
        return n;
    }

    /** The notification's two lines as the status bar shows them. */
    private String shown(int id) {
        View view = notification(id).contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(R.id.line1)).getText() + " / "
                + ((TextView) view.findViewById(R.id.line2)).getText();
    }

    /** Taps the notification: the service it starts opens a screen, which is returned. */
    private Intent open(int id, Class<?> screen) throws Exception {
        notification(id).contentIntent.send();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotifierService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(NotifierService.class, service).create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }
}
