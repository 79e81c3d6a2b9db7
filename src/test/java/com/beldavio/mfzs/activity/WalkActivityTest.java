package com.beldavio.mfzs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.testsupport.ApiServer;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The web page as a screen of its own, opened from its intent, against the API server stand-in's
 * pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkActivityTest {
    private static final String PKG = "com.example.wanyougame";
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static WalkActivity start(Intent intent) {
        return Robolectric.buildActivity(WalkActivity.class, intent).setup().get();
    }

    @Test
    public void shortcutOpensTheGamesPage() throws Exception {
        WalkActivity activity = start(new Intent(app, WalkActivity.class).putExtra("EXTRA_MSG_PACKAGE", PKG)
                .putExtra("EXTRA_MSG_VER", "3").putExtra("EXTRA_MSG_VERNAME", "1.3"));
        String url = loadedUrl(activity);
        assertEquals(ResponseChecker.buildUrl("strategy", null, PKG, "3", "1.3"), url);

        activity.findViewById(R.id.butn_shortcut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent add = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", add.getAction());

        WalkActivity fromShortcut = start((Intent) add.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
        assertEquals(url, loadedUrl(fromShortcut));
        assertEquals(View.GONE, fromShortcut.findViewById(R.id.butn_shortcut).getVisibility());
        String html = ApiServer.page(url);
        assertTrue(html, html.contains("<title>strategy</title>") && html.contains("Wanyou Game"));
    }

    @Test
    public void favouriteOpensTheFavouritesPage() {
        WalkActivity activity = start(new Intent(app, WalkActivity.class).putExtra("EXTRA_MSG_APPID", "1001")
                .putExtra("EXTRA_MSG_PACKAGE", PKG));
        activity.findViewById(R.id.butn_favourite).performClick();
        WalkActivity favourites = start(shadowOf(activity).getNextStartedActivity());
        assertEquals(ResponseChecker.buildUrl("strategy_fav_all", "1001", PKG, null, null), loadedUrl(favourites));
        assertEquals(app.getString(R.string.favourite),
                ((TextView) favourites.findViewById(R.id.header_center)).getText().toString());
    }
}
