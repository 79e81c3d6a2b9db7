package com.selritra.service.logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.beldavio.mfzs.chat.core.ChatService;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.AccountUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MFReceiverTest {

    @After
    public void signOutOfTheChat() {
        // The chat's singleton outlives the test; the next test starts with nobody signed in
        ChatSession.getInstance().account = null;
    }

    @Test
    public void networkBackStartsTheChatServiceOfTheSignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveAccount(UserAccount.fromJson(new JSONObject("{\"account_id\":\"10001\",\"token\":\"t0ken\"}")));
        ChatSession.getInstance().initialize();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ChatService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.chat.start", started.getAction());
    }
}
