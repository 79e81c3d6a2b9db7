package com.beldavio.mfzs.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.board.Forum;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The share panel a page opens through its share bridge (score mode), against the API server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
    }

    @Test
    public void sharingFromThePanelEarnsScore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Forum.signUp("bob@example.com");
        String url = app.getString(R.string.api_base_url) + "web/strategy?appid=1001";
        // as Navigator.openTips builds it for the share bridge
        Intent intent = new Intent(app, TipsActivity.class).putExtra("EXTRA_SCORE", true)
                .putExtra("EXTRA_TITLE", "Guides").putExtra("EXTRA_CONTENT", "Read this").putExtra("EXTRA_TARGETURL", url);
        TipsActivity activity = Robolectric.buildActivity(TipsActivity.class, intent).setup().get();

        activity.findViewById(R.id.shareToFriend).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Read this " + url, send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Shared on the web: +2 points", ShadowToast.getTextOfLatestToast());
    }
}
