package com.beldavio.mfzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.testsupport.BackgroundTasks;
import com.beldavio.mfzs.testsupport.Device;
import com.beldavio.mfzs.xmpp.muc.XmppService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main service's first start: the bundled settings, and its heartbeat (m=checkin) against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTaskTest {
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
    public void mainServiceChecksInOnceWhenItStartsFromTheBundledSettings() throws Exception {
        // no chat here: the chat service does not bind
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, XmppService.class));
        Mser service = Robolectric.buildService(Mser.class).create().get();
        // before any sync with the server, the screenshot hint ends with the bundled settings' tip
        app.sendBroadcast(new Intent("com.beldavio.mfzs.action.MSR").putExtra("MSG", 13));
        shadowOf(Looper.getMainLooper()).idle();
        String hint = ((TextView) Device.window(R.id.text).findViewById(R.id.text)).getText().toString();
        assertTrue(hint, hint.endsWith("Screenshot saved"));
        tasks.settle();
        // the server counts this device's check-ins: the service's was the first
        JSONObject data = new JSONObject(ApiClient.getInstance(app).checkIn()).getJSONObject("data");
        assertEquals(2, data.getInt("count"));
        // done: a later start may check in again
        assertNull(service.heartbeatTask);
    }
}
