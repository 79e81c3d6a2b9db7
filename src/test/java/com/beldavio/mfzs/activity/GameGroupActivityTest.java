package com.beldavio.mfzs.activity;

import static com.beldavio.mfzs.activity.ProfileActivityTest.waitFor;
import static com.beldavio.mfzs.testsupport.ApiServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.fragment.ForumFragment;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.PostInfo;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.testsupport.Device;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.board.Forum;
import com.beldavio.mfzs.xmpp.muc.XmppService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A game row of the main screen opens the game's own screen with the game's tabs. */
@RunWith(RobolectricTestRunner.class)
public class GameGroupActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    private ServiceController<XmppService> chat;

    @Before
    public void reset() throws Exception {
        ApiServer.reset();
        // the chat tab binds the chat service
        chat = Device.bindChat();
    }

    @After
    public void stopChat() {
        chat.destroy();
    }

    @Test
    public void aGameOpensItsScreenWithItsTabs() throws Exception {
        String bob = Forum.register("bob@example.com").token;
        call(bob, "m", "group_save", "act", "1", "name", "Knights", "appid", "1001");
        call(bob, "m", "group_save", "act", "1", "name", "Archers", "appid", "1001");
        String ann = Forum.signUp("ann@example.com").token;
        Device.install("com.example.wanyougame");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) ((PullToRefreshBase) main.getSupportFragmentManager().findFragmentByTag("menu0")
                .getView().findViewById(R.id.pull_refresh_list)).h();
        waitFor(() -> list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GameGroupActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Wanyou Game", ((AppInfo) open.getSerializableExtra("EXTRA_APP")).name);

        GameGroupActivity game = Robolectric.buildActivity(GameGroupActivity.class, open).setup().get();
        assertEquals("Wanyou Game", ((TextView) game.findViewById(R.id.header_center)).getText().toString());
        LinearLayout tabs = (LinearLayout) game.findViewById(R.id.tabs);
        // the game has chat (7), forum (6), guild ranking (10) and welfare (3) features
        assertEquals(4, tabs.getChildCount());
        assertEquals(game.getString(R.string.game_group_title_msg), ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(game.getString(R.string.game_group_title_forum), ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(game.getString(R.string.game_group_title_rank), ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals(game.getString(R.string.game_group_title_award), ((TextView) tabs.getChildAt(3)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
        ViewPager pager = (ViewPager) game.findViewById(R.id.pager);
        // the tab shown loads its content
        assertTrue(((BaseGameFragment) AppUtils.getPagerFragment(game, pager, 0)).loaded);

        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertTrue(((ForumFragment) AppUtils.getPagerFragment(game, pager, 1)).loaded);

        // the guild page lists the game's guilds from the server; a tap joins one
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ((PullToRefreshBase) AppUtils.getPagerFragment(game, pager, 2).getView()
                .findViewById(R.id.pull_refresh_grid)).h();
        waitFor(() -> grid.getAdapter().getCount() == 2);
        View archers = grid.getAdapter().getView(1, null, grid);
        assertEquals("Archers", ((TextView) archers.findViewById(R.id.tvName)).getText().toString());
        archers.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        waitFor(() -> game.getString(R.string.guild_join_done).equals(ShadowToast.getTextOfLatestToast()));
        JSONArray mine = new JSONObject(call(ann, "m", "group_my")).getJSONArray("data");
        assertEquals(1, mine.length());
        assertEquals("Archers", mine.getJSONObject(0).getString("name"));
    }

    @Test
    public void theGamesPagesAreRebuiltWhenTheScreenIsRecreated() throws Exception {
        AppInfo app = AppInfo.fromJson(new JSONObject(
                "{\"appid\":\"1001\",\"pkg\":\"com.example.wanyougame\",\"name\":\"Wanyou Game\",\"f\":[{\"mid\":6},{\"mid\":3}]}"));
        ActivityController<GameGroupActivity> controller = Robolectric.buildActivity(GameGroupActivity.class,
                new Intent().putExtra("EXTRA_APP", app)).setup();
        // a rotation: the pager's pages come back through their no-argument constructors
        controller.recreate();
        GameGroupActivity game = controller.get();
        ViewPager pager = (ViewPager) game.findViewById(R.id.pager);
        View forum = AppUtils.getPagerFragment(game, pager, 0).getView();
        ArrayList<View> newTopic = new ArrayList<View>();
        forum.findViewsWithText(newTopic, game.getString(R.string.header_title_new_topic), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, newTopic.size());

        // the welfare page still lists this game's gifts alone
        ((LinearLayout) game.findViewById(R.id.tabs)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView gifts = (ListView) AppUtils.getPagerFragment(game, pager, 1).getView().findViewById(R.id.list);
        waitFor(() -> gifts.getCount() > 1);
        assertEquals("Starter pack", ((PostInfo) gifts.getItemAtPosition(0)).subject);
        assertEquals("Guild pack", ((PostInfo) gifts.getItemAtPosition(1)).subject);
    }

    @Test
    public void theGamesIconOpensItsIntroductionWithTheServersDetail() throws Exception {
        AppInfo app = AppInfo.fromJson(new JSONObject(
                "{\"appid\":\"1001\",\"pkg\":\"com.example.wanyougame\",\"name\":\"Wanyou Game\",\"f\":[]}"));
        GameGroupActivity game = Robolectric.buildActivity(GameGroupActivity.class,
                new Intent().putExtra("EXTRA_APP", app)).setup().get();
        game.findViewById(R.id.imgIco).performClick();
        Intent open = shadowOf(game).getNextStartedActivity();
        assertEquals(GameIntroActivity.class.getName(), open.getComponent().getClassName());

        GameIntroActivity intro = Robolectric.buildActivity(GameIntroActivity.class, open).setup().get();
        TextView text = (TextView) intro.findViewById(R.id.tvIntro);
        waitFor(() -> text.length() > 0);
        assertEquals("A card battle game.", text.getText().toString());
    }
}
