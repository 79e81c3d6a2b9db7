package com.beldavio.mfzs.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.board.Forum;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The login task (UpdateTask) and a download (DownloadTask) against the API server stand-in, their
 * results as their TaskListener hears them.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.reset();
        app = RuntimeEnvironment.getApplication();
        Forum.register("alice@example.com");
    }

    @Test
    public void loginStoresTheAccountAccountUtilsReports() throws Exception {
        Heard heard = new SavingListener();
        TaskExecutor.executeTask(new UpdateTask(app, heard), account("alice@example.com", "secret"), "0");
        heard.await();

        assertEquals("onSucceed", heard.event);
        UserAccount account = (UserAccount) heard.value;
        assertTrue(AccountUtils.isLoggedIn());
        assertEquals(account.accountId, AccountUtils.getUserId());
        assertEquals("alice", AccountUtils.getNickname());
    }

    @Test
    public void failedLoginGivesTheServersMessage() throws Exception {
        Heard heard = new SavingListener();
        TaskExecutor.executeTask(new UpdateTask(app, heard), account("alice@example.com", "wrong"), "0");
        heard.await();

        UserAccount answer = (UserAccount) heard.value;
        assertEquals(-99, answer.status);
        assertEquals("Wrong password", answer.message);
        assertFalse(AccountUtils.isLoggedIn());
    }

    @Test
    public void aRequestErrorReachesOnFailed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File target = new File(app.getCacheDir(), "gone.png");
        Heard heard = new Heard();
        TaskExecutor.executeTask(new DownloadTask(app, heard), "http://localhost:" + ApiServer.PORT + "/files/s0/gone.png",
                target.getPath());
        heard.await();

        assertEquals("onFailed", heard.event);
        assertTrue(heard.value instanceof FileNotFoundException);
        assertFalse(target.exists());
    }

    private static UserAccount account(String email, String password) {
        UserAccount user = new UserAccount();
        user.email = email;
        user.passwd = password;
        return user;
    }

    /** Records the outcome a task reports. */
    static class Heard extends TaskListener {
        String event;
        Object value;

        /** Lets the task's result reach the main thread, up to 10 s. */
        void await() throws InterruptedException {
            for (int i = 0; i < 500 && event == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }

        @Override
        public void onSucceed(Object result) {
            event = "onSucceed";
            value = result;
        }

        @Override
        public void onFailed(Throwable t) {
            event = "onFailed";
            value = t;
        }

        @Override
        public void onFailedWithData(Object data) {
            event = "onFailedWithData";
            value = data;
        }
    }

    /** Keeps a signed-in account, as the login screen does. */
    static final class SavingListener extends Heard {
        @Override
        public void onSucceed(Object result) {
            UserAccount account = (UserAccount) result;
            if (account != null && account.status != -99) {
                AccountUtils.saveAccount(account);
            }
            super.onSucceed(result);
        }
    }
}
