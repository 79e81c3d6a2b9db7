package com.beldavio.mfzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.testsupport.BackgroundTasks;
import com.beldavio.mfzs.xmpp.muc.XmppService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main service's heartbeat (m=checkin), against the API server stand-in. */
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
    public void mainServiceChecksInOnceWhenItStarts() throws Exception {
        // no chat here: the chat service does not bind
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, XmppService.class));
        Mser service = Robolectric.buildService(Mser.class).create().get();
        tasks.settle();
        // the server counts this device's check-ins: the service's was the first
        JSONObject data = new JSONObject(ApiClient.getInstance(app).checkIn()).getJSONObject("data");
        assertEquals(2, data.getInt("count"));
        // done: a later start may check in again
        assertNull(service.heartbeatTask);
    }
}
