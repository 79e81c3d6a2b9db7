package com.beldavio.mfzs.utils.board;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.ReplyDetailActivity;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post's answers (ReplyDetailActivity, opened by "reply" on a post) and answering it. */
@RunWith(RobolectricTestRunner.class)
public class ReplyDetailViewTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void reset() throws Exception {
        ApiServer.reset();
    }

    @Test
    public void showsThePostsAnswersAndTakesOne() throws Exception {
        UserAccount bob = Forum.signUp("bob@example.com");
        Forum.signUp("ann@example.com");
        Topic topic = Forum.topic("Boss guide", "Hit the tail");
        Conversation post = Forum.post(topic, null, "Which tail?");
        Forum.post(topic, post, "The long one");
        Forum.signIn(bob);
        Forum.post(topic, post, "Or the short one");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyDetailActivity.class);
        intent.putExtra("EXTRA_TOPIC", topic);
        intent.putExtra("EXTRA_REPLY", post);
        ReplyDetailActivity activity = Robolectric.buildActivity(ReplyDetailActivity.class, intent).setup().get();
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.layout_replies);
        // the post, its two answers and the "no more" row
        Forum.waitFor(() -> list.getChildCount() == 4);
        assertEquals("Which tail?", ((TextView) list.getChildAt(0).findViewById(R.id.topic_content)).getText().toString());
        assertEquals("ann LEHE_WY_LANLORD：The long one", answer(list, 1));
        assertEquals("bob：Or the short one", answer(list, 2));

        ((EditText) activity.findViewById(R.id.input_content)).setText("Thanks!");
        activity.findViewById(R.id.butn_send).performClick();
        Forum.waitFor(() -> list.getChildCount() == 5);
        assertEquals("bob：Thanks!", answer(list, 3));
    }

    private static String answer(LinearLayout list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.reply_content)).getText().toString();
    }
}
