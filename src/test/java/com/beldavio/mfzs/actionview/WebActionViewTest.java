package com.beldavio.mfzs.actionview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebViewClient;

import com.beldavio.mfzs.ActionExecutor;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.api.WebConfig;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.web.ShareUrlBuilder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The web panel over the game, opened the way ActionExecutor's actions open it, against the API
 * server stand-in's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActionViewTest {
    private static final String APP_ID = "1001";
    private static final String PKG = "com.example.wanyougame";
    private Application app;
    private AppInfo game;

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
        app = RuntimeEnvironment.getApplication();
        game = new AppInfo();
        game.appId = APP_ID;
        game.pkg = PKG;
    }

    /** The actions panel of the game, as the floating icon opens it. */
    private ActionsPanel panel() {
        ActionsPanel.show(app, game);
        return (ActionsPanel) BaseActionView.instance;
    }

    private static boolean onScreen(BaseActionView view) {
        return ((ShadowWindowManagerImpl) Shadow.extract(view.windowManager)).getViews().contains(view.rootView);
    }

    /** The actions panel's action by mid, run by ActionExecutor; the web panel it opens. */
    private BaseActionView run(ActionsPanel panel, int mid, String url) {
        new ActionExecutor(panel, new com.beldavio.mfzs.AppInfo(mid, url)).execute();
        return BaseActionView.instance;
    }

    /** mid 1, 2, 4, 9, 11 load buildUrl's page of the game, 18 and 2000 the action's url. */
    @Test
    public void eachActionLoadsItsPage() throws Exception {
        String events = app.getString(R.string.api_base_url) + "web/events";
        Object[][] actions = {{1, "strategy", null}, {2, "video", null}, {4, "gold", null}, {9, "trade", null},
                {11, "recommend", null}, {18, "events", events}, {2000, "events", events + "?appid=" + APP_ID}};
        ActionsPanel panel = panel();
        for (Object[] a : actions) {
            WebActionView view = (WebActionView) run(panel, (Integer) a[0], (String) a[2]);
            String loaded = shadowOf(view.browser).getLastLoadedUrl();
            if (a[2] == null) {
                assertEquals(ResponseChecker.buildUrl(panel, (String) a[1]), loaded);
            } else {
                assertTrue(loaded, loaded.startsWith((String) a[2]));
            }
            assertTrue(onScreen(view));
            String html = ApiServer.page(loaded);
            assertTrue(html, html.contains("<title>" + a[1] + "</title>") && html.contains("Wanyou Game"));
        }
        // a game with the shared strategy (mfGl "1")
        game.mfGl = "1";
        WebActionView view = (WebActionView) run(panel, 1, null);
        assertEquals(ShareUrlBuilder.build(APP_ID), shadowOf(view.browser).getLastLoadedUrl());
    }

    @Test
    public void backGoesToThePreviousPageThenCloses() {
        ActionsPanel panel = panel();
        WebActionView view = (WebActionView) run(panel, 1, null);
        String first = ResponseChecker.buildUrl(panel, "strategy");
        String second = ResponseChecker.buildUrl(panel, "news");
        shadowOf(view.browser).pushEntryToHistory(first);
        // a link on the page
        assertTrue(shadowOf(view.browser).getWebViewClient().shouldOverrideUrlLoading(view.browser, second));
        shadowOf(view.browser).pushEntryToHistory(second);
        assertEquals(second, shadowOf(view.browser).getLastLoadedUrl());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        view.inputEdit.dispatchKeyEvent(back);
        assertEquals(first, view.browser.getUrl());
        assertTrue(onScreen(view));

        // at the first page the panel closes and the actions panel comes back
        view.inputEdit.dispatchKeyEvent(back);
        assertFalse(onScreen(view));
        assertTrue(onScreen(panel));
    }

    @Test
    public void copyBridgePutsTheTextOnTheClipboard() {
        WebActionView view = (WebActionView) run(panel(), 4, null);
        ((WebActionView.CopyInterface) shadowOf(view.browser).getJavascriptInterface("CopyInterface")).copy("GIFT-7");
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void loginBridgePassesTheSignedInUser() throws Exception {
        AccountUtils.saveAccount(UserAccount.fromJson(
                new JSONObject("{\"account_id\":\"42\",\"token\":\"t1\",\"nickname\":\"Ann's\"}")));
        String events = app.getString(R.string.api_base_url) + "web/events";
        WebActionView view = (WebActionView) run(panel(), 18, events);
        ((WebActionView.LoginInterface) shadowOf(view.browser).getJavascriptInterface("LoginInterface")).login();
        ShadowLooper.idleMainLooper();
        String js = shadowOf(view.browser).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:mf_user_info('{"));
        assertTrue(js, js.contains("\"account_id\":\"42\"") && js.contains("\"nickname\":\"Ann\\'s\""));
    }

    @Test
    public void failedLoadShowsTheErrorPageAndATapReloads() {
        ActionsPanel panel = panel();
        WebActionView view = (WebActionView) run(panel, 9, null);
        String url = ResponseChecker.buildUrl(panel, "trade");
        WebViewClient client = shadowOf(view.browser).getWebViewClient();
        client.onReceivedError(view.browser, WebViewClient.ERROR_HOST_LOOKUP, "no host", url);
        assertEquals("file:///android_asset/error.html", shadowOf(view.browser).getLastLoadedUrl());

        long t = SystemClock.uptimeMillis();
        view.browser.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.browser.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(url, shadowOf(view.browser).getLastLoadedUrl());
    }

    /** mid 2000 with WebConfig.mfWebEnabled opens the MF panel; its links go to the browser. */
    @Test
    public void mfPanelLoadsTheCustomPage() {
        String url = app.getString(R.string.api_base_url) + "web/events?appid=" + APP_ID;
        ActionsPanel panel = panel();
        WebConfig.mfWebEnabled = true;
        MFWebActionView view;
        try {
            view = (MFWebActionView) run(panel, 2000, url);
        } finally {
            WebConfig.mfWebEnabled = false;
        }
        assertTrue(onScreen(view));
        assertEquals(url, shadowOf(view.webView).getLastLoadedUrl());
        assertNull(shadowOf(view.webView).getWebViewClient());

        view.inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(onScreen(view));
        assertTrue(onScreen(panel));
    }

    /** Over the game the favourites page stacks over the panel; Back there returns to it. */
    @Test
    public void favouriteOpensTheFavouritesPage() {
        ActionsPanel panel = panel();
        WebActionView view = (WebActionView) run(panel, 1, null);
        view.rootView.findViewById(R.id.butn_favourite).performClick();
        WebActionView favourites = (WebActionView) BaseActionView.instance;
        assertNotSame(view, favourites);
        assertEquals(ResponseChecker.buildUrl(panel, "strategy_fav_all"),
                shadowOf(favourites.browser).getLastLoadedUrl());
        assertTrue(onScreen(favourites));
        assertFalse(onScreen(view));

        favourites.inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(onScreen(favourites));
        assertTrue(onScreen(view));
    }
}
