package com.beldavio.mfzs.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.AppConfig;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.services.DownloadService;
import com.beldavio.mfzs.testsupport.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The check for a newer release of the app (m=release_info), against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTaskTest {
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
        app = RuntimeEnvironment.getApplication();
        // a dialog over other apps needs the overlay permission, which the floating app holds
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void newerReleaseOffersItsDownload() throws Exception {
        // the installed version (1) is older than the server's release (2), and still supported
        AppConfig.versionCode = 1;
        run(new UpdateCheckTask(app));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("Second release", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
        dialog.findViewById(R.id.confirm_positive).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://localhost:18808/web/release", download.getStringExtra("EXTRA_MSG_URL"));
    }

    @Test
    public void releaseOlderThanTheSupportedOneBlocksUntilUpdated() throws Exception {
        AppConfig.versionCode = 0;
        run(new UpdateCheckTask(app));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(!shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.confirm_positive).performClick();
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void manualCheckOfTheSameVersionSaysItIsTheLatest() throws Exception {
        AppConfig.versionCode = 2;
        View progress = new View(app);
        run(new UpdateCheckTask(app, progress));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.update_toast_latest), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());
    }

    private static void run(UpdateCheckTask task) throws Exception {
        TaskExecutor.executeTask(task);
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
