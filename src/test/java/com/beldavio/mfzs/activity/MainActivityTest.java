package com.beldavio.mfzs.activity;

import static com.beldavio.mfzs.activity.ProfileActivityTest.waitFor;
import static com.beldavio.mfzs.testsupport.ApiServer.call;
import static com.beldavio.mfzs.testsupport.Device.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.NotifierItem;
import com.beldavio.mfzs.utils.board.Forum;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;
import com.espian.showcaseview.ShowcaseView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void reset() throws Exception {
        ApiServer.reset();
    }

    @After
    public void plainEdition() {
        AppConfig.customStyle = false;
    }

    @Test
    public void gamesTabListsTheServersGamesUnderTheGuideAndPullReloadsThem() {
        AppConfig.customStyle = true;
        install("com.example.wanyougame");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // first run: the guide is over the screen
        assertNotNull(find(main.getWindow().getDecorView(), ShowcaseView.class));
        ListView list = list(main, 0);
        waitFor(() -> rows(list).contains("Wanyou Game"));

        install("jp.co.arttec.satbox.monsterscoin_official");
        pull(main, 0);
        waitFor(() -> rows(list).contains("Monster Coins"));
        assertTrue(rows(list).contains("Wanyou Game"));
    }

    @Test
    public void guildTabAsksForLoginWhenSignedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_guilds).performClick();
        pull(main, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guildTabListsTheUsersGuilds() throws Exception {
        String token = Forum.signUp("ann@example.com").token;
        call(token, "m", "group_save", "act", "1", "name", "Knights", "appid", "1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_guilds).performClick();
        ListView list = list(main, 1);
        waitFor(() -> rows(list).contains("Knights"));
    }

    @Test
    public void aLoginResultLoadsTheGuildTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_guilds).performClick();
        String token = Forum.signUp("ann@example.com").token;
        call(token, "m", "group_save", "act", "1", "name", "Knights", "appid", "1001");
        // SelectLoginResultHandler forwards the login's result to the main screen
        GlobalApplication.mainHandler.sendEmptyMessage(1);
        ListView list = list(main, 1);
        waitFor(() -> rows(list).contains("Knights"));
    }

    @Test
    public void backWarnsOnceThenLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.msg_exit_message), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void friendsTabListsFriendsWithTheirUnreadCountsAndOpensTheirChat() throws Exception {
        String ann = Forum.signUp("ann@example.com").token;
        UserAccount bob = Forum.register("bob@example.com");
        String annId = AccountUtils.getUserId();
        call(bob.token, "m", "friends", "act", "1", "fid", annId);
        call(ann, "m", "friends", "act", "1", "fid", bob.accountId);
        unread(bob.accountId, 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_friends).performClick();
        ListView list = list(main, 2);
        waitFor(() -> rows(list).contains("bob"));
        View row = row(list, "bob");
        assertEquals("2", ((TextView) row.findViewById(R.id.badge)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.accountId, ((FriendItem) chat.getSerializableExtra("EXTRA_OBJECT")).id);
    }

    @Test
    public void awardTabShowsItsBoard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_award).performClick();
        ViewGroup content = (ViewGroup) page(main, 3).findViewById(R.id.layout_content);
        assertTrue(content.getChildCount() > 0);
        assertTrue(main.findViewById(R.id.tab_award).isSelected());
    }

    // ---- helpers ----

    private static View page(MainActivity main, int tab) {
        return main.getSupportFragmentManager().findFragmentByTag("menu" + tab).getView();
    }

    private static ListView list(MainActivity main, int tab) {
        return (ListView) ((PullToRefreshBase) page(main, tab).findViewById(R.id.pull_refresh_list)).h();
    }

    /** Pulls the tab's list down to refresh, as the user does. */
    private static void pull(MainActivity main, int tab) {
        ((PullToRefreshBase) page(main, tab).findViewById(R.id.pull_refresh_list)).n();
    }

    /** The texts of the list's rows as laid out. */
    private static String rows(ListView list) {
        layout(list);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(text(list.getChildAt(i))).append('\n');
        }
        return texts.toString();
    }

    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Keeps count chat messages from the friend unread, as the chat does when they arrive. */
    private static void unread(String friendId, int count) {
        NotifierItem item = new NotifierItem();
        item.type = 14;
        item.friendId = friendId;
        for (int i = 0; i < count; i++) {
            RuntimeEnvironment.getApplication().getContentResolver().insert(NotifierProvider.CONTENT_URI,
                    NotifierProvider.toContentValues(item));
        }
    }
}
