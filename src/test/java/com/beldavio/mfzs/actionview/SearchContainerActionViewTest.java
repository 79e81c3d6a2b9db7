package com.beldavio.mfzs.actionview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.board.Forum;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The floating forum of a game (action 6): its topics, the search and a new topic. */
@RunWith(RobolectricTestRunner.class)
public class SearchContainerActionViewTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void reset() throws Exception {
        ApiServer.reset();
        Forum.signUp("ann@example.com");
    }

    @Test
    public void listsTheGamesTopicsTenAPageAndLoadsTheNextAtTheEnd() throws Exception {
        for (int i = 0; i < 12; i++) {
            Forum.topic("Topic " + i, "text");
        }
        SearchContainerActionView forum = open();
        ListView list = (ListView) forum.rootView.findViewById(R.id.list);
        // the newest first, and a loading row after the first page
        Forum.waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals("Topic 11", title(list, 0));
        assertEquals("Topic 2", title(list, 9));

        // the panel shown tall enough for its loading row
        forum.rootView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        forum.rootView.layout(0, 0, 480, 4000);
        Forum.waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("Topic 0", title(list, 11));
    }

    @Test
    public void findsTheTopicsByAWordOfTheirTitle() throws Exception {
        Forum.topic("Dragon tips", "a");
        Forum.topic("Sword guide", "b");
        Forum.topic("The dragon lair", "c");
        Forum.topic("Dragon eggs", "d");
        SearchContainerActionView forum = open();
        ListView list = (ListView) forum.rootView.findViewById(R.id.list);
        Forum.waitFor(() -> list.getAdapter().getCount() == 4);

        ((EditText) forum.rootView.findViewById(R.id.search_input)).setText("Dragon");
        forum.rootView.findViewById(R.id.butn_search).performClick();
        Forum.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Dragon eggs", title(list, 0));
        assertEquals("Dragon tips", title(list, 1));
    }

    @Test
    public void publishesANewTopicWithAPictureAtTheTopOfTheList() throws Exception {
        Forum.topic("Older topic", "a");
        SearchContainerActionView forum = open();
        ListView list = (ListView) forum.rootView.findViewById(R.id.list);
        Forum.waitFor(() -> list.getAdapter().getCount() == 1);

        forum.rootView.findViewById(R.id.butn_new_topic).performClick();
        PopupActionView form = (PopupActionView) BaseActionView.instance;
        EditText title = (EditText) form.rootView.findViewById(R.id.topic_title);
        // the title is required and at most 20 characters
        form.rootView.findViewById(R.id.butn_send).performClick();
        title.setText("A title far too long!");
        form.rootView.findViewById(R.id.butn_send).performClick();
        List<String> toasts = toasts();
        assertEquals("Give the topic a title", toasts.get(toasts.size() - 2));
        assertEquals("The title may have at most 20 characters", toasts.get(toasts.size() - 1));

        title.setText("Boss guide");
        ((EditText) form.rootView.findViewById(R.id.topic_content)).setText("Hit the tail");
        form.rootView.findViewById(R.id.butn_from_gallery).performClick();
        Forum.pickPhoto();
        form.rootView.findViewById(R.id.butn_send).performClick();

        Forum.waitFor(() -> list.getAdapter().getCount() == 2 && "Boss guide".equals(title(list, 0)));
        Topic published = (Topic) list.getItemAtPosition(0);
        assertEquals("Hit the tail", published.content);
        assertEquals(1, published.images.size());
        assertTrue(published.images.get(0).startsWith("http://localhost:18808/files/"));
    }

    private static SearchContainerActionView open() {
        SearchContainerActionView forum = new SearchContainerActionView(RuntimeEnvironment.getApplication(), Forum.GAME);
        forum.createView(null);
        forum.show();
        return forum;
    }

    private static String title(ListView list, int position) {
        return ((Topic) list.getItemAtPosition(position)).title;
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<String>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.beldavio.mfzs.action.MSR".equals(intent.getAction())) {
                texts.add(intent.getStringExtra("TOAST_MSG"));
            }
        }
        return texts;
    }
}
