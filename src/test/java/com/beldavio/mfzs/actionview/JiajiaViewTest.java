package com.beldavio.mfzs.actionview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.VoiceJokeItem;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.LogUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Action 19's screen: jokes, voice jokes and expressions from the API server. */
@RunWith(RobolectricTestRunner.class)
public class JiajiaViewTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void reset() throws Exception {
        ApiServer.reset();
    }

    @Test
    public void opensOnJokesAndItsTabsListVoiceJokesAndExpressions() throws Exception {
        JiajiaView view = open();
        assertEquals("My save file has more lives than I do.", rowText(waitForRows(view, 3), 0));
        assertEquals("Tap a joke to send it", text(view, R.id.jiajia_tips));
        // the tab shown is marked red
        assertEquals(view.getResources().getColor(R.color.red), ((TextView) tab(view, 0)).getCurrentTextColor());

        tab(view, 1).performClick();
        assertEquals("Game over", rowText(waitForRows(view, 2), 1));
        assertEquals("Tap to listen", text(view, R.id.jiajia_tips));

        tab(view, 2).performClick();
        assertEquals("Cats", rowText(waitForRows(view, 3), 2));
        assertEquals("Tap a picture to send it", text(view, R.id.jiajia_tips));
    }

    @Test
    public void tappingAVoiceJokePlaysTheServersClip() throws Exception {
        // the player downloads into its cache only with storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        JiajiaView view = open();
        tab(view, 1).performClick();
        ListView list = waitForRows(view, 2);
        String clip = LogUtils.getCachePath(((VoiceJokeItem) list.getItemAtPosition(0)).url);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(view, Uri.parse(clip)), new ShadowMediaPlayer.MediaInfo(1000, 0));

        // two clips the server lacks fail first, and hand their connections back to the shared pool
        AtomicInteger finished = new AtomicInteger();
        ShadowPausedAsyncTask.overrideExecutor(task -> AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            task.run();
            finished.incrementAndGet();
        }));
        VoiceJokeItem joke = (VoiceJokeItem) list.getItemAtPosition(0);
        String url = joke.url;
        joke.url = url + ".missing";
        for (int tap = 1; tap <= 2; tap++) {
            list.performItemClick(list.getChildAt(0), 0, 0);
            // the clip's download and the play's report
            for (int i = 0; i < 200 && finished.get() < 2 * tap; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2 * tap, finished.get());
        }
        joke.url = url;
        list.performItemClick(list.getChildAt(0), 0, 0);
        for (int i = 0; i < 200 && (players.isEmpty() || !players.get(0).isReallyPlaying()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // the server's clip for v1: an AMR header and one second of frames
        assertEquals(6 + 50, new File(clip).length());
        assertNotNull(list.getChildAt(0).findViewById(R.id.jiajia_item_icon).getAnimation());
    }

    /** Starts the screen with the intent ActionExecutor's action 19 builds. */
    private static JiajiaView open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiajiaView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(JiajiaView.class, intent).setup().get();
    }

    private static View tab(JiajiaView view, int index) {
        return ((ViewGroup) view.findViewById(R.id.jiajia_tabs)).getChildAt(index);
    }

    private static String text(JiajiaView view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.jiajia_item_text)).getText().toString();
    }

    /** Lets the shown tab's load come back from the server until its list shows count rows. */
    private static ListView waitForRows(JiajiaView view, int count) throws InterruptedException {
        ListView list = null;
        for (int i = 0; i < 200 && (list == null || list.getChildCount() < count); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = (ListView) view.findViewById(R.id.jiajia_list);
        }
        assertEquals(count, list.getChildCount());
        return list;
    }
}
