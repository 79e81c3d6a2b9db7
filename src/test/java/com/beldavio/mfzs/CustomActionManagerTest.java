package com.beldavio.mfzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.testsupport.BackgroundTasks;
import com.beldavio.mfzs.testsupport.Device;
import com.beldavio.mfzs.utils.AppUtils;

import java.net.URLDecoder;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily sync and location report the main service starts, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomActionManagerTest {
    private static final String GAME = "com.example.wanyougame";

    private BackgroundTasks tasks;
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
        app = RuntimeEnvironment.getApplication();
        tasks = new BackgroundTasks();
    }

    @Test
    public void dailySyncSendsTheInstalledGamesAndTheLocationOnceADay() throws Exception {
        Device.install(GAME);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        new CustomActionManager();
        tasks.settle();
        // the server's games that are installed here, and its hot games
        assertEquals("Wanyou Game", AppUtils.getAppInfo(app, GAME).name);
        assertNull(AppUtils.getAppInfo(app, "jp.co.arttec.satbox.monsterscoin_official"));
        assertEquals(2, AppUtils.getHotApps().size());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.beldavio.mfzs.action.ATTENTION_APP".equals(i.getAction())));
        assertTrue(waitForServer("m=location&lat=31.25&lon=121.5&"));

        // later the same day nothing is asked again
        AppUtils.removeAppInfo(app, GAME);
        new CustomActionManager();
        assertTrue(tasks.isEmpty());

        SharedPreferences meta = app.getSharedPreferences("appexpert.pkgpref.appmeta", Context.MODE_PRIVATE);
        meta.edit().putLong("ChErRY#LASTUPDATE", meta.getLong("ChErRY#LASTUPDATE", 0) - 25 * 3600 * 1000L).commit();
        new CustomActionManager();
        tasks.settle();
        assertNotNull(AppUtils.getAppInfo(app, GAME));
    }

    /** Whether the API server stand-in's log shows a request holding the text within 5 s. */
    private static boolean waitForServer(String text) throws Exception {
        for (int i = 0; i < 250; i++) {
            for (String line : Files.readAllLines(ApiServer.LOG.toPath())) {
                if (line.contains("\"GET ") && URLDecoder.decode(line.split(" ")[6], "UTF-8").contains(text)) {
                    return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }
}
