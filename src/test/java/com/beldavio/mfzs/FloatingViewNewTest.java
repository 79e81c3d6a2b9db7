package com.beldavio.mfzs;

import static com.beldavio.mfzs.testsupport.Device.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.testsupport.ChatServer;
import com.beldavio.mfzs.testsupport.Device;
import com.beldavio.mfzs.testsupport.StartedServices;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.xmpp.muc.ChatProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The floating icon's chat strip over a game whose chat is on. */
@RunWith(RobolectricTestRunner.class)
public class FloatingViewNewTest {
    static final String GAME = "com.example.wanyougame";
    private final Application app = RuntimeEnvironment.getApplication();
    private final StartedServices services = new StartedServices();

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
        ChatServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
        FloatingViewNew.resetState();
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        shadowOf(app.getPackageManager()).installPackage(game);
        Device.inFront(GAME);
        CustomActionManager.handleAttentionJson(ApiClient.getInstance(app).getAppInfo(GAME));
        // the panel's chat button was used over this game
        BuildPropStore.save(app, AppUtils.getAppInfo(app, GAME), true);
        AccountUtils.saveAccount(UserAccount.fromJson(new JSONObject(
                "{\"account_id\":\"77\",\"token\":\"t77\",\"nickname\":\"Ann\",\"jid\":\"u77@localhost\",\"passwd\":\"pw77\"}")));
        Device.bindChat();
    }

    @Test
    public void theQuickReplyBoxSendsItsTextIntoTheGamesRoom() throws Exception {
        FloatingViewNew.showFloating(true);
        services.run();
        final FloatingViewNew floating = FloatingViewNew.instance;
        waitFor(() -> floating.connected);

        floating.f(0).findViewById(R.id.butn_text).performClick();
        View box = window(R.id.input_content);
        ((EditText) box.findViewById(R.id.input_content)).setText("gg all");
        box.findViewById(R.id.butn_send).performClick();
        services.run();

        // stored for the room, then sent (3) once the room echoes it; the strip shows it as the last message
        waitFor(() -> status("gg all") == 3);
        assertEquals("Ann：gg all", ((TextView) floating.f(0).findViewById(R.id.receive_text)).getText().toString());
    }

    private int status(String text) {
        Cursor c = app.getContentResolver().query(ChatProvider.CONTENT_URI, new String[] { "delivery_status", "receive_id" },
                "message=?", new String[] { text }, null);
        try {
            if (!c.moveToFirst()) {
                return -1;
            }
            assertEquals("1001@conference.localhost", c.getString(1));
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }
}
