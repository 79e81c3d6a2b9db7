package com.beldavio.mfzs.utils.board;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.actionview.AwardActionView;
import com.beldavio.mfzs.model.PostInfo;
import com.beldavio.mfzs.testsupport.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The floating award panel lists the gifts: those of the user's games, then the popular ones. */
@RunWith(RobolectricTestRunner.class)
public class AwardBoardTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
        ApiServer.reset();
    }

    @Test
    public void listsTheGifts() throws Exception {
        AwardActionView panel = new AwardActionView(RuntimeEnvironment.getApplication());
        ListView list = (ListView) panel.buildView().findViewById(R.id.list);
        panel.show();
        // no game of mine: a title and a "nothing" line, then the popular gifts under their title
        Forum.waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("Gifts of your games", subject(list, 0));
        assertEquals("Popular gifts", subject(list, 2));
        assertEquals("Starter pack", subject(list, 3));
        assertEquals("100 gold and a bronze sword", ((PostInfo) list.getItemAtPosition(3)).content);
    }

    private static String subject(ListView list, int position) {
        return ((PostInfo) list.getItemAtPosition(position)).subject;
    }
}
