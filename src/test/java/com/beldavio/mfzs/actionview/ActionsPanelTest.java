package com.beldavio.mfzs.actionview;

import static com.beldavio.mfzs.testsupport.Device.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldavio.mfzs.AppConfig;
import com.beldavio.mfzs.CustomActionManager;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.plugin.clicker.RecordClickService;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.ActionButton;
import com.beldavio.mfzs.utils.AppUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** A game's panel over it and the actions its buttons run. */
@RunWith(RobolectricTestRunner.class)
public class ActionsPanelTest {
    static final String GAME = "com.example.wanyougame";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void openPanel() throws Exception {
        ApiServer.reset();
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.nonLocalizedLabel = "Wanyou Game";
        shadowOf(app.getPackageManager()).installPackage(game);
        // the game list as Mser's daily refresh stores it
        CustomActionManager.handleAttentionJson(ApiClient.getInstance(app).getAppInfo(GAME));
    }

    @Test
    public void theRamGaugeFreesMemoryAndShowsTheShareFreed() throws Exception {
        final long total = totalMemoryKb() * 1024;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = total / 10;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(memory);
        ActionsPanel.show(app, AppUtils.getAppInfo(app, GAME));
        assertEquals("90%", text(R.id.gauge_percent_tv));
        assertEquals("90% of memory in use: speed up now", text(R.id.memory_info));

        window(R.id.gauge_percent_rl).findViewById(R.id.gauge_percent_rl).performClick();
        memory.availMem = total * 6 / 10;
        shadowOf(am).setMemoryInfo(memory);
        waitFor(() -> ShadowToast.getLatestToast() != null);

        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("Optimized 50%", ((TextView) toast.findViewById(R.id.text)).getText().toString());
        assertEquals("40%", text(R.id.gauge_percent_tv));
        assertEquals("40% of memory in use: tap to speed up", text(R.id.memory_info));
    }

    @Test
    public void theScreenshotActionSavesTheSystemScreenshotAndOffersItToShare() throws Exception {
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = "com.tencent.mm";
        share.activityInfo.name = "com.tencent.mm.Share";
        share.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("image/*"), share);
        ActionsPanel.show(app, AppUtils.getAppInfo(app, GAME));

        click("Screenshot");
        // the user takes it with the system's keys
        File shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        shots.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(shots, "Screenshot_1.png"));
        out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
        out.close();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        File saved = new File(AppConfig.screenshotsDir, "Screenshot_1.png");
        assertEquals(Uri.parse("file://" + saved.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(4, saved.length());
    }

    @Test
    public void theDetailsActionShowsTheGamesDetailsFromTheServer() throws Exception {
        ActionsPanel.show(app, AppUtils.getAppInfo(app, GAME));
        click("Details");
        waitFor(() -> window(R.id.detail_intro) != null && text(R.id.detail_intro).length() > 0);

        assertEquals("A card battle game.", text(R.id.detail_intro));
        assertEquals("Wanyou Game", text(R.id.header_center));
        assertTrue(text(R.id.detail_info).startsWith("4 stars"));
    }

    @Test
    public void theClickerActionShowsItsFirstTimeDialogAndStartsTheRecorder() throws Exception {
        ActionsPanel.show(app, AppUtils.getAppInfo(app, GAME));
        click("Clicker");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Click recorder", ((TextView) dialog.findViewById(R.id.confirm_title)).getText().toString());
        dialog.findViewById(R.id.confirm_negative).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RecordClickService.class.getName(), started.getComponent().getClassName());
    }

    private void click(String action) {
        ViewGroup rows = (ViewGroup) window(R.id.actionsFrame).findViewById(R.id.actionsFrame);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                ActionButton button = (ActionButton) row.getChildAt(i);
                if (button.getAction() != null && action.equals(button.getAction().name)) {
                    button.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no button " + action);
    }

    private String text(int id) {
        return ((TextView) window(id).findViewById(id)).getText().toString();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static long totalMemoryKb() throws Exception {
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.FileReader("/proc/meminfo"));
        String first = in.readLine();
        in.close();
        return Long.parseLong(first.replaceAll("[^0-9]", ""));
    }
}
