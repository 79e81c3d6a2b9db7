package com.beldavio.mfzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.activity.MainActivity;
import com.beldavio.mfzs.testsupport.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start from its manifest's launcher. Also the README's start command: it prints which
 * activity shows and the text on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Test
    public void launcherShowsSplashThenHandsOverAfterDelay() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        String text = show(splash);
        assertTrue(text.contains(splash.getString(R.string.app_name)));

        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // First start: the guide comes before the main screen.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        show(Robolectric.buildActivity(GuideActivity.class, next).setup().get());
    }

    @Test
    public void directionExtraOpensMainAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("direction", "message_center");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guidePagesToItsLastPageWhoseButtonLeavesIt() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        View go = guide.views.get(2).findViewById(R.id.iv_go);
        assertEquals(View.VISIBLE, go.getVisibility());
        assertEquals(View.GONE, guide.views.get(0).findViewById(R.id.iv_go).getVisibility());
        go.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // From now on the splash goes straight to the main screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(guide).getBoolean("GuideShown", false));
    }

    /** Prints the activity and what shows on it (its texts and the count of images); returns the texts. */
    static String show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        int images = collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Showing " + activity.getClass().getName() + ": " + texts.toString().trim()
                + " (" + images + " images)");
        return texts.toString();
    }

    private static int collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        }
        int images = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                images += collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return images;
    }
}
