package com.beldavio.mfzs.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.board.Forum;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A game's members (Navigator.openMembers, type 0): the users who love the game. */
@RunWith(RobolectricTestRunner.class)
public class MembersActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
        ApiServer.reset();
    }

    @Test
    public void listsTheGamesMembers() throws Exception {
        for (String name : new String[] {"ann", "bob"}) {
            Forum.signUp(name + "@example.com");
            Forum.api().loveApp(Forum.GAME.appId);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MembersActivity.class);
        intent.putExtra("EXTRA_TYPE", 0);
        intent.putExtra("EXTRA_APP", Forum.GAME);
        MembersActivity activity = Robolectric.buildActivity(MembersActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        Forum.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("ann", ((FriendItem) list.getItemAtPosition(0)).nickName);
        assertEquals("bob", ((FriendItem) list.getItemAtPosition(1)).nickName);
    }
}
