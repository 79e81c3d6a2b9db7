package com.beldavio.mfzs;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Process;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** What the app's crash handler (installed by GlobalApplication) does with an uncaught exception. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionWritesTheCrashLogAndEndsTheApp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the handler ends with System.exit: keep the test JVM
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("no game list");
            });
            worker.start();
            worker.join();
        } finally {
            System.setSecurityManager(before);
        }
        File log = new File(Environment.getExternalStorageDirectory(), "appexpert/tmp/c-"
                + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + ".log");
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text, text.contains("versionCode=1") && text.contains("IllegalStateException: no game list"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
