package com.beldavio.mfzs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.board.Forum;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The user's own profile against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void reset() throws Exception {
        ApiServer.reset();
    }

    @Test
    public void theProfileLoadsItsNicknameIsSavedAndANewAvatarUploaded() throws Exception {
        String token = Forum.signUp("ann@example.com").token;
        Intent open = new Intent().putExtra("EXTRA_ACCOUNT_ID", AccountUtils.getUserId())
                .putExtra("EXTRA_MY_PROFILE", "myProfile");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
        EditText nickname = (EditText) profile.findViewById(R.id.edt_nickname);
        waitFor(() -> "ann".equals(nickname.getText().toString()));

        // the avatar: a picture from the gallery goes up at once
        profile.findViewById(R.id.btn_avatar).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(profile.getCacheDir(), "picked.png");
        byte[] png = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
        try (OutputStream out = new FileOutputStream(picture)) {
            out.write(png);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> profile.uploadDone && profile.avatarUrl.contains("/files/"));
        assertEquals(new String(png, StandardCharsets.ISO_8859_1), get(profile.avatarUrl));

        nickname.setText("Annie");
        profile.findViewById(R.id.header_right).performClick();
        waitFor(profile::isFinishing);
        JSONObject saved = new JSONObject(ApiServer.call(token, "m", "profile", "act", "0")).getJSONObject("data")
                .getJSONObject("profile");
        assertEquals("Annie", saved.getString("nickname"));
        assertEquals(profile.avatarUrl, saved.getString("avatar_url"));
        assertEquals("Annie", AccountUtils.getNickname());
    }

    @Test
    public void anEmptyNicknameIsRefusedWithTheServersMessage() {
        Forum.signUp("ann@example.com");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText nickname = (EditText) profile.findViewById(R.id.edt_nickname);
        waitFor(() -> "ann".equals(nickname.getText().toString()));
        nickname.setText(" ");
        profile.findViewById(R.id.header_right).performClick();
        String refused = profile.getString(R.string.prof_saveFail) + "The nickname may not be empty";
        waitFor(() -> refused.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!profile.isFinishing());
        assertEquals("ann", AccountUtils.getNickname());
    }

    // ---- helpers ----

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** Runs the main looper until the condition holds (the requests run on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
