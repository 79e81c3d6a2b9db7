package com.beldavio.mfzs.utils.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.ChangbaBoardActivity;
import com.beldavio.mfzs.activity.SelfBringTopActiviity;
import com.beldavio.mfzs.model.BoardEntry;
import com.beldavio.mfzs.model.TaggedList;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.utils.TimeUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The Changba fans board (action 17): who is on top, following them, begging fans, the time on top. */
@RunWith(RobolectricTestRunner.class)
public class ChangbaBoardFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void reset() throws Exception {
        ApiServer.reset();
    }

    @Test
    public void listsTheBoardFollowsAUserBegsFansAndCountsDownTheTimeOnTop() throws Exception {
        UserAccount carl = onTheBoard("carl@example.com");
        onTheBoard("dan@example.com");
        Forum.signUp("ann@example.com");
        Forum.bindChangba();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangbaBoardActivity.class);
        intent.putExtra("EXTRA_APP", Forum.GAME);
        ChangbaBoardActivity activity = Robolectric.buildActivity(ChangbaBoardActivity.class, intent).setup().get();
        ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                activity.findViewById(R.id.pull_refresh_list)).h();
        // the latest on top first
        Forum.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("dan", name(list, 0));
        assertEquals("carl", name(list, 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.butn_beg_fans).getVisibility());

        // following carl marks him, which the next board request tells the server
        list.getChildAt(1).findViewById(R.id.butn_action).performClick();
        Forum.waitFor(() -> carl.accountId.equals(BuildPropStore.getFirstKey()));
        assertEquals(2, ((BoardEntry) list.getItemAtPosition(1)).followState);
        assertEquals(2, entry(board(), carl.accountId).followState);

        // begging fans puts me on top of the board
        activity.findViewById(R.id.butn_beg_fans).performClick();
        Forum.waitFor(() -> "Me".equals(name(list, 0)));
        assertEquals("You are No. 1", ((TextView) activity.findViewById(R.id.rank_desc)).getText().toString());
        Forum.waitFor(() -> "ann".equals(((BoardEntry) board().get(0)).nickname));

        // bringing myself up again within the hour shows my time left on top
        activity.findViewById(R.id.butn_self_bring_top).performClick();
        Forum.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent top = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelfBringTopActiviity.class.getName(), top.getComponent().getClassName());
        ActivityController<SelfBringTopActiviity> controller = Robolectric.buildActivity(SelfBringTopActiviity.class, top).setup();
        TextView timer = (TextView) controller.get().findViewById(R.id.timer);
        Forum.waitFor(() -> timer.getText().length() > 0);
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("(9:[0-5]\\d|10:00)"));
        controller.pause();
    }

    @Test
    public void bindingOpensChangbaAndAsksForItOnceItIsGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName changba = new ComponentName("com.changba", "com.changba.Main");
        packages.addActivityIfNotPresent(changba);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(changba, launcher);
        Forum.signUp("ann@example.com");

        Intent intent = new Intent(app, ChangbaBoardActivity.class);
        intent.putExtra("EXTRA_APP", Forum.GAME);
        ChangbaBoardActivity activity = Robolectric.buildActivity(ChangbaBoardActivity.class, intent).setup().get();
        activity.findViewById(R.id.butn_beg_fans).performClick();
        assertEquals(changba, shadowOf(app).getNextStartedActivity().getComponent());
        // back without binding, and Changba is removed: the next tap says to install it
        packages.removePackage("com.changba");
        activity.findViewById(R.id.butn_beg_fans).performClick();
        assertEquals(app.getString(R.string.update_changba), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTimeOnTopRunsOutAfterTenMinutes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfBringTopActiviity.class);
        intent.putExtra("EXTRA_LASTBRINGTIME", TimeUtils.formatDate(new java.util.Date(System.currentTimeMillis() - 11 * 60 * 1000)));
        ActivityController<SelfBringTopActiviity> controller = Robolectric.buildActivity(SelfBringTopActiviity.class, intent).setup();
        TextView message = (TextView) controller.get().findViewById(R.id.message);
        Forum.waitFor(() -> message.getText().toString().startsWith("Your time on the top is up"));
        controller.pause();
    }

    /** A user with a bound Changba account who brought themselves to the top. */
    private static UserAccount onTheBoard(String email) {
        UserAccount user = Forum.signUp(email);
        Forum.bindChangba();
        Forum.api().getMirrorTop(1);
        return user;
    }

    private static TaggedList board() {
        return Forum.api().getChangbaMirror(null, 0, BuildPropStore.getFirstKey(), BuildPropStore.getSecondKey());
    }

    private static BoardEntry entry(TaggedList board, String userId) {
        for (Object e : board) {
            if (userId.equals(((BoardEntry) e).userId)) {
                return (BoardEntry) e;
            }
        }
        return null;
    }

    private static String name(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.name)).getText().toString();
    }
}
