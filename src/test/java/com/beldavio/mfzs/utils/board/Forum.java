package com.beldavio.mfzs.utils.board;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.beldavio.mfzs.activity.TransparentActivity;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.AccountUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import java.util.function.BooleanSupplier;

/** The tests' users, and the forum tests' topics and posts, made on the API server stand-in through the app's client. */
public final class Forum {
    /** A game of the server's start data. */
    public static final AppInfo GAME = new AppInfo();

    static {
        GAME.appId = "1001";
        GAME.pkg = "com.example.wanyougame";
        GAME.name = "Wanyou Game";
    }

    private Forum() {
    }

    public static ApiClient api() {
        return ApiClient.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Registers a user (named after the mail) by mail, as the login screen does, without signing the app in. */
    public static UserAccount register(String email) {
        UserAccount user = new UserAccount();
        user.email = email;
        user.passwd = "secret";
        user.coopwd = "secret";
        AppConfig.coopwdEnabled = true; // registering by mail sends the password twice
        try {
            return api().login(user, null);
        } finally {
            AppConfig.coopwdEnabled = false;
        }
    }

    /** Registers a user (named after the mail) and signs them in. */
    public static UserAccount signUp(String email) {
        UserAccount account = register(email);
        AccountUtils.saveAccount(account);
        return account;
    }

    public static void signIn(UserAccount account) {
        AccountUtils.saveAccount(account);
    }

    /** Binds a Changba account to the signed-in user, who is then signed in with it. */
    public static UserAccount bindChangba() {
        UserAccount changba = new UserAccount();
        changba.ptype = "changba";
        changba.token = "changba-token";
        changba.openId = "cb-" + AccountUtils.getUserId();
        changba.expireTime = "2099-01-01 00:00:00";
        api().authorize(changba);
        UserAccount account = api().login(null, "1");
        AccountUtils.saveAccount(account);
        return account;
    }

    /** The signed-in user publishes a topic in GAME. */
    public static Topic topic(String title, String content) throws Exception {
        Topic topic = new Topic();
        topic.appId = GAME.appId;
        topic.pkg = GAME.pkg;
        topic.title = title;
        topic.content = content;
        return api().publishTopic(topic);
    }

    /** The signed-in user posts in a topic, or answers a post when it is given. */
    public static Conversation post(Topic topic, Conversation answered, String text) throws Exception {
        Conversation post = new Conversation();
        post.topicId = topic.topicId;
        post.postId = answered == null ? null : answered.postId;
        post.content = text;
        return api().sendPost(post);
    }

    /** Lets the main looper run (task results, broadcasts) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The gallery the photo picker opened gives back a PNG. */
    public static void pickPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, picker).setup().get();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
