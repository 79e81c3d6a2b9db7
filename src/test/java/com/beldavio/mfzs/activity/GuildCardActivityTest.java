package com.beldavio.mfzs.activity;

import static com.beldavio.mfzs.activity.ProfileActivityTest.waitFor;
import static com.beldavio.mfzs.testsupport.ApiServer.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.board.Forum;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A joined guild shows among the user's guilds and opens its card. */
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
    public void aJoinedGuildIsListedAndOpened() throws Exception {
        String bob = Forum.signUp("bob@example.com").token;
        String gid = new JSONObject(call(bob, "m", "group_save", "act", "1", "name", "Knights", "appid", "1001"))
                .getJSONObject("data").getString("gid");
        // the game's guild page joins it (GameGroupActivityTest); here the server is asked directly
        call(Forum.signUp("ann@example.com").token, "m", "group_join", "gid", gid);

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
