package com.beldavio.mfzs.activity;

import static com.beldavio.mfzs.activity.ProfileActivityTest.waitFor;
import static com.beldavio.mfzs.testsupport.ApiServer.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.board.Forum;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A game's guild is joined, then shows among the user's guilds and opens its card. */
@RunWith(RobolectricTestRunner.class)
public class GuildCardActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void reset() throws Exception {
        ApiServer.reset();
    }

    @Test
    public void aGuildFoundInItsGameIsJoinedListedAndOpened() throws Exception {
        String bob = Forum.signUp("bob@example.com").token;
        call(bob, "m", "group_save", "act", "1", "name", "Knights", "appid", "1001");
        Forum.signUp("ann@example.com");

        // the game's guilds show under its guild ranking (mid 10)
        AppInfo game = AppInfo.fromJson(new JSONObject("{\"appid\":\"1001\",\"pkg\":\"com.example.wanyougame\","
                + "\"name\":\"Wanyou Game\",\"enable\":\"1\",\"f\":[{\"mid\":10,\"name\":\"Guilds\"}]}"));
        GameGroupActivity screen = Robolectric.buildActivity(GameGroupActivity.class,
                new Intent().putExtra("EXTRA_APP", game)).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        GridView grid = (GridView) ((PullToRefreshBase) AppUtils.getPagerFragment(screen, pager, 0).getView()
                .findViewById(R.id.pull_refresh_grid)).h();
        waitFor(() -> grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        waitFor(() -> screen.getString(R.string.guild_join_done).equals(ShadowToast.getTextOfLatestToast()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_guilds).performClick();
        ListView guilds = (ListView) ((PullToRefreshBase) main.getSupportFragmentManager().findFragmentByTag("menu1")
                .getView().findViewById(R.id.pull_refresh_list)).h();
        waitFor(() -> guilds.getAdapter().getCount() > guilds.getHeaderViewsCount() + guilds.getFooterViewsCount());
        int first = guilds.getHeaderViewsCount();
        guilds.getAdapter().getView(first, null, guilds).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("Knights", ((GroupInfo) open.getSerializableExtra("EXTRA_GUILD")).name);
        GuildCardActivity card = Robolectric.buildActivity(GuildCardActivity.class, open).setup().get();
        assertEquals("Knights", ((EditText) card.findViewById(R.id.edt_guild_name)).getText().toString());
        assertEquals("Wanyou Game", ((TextView) card.findViewById(R.id.tv_guild_game)).getText().toString());
    }
}
