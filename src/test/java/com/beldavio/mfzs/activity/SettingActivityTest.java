package com.beldavio.mfzs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.AppUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The per-game floating switch of the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void aGamesFloatingSwitchIsSavedAndBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.saveAppInfo(app, AppInfo.fromJson(new JSONObject("{\"appid\":\"1001\",\"pkg\":\"com.example.wanyougame\","
                + "\"name\":\"Wanyou Game\",\"enable\":\"1\",\"f\":[{\"mid\":7,\"name\":\"Chat\"}]}")));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = (ListView) settings.findViewById(R.id.list_apps);
        list.getAdapter().getView(0, null, list).findViewById(R.id.toggle).performClick();
        assertTrue(AppUtils.getAppInfo(app, "com.example.wanyougame").isToggleOn());
        assertEquals("1", lastToggle(app).getStringExtra("EXTRA_MSG_TOGGLE"));

        // switching it off asks first
        list.getAdapter().getView(0, null, list).findViewById(R.id.toggle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        assertFalse(AppUtils.getAppInfo(app, "com.example.wanyougame").isToggleOn());
        Intent off = lastToggle(app);
        assertEquals("com.example.wanyougame", off.getStringExtra("EXTRA_MSG_PACKAGE"));
        assertEquals("0", off.getStringExtra("EXTRA_MSG_TOGGLE"));
    }

    private static Intent lastToggle(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.beldavio.mfzs.action.TOGGLE_APP", last.getAction());
        return last;
    }
}
