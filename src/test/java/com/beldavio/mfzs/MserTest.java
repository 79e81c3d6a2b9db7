package com.beldavio.mfzs;

import static com.beldavio.mfzs.testsupport.Device.inFront;
import static com.beldavio.mfzs.testsupport.Device.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.testsupport.Device;
import com.beldavio.mfzs.testsupport.StartedServices;
import com.beldavio.mfzs.utils.AppUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** The floating assistant from Mser's start: the polling alarm shows the icon over a game, a tap opens its panel. */
@RunWith(RobolectricTestRunner.class)
public class MserTest {
    static final String GAME = "com.example.wanyougame";
    private final Application app = RuntimeEnvironment.getApplication();
    private final StartedServices services = new StartedServices();

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
        // Panels left by earlier tests in this JVM, whose windows belong to a looper that is gone:
        // Mser hides them all when the launcher comes back.
        com.beldavio.mfzs.actionview.BaseActionView.instance = null;
        com.beldavio.mfzs.actionview.SearchContainerActionView.instance2 = null;
        com.beldavio.mfzs.actionview.LoaderPanelView.instance5 = null;
        com.beldavio.mfzs.actionview.ChatActionView.sInstance = null;
        com.beldavio.mfzs.actionview.ImageViewerDialog.instance = null;
        com.beldavio.mfzs.actionview.AppDetailDialog.instance = null;
        com.beldavio.mfzs.actionview.GuildListFragment.instance4 = null;
        LoadingOverlay.shown = null;
        FloatingViewNew.resetState();
        CheckerServiceReceiver.shownPackage = null;
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.versionName = "1.2";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.nonLocalizedLabel = "Wanyou Game";
        shadowOf(app.getPackageManager()).installPackage(game);
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "com.example.launcher.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // Mser's chat connection
        Device.bindChat();
    }

    @Test
    public void showsTheIconOverASupportedGameAndHidesItForTheLauncher() throws Exception {
        startMserWith(GAME);
        View icon = FloatingViewNew.instance.f(0).findViewById(R.id.floating);
        assertTrue(icon.isShown());

        poll("com.example.launcher");
        assertNull(FloatingViewNew.instance.f(0));
    }

    @Test
    public void aTapOnTheIconOpensTheGamesPanelWithItsActions() throws Exception {
        startMserWith(GAME);
        tap(FloatingViewNew.instance.f(0));
        services.run();

        View panel = window(R.id.actionsFrame);
        assertEquals("Wanyou Game", ((TextView) panel.findViewById(R.id.textView1)).getText().toString());
        List<String> names = new ArrayList<String>();
        LinearLayout rows = (LinearLayout) panel.findViewById(R.id.actionsFrame);
        for (int r = 0; r < rows.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                    names.add(((TextView) row.getChildAt(i).findViewById(R.id.action_name)).getText().toString());
                }
            }
        }
        assertEquals("Guides", names.get(0));
        assertEquals(19, names.size());
        // the panel takes the icon's place
        assertTrue(!FloatingViewNew.instance.f(0).isShown());
    }

    /** Starts Mser with the game in front, waits for the server's game list and fires the polling alarm. */
    private void startMserWith(String pkg) throws Exception {
        inFront(pkg);
        Robolectric.buildService(Mser.class).create();
        for (int i = 0; i < 100 && AppUtils.getAppInfo(app, pkg) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(AppUtils.getAppInfo(app, pkg));
        poll(pkg);
        assertNotNull(FloatingViewNew.instance.f(0));
    }

    private void poll(String pkg) throws Exception {
        inFront(pkg);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        services.run();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
