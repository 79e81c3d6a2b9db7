package com.selritra.service.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.beldavio.mfzs.testsupport.Device;
import com.selritra.core.event.EventBus;
import com.selritra.core.event.MessageListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest {

    private static final String PKG = "com.example.game";

    /**
     * What the system sends on an install or removal, handed to the receivers the manifest declares
     * for it (Robolectric drops their data scheme, so sendBroadcast would not reach them).
     */
    private static void broadcast(Application app, String action) {
        Intent intent = new Intent(action, Uri.parse("package:" + PKG));
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            receiver.onReceive(app, intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installedKnownGameJoinsTheRegistryAndLeavesItWhenRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        AppRegistry.getInstance().apps.clear();
        // A game the app knows (stored from the server's list) gets installed
        app.getSharedPreferences("appexpert.pkgpref.appmeta", Context.MODE_PRIVATE).edit().putString(PKG,
                "{\"appid\":\"7\",\"pkg\":\"" + PKG + "\",\"name\":\"Game\",\"enable\":\"1\",\"f\":[{\"mid\":1}]}")
                .commit();
        Device.install(PKG);
        broadcast(app, Intent.ACTION_PACKAGE_ADDED);
        assertEquals("7", AppRegistry.getInstance().findByPackage(PKG).id);

        List<Integer> changes = new ArrayList<Integer>();
        MessageListener listener = (what, arg1, arg2, obj) -> changes.add(what);
        EventBus.getInstance().register(AppRegistry.EVENT_CHANGED, listener);
        shadowOf(app.getPackageManager()).removePackage(PKG);
        broadcast(app, Intent.ACTION_PACKAGE_REMOVED);
        EventBus.getInstance().unregister(AppRegistry.EVENT_CHANGED, listener);
        assertNull(AppRegistry.getInstance().findByPackage(PKG));
        assertEquals(1, changes.size());
    }
}
