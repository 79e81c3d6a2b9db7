package com.beldavio.mfzs.activity;

import static com.beldavio.mfzs.activity.ProfileActivityTest.waitFor;
import static com.beldavio.mfzs.testsupport.ApiServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.board.Forum;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Finding friends by number and among the Weibo friends, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void reset() throws Exception {
        ApiServer.reset();
    }

    @Test
    public void aUserFoundByNumberAcceptsTheRequestAndBothAreFriends() throws Exception {
        String bob = Forum.signUp("bob@example.com").token;
        String bobId = AccountUtils.getUserId();
        String ann = Forum.signUp("ann@example.com").token;
        String annId = AccountUtils.getUserId();

        FindFriendActivity find = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        find.findViewById(R.id.layout_search).performClick();
        SearchtFriendsActivity search = Robolectric.buildActivity(SearchtFriendsActivity.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.edtWanyouNo)).setText(bobId);
        search.findViewById(R.id.btnfind).performClick();
        ListView found = (ListView) search.findViewById(R.id.resultFriends);
        waitFor(() -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getCount());
        View row = found.getAdapter().getView(0, null, found);
        assertEquals("bob", text(row, R.id.tvNickName));
        row.findViewById(R.id.tvTip).performClick();
        waitFor(() -> "Friend request sent to bob".equals(ShadowToast.getTextOfLatestToast()));

        // bob, signed in on this device, accepts it among his requests
        AccountUtils.saveAccount(account(bob));
        RequestFriendsActivity requests = Robolectric.buildActivity(RequestFriendsActivity.class).setup().get();
        ListView asking = (ListView) requests.findViewById(R.id.requFriends);
        waitFor(() -> asking.getAdapter() != null);
        View request = asking.getAdapter().getView(0, null, asking);
        assertEquals("ann", text(request, R.id.tvNickName));
        request.findViewById(R.id.tvTip).performClick();
        // none is left, so the screen closes
        waitFor(requests::isFinishing);
        assertEquals("ann is now your friend", ShadowToast.getTextOfLatestToast());

        assertTrue(call(ann, "m", "friends", "act", "3").contains("\"id\": \"" + bobId + "\""));
        assertTrue(call(bob, "m", "friends", "act", "3").contains("\"id\": \"" + annId + "\""));
    }

    @Test
    public void weiboFriendsHereAreAddedAndOthersInvited() throws Exception {
        call(null, "m", "login_3rd", "ptype", "weibo", "openid", "wbcarol", "access_token", "t",
                "udetail", "{\"nickname\":\"carol\"}");
        String ann = Forum.signUp("ann@example.com").token;

        // no Weibo account is bound yet: it is bound first, then the Weibo friends open
        FindFriendActivity find = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        find.findViewById(R.id.layout_weibo).performClick();
        waitFor(() -> shadowOf(find).peekNextStartedActivityForResult() != null);
        assertEquals(1, AccountUtils.getAccount().isBindWeibo);
        Intent open = shadowOf(find).getNextStartedActivityForResult().intent;
        WeiboFriendsActivity weibo = Robolectric.buildActivity(WeiboFriendsActivity.class, open).setup().get();
        ListView list = (ListView) weibo.findViewById(R.id.lvWeiboFriends);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(weibo.getString(R.string.weibo_joined), text(list.getAdapter().getView(0, null, list), 0));
        View carol = list.getAdapter().getView(1, null, list);
        assertEquals("carol", text(carol, R.id.tvNickName));

        // a sent request reloads the list
        Object before = list.getAdapter();
        carol.findViewById(R.id.tvTip).performClick();
        waitFor(() -> list.getAdapter() != before);
        assertEquals("Friend request sent to carol", ShadowToast.getTextOfLatestToast());
        View lily = list.getAdapter().getView(3, null, list);
        assertEquals("Lily Weibo", text(lily, R.id.tvNickName));
        assertEquals(weibo.getString(R.string.weiboInvite), text(lily, R.id.tvTip));
        lily.findViewById(R.id.tvTip).performClick();
        waitFor(() -> weibo.getString(R.string.weibo_invite_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(weibo.getString(R.string.weiboReInvite), text(list.getAdapter().getView(3, null, list), R.id.tvTip));
        JSONObject invite = new JSONObject(call(ann, "m", "friends", "act", "6")).getJSONObject("data")
                .getJSONArray("invite").getJSONObject(0);
        assertEquals("Lily Weibo", invite.getString("nickname"));
        assertEquals("1", invite.getString("invited"));
    }

    private static UserAccount account(String token) throws Exception {
        return UserAccount.fromJson(new JSONObject(call(token, "m", "login", "auto", "1")).getJSONObject("data")
                .getJSONObject("login"));
    }

    /** The text of the row's view id, or of the row itself (0). */
    private static String text(View row, int id) {
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }
}
