package com.beldavio.mfzs.utils.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.TopicDetailActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A topic opened from its forum (TopicDetailActivity): its replies, their order, and answering it. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailPanelTest {
    UserAccount ann, bob;
    Topic topic;

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
        bob = Forum.signUp("bob@example.com");
        ann = Forum.signUp("ann@example.com");
        topic = Forum.topic("Boss guide", "Hit the tail");
        Forum.post(topic, null, "first");
        Forum.signIn(bob);
        Forum.post(topic, null, "second");
        Forum.signIn(ann);
        Forum.post(topic, null, "third");
    }

    @Test
    public void showsTheRepliesSortsThemBothWaysAndFiltersToTheOwner() throws Exception {
        TopicDetailActivity activity = open();
        Forum.waitFor(() -> replies(activity).size() == 3);
        assertEquals("[first, second, third]", replies(activity).toString());

        activity.findViewById(R.id.butn_sort).performClick();
        activity.findViewById(R.id.sort_desc).performClick();
        Forum.waitFor(() -> "[third, second, first]".equals(replies(activity).toString()));

        // only the topic owner's posts
        activity.findViewById(R.id.butn_landlord).performClick();
        Forum.waitFor(() -> "[third, first]".equals(replies(activity).toString()));
    }

    @Test
    public void aTextAnswerAppearsInTheTopic() throws Exception {
        Forum.signIn(bob);
        TopicDetailActivity activity = open();
        Forum.waitFor(() -> replies(activity).size() == 3);

        ((EditText) activity.findViewById(R.id.input_content)).setText("Nice topic");
        activity.findViewById(R.id.butn_send).performClick();
        Forum.waitFor(() -> replies(activity).size() == 4);
        assertEquals("Nice topic", replies(activity).get(3));
        assertEquals("", ((EditText) activity.findViewById(R.id.input_content)).getText().toString());
    }

    @Test
    public void aPictureAndAVoiceAnswerAreUploadedAndShown() throws Exception {
        TopicDetailActivity activity = open();
        Forum.waitFor(() -> replies(activity).size() == 3);
        activity.findViewById(R.id.butn_image).performClick();
        activity.findViewById(R.id.butn_from_gallery).performClick();
        Forum.pickPhoto();
        activity.findViewById(R.id.butn_send).performClick();
        Forum.waitFor(() -> rows(activity).size() == 4);
        ViewGroup images = (ViewGroup) rows(activity).get(3).findViewById(R.id.topic_images_container);
        assertEquals(1, images.getChildCount());
        assertTrue(((String) images.getChildAt(0).getTag()).startsWith("http://localhost:18808/files/"));

        // a 3-second clip from the recorder
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.amr");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write("#!AMR\n".getBytes());
            out.write(new byte[150]);
        }
        TopicDetailPanel panel = ((SendClickListener3) shadowOf((View) activity.findViewById(R.id.butn_send)).getOnClickListener()).board;
        panel.voiceSeconds = 3;
        panel.onFileReady(clip);
        Forum.waitFor(() -> rows(activity).size() == 5);
        View voice = rows(activity).get(4).findViewById(R.id.voice);
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertEquals(activity.getString(R.string.audio_format, 3), ((TextView) voice.findViewById(R.id.voice_len)).getText().toString());
    }

    private TopicDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        intent.putExtra("EXTRA_TOPIC", topic);
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    /** The reply rows: the children after the topic, without the load-more row. */
    static List<View> rows(Activity activity) {
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.layout_replies);
        List<View> rows = new ArrayList<View>();
        for (int i = 1; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTag() instanceof Conversation) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static List<String> replies(Activity activity) {
        List<String> texts = new ArrayList<String>();
        for (View row : rows(activity)) {
            texts.add(((TextView) row.findViewById(R.id.topic_content)).getText().toString());
        }
        return texts;
    }
}
