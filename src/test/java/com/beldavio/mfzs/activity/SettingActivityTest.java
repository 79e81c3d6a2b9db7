package com.beldavio.mfzs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.beldavio.mfzs.CheckerServiceReceiver;
import com.beldavio.mfzs.FloatingViewNew;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.testsupport.Device;
import com.beldavio.mfzs.testsupport.StartedServices;
import com.beldavio.mfzs.utils.AppUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The per-game floating switch of the settings, which the floating icon follows. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static final String WANYOU = "com.example.wanyougame";
    static final String COINS = "jp.co.arttec.satbox.monsterscoin_official";
    private final Application app = RuntimeEnvironment.getApplication();
    private final StartedServices services = new StartedServices();

    @Test
    public void aGamesFloatingSwitchIsSavedBroadcastAndKeepsTheIconOffItsGame() throws Exception {
        // two games as the sync stores them: switched on
        AppUtils.saveAppInfo(app, AppInfo.fromJson(new JSONObject("{\"appid\":\"1001\",\"pkg\":\"" + WANYOU
                + "\",\"name\":\"Wanyou Game\",\"enable\":\"1\",\"toggle\":\"1\",\"f\":[{\"mid\":7,\"name\":\"Chat\"}]}")));
        AppUtils.saveAppInfo(app, AppInfo.fromJson(new JSONObject("{\"appid\":\"1002\",\"pkg\":\"" + COINS
                + "\",\"name\":\"Monster Coins\",\"enable\":\"1\",\"toggle\":\"1\",\"f\":[{\"mid\":7,\"name\":\"Chat\"}]}")));
        Device.install(WANYOU);
        Device.install(COINS);
        FloatingViewNew.resetState();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // switching it off asks first
        toggle(settings, WANYOU).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        assertFalse(AppUtils.getAppInfo(app, WANYOU).isToggleOn());
        Intent off = lastToggle(app);
        assertEquals(WANYOU, off.getStringExtra("EXTRA_MSG_PACKAGE"));
        assertEquals("0", off.getStringExtra("EXTRA_MSG_TOGGLE"));
        assertTrue(iconOver(COINS));
        assertFalse(iconOver(WANYOU));

        toggle(settings, WANYOU).performClick();
        assertTrue(AppUtils.getAppInfo(app, WANYOU).isToggleOn());
        assertEquals("1", lastToggle(app).getStringExtra("EXTRA_MSG_TOGGLE"));
        assertTrue(iconOver(WANYOU));
        assertTrue(iconOver(COINS));
    }

    private static View toggle(SettingActivity settings, String pkg) {
        ListView list = (ListView) settings.findViewById(R.id.list_apps);
        for (int i = 0; ; i++) {
            if (pkg.equals(((AppInfo) list.getAdapter().getItem(i)).pkg)) {
                return list.getAdapter().getView(i, null, list).findViewById(R.id.toggle);
            }
        }
    }

    /** Puts the game in front and fires Mser's polling alarm: is the floating icon shown then? */
    private boolean iconOver(String pkg) throws Exception {
        Device.inFront(pkg);
        app.sendBroadcast(new Intent(app, CheckerServiceReceiver.class));
        services.run();
        return FloatingViewNew.instance != null && FloatingViewNew.instance.f(0) != null;
    }

    private static Intent lastToggle(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.beldavio.mfzs.action.TOGGLE_APP", last.getAction());
        return last;
    }
}
