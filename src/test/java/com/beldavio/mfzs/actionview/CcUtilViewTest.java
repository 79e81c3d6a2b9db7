package com.beldavio.mfzs.actionview;

import static com.beldavio.mfzs.testsupport.Device.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;

/** The game save tool (action mid 16): each button rewrites the game's save file its own way. */
@RunWith(RobolectricTestRunner.class)
public class CcUtilViewTest {
    static final String GAME = "com.king.candycrushsaga";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachButtonRewritesTheSaveAsItsModeSays() throws Exception {
        final File save = new File(installGame(), "save_1.dat");
        FileOutputStream out = new FileOutputStream(save);
        out.write(new byte[800]);
        out.close();
        showTool();

        // lives: byte 656 becomes 50
        click(R.id.life);
        waitFor(() -> byteAt(save, 656) == 50);
        // boosters: 3 at every fourth byte from 12, 3338 (little-endian) at 456, 3 from 460 to 523
        click(R.id.booster);
        waitFor(() -> byteAt(save, 12) == 3);
        assertEquals(0, byteAt(save, 13));
        assertEquals(3, byteAt(save, 452));
        assertEquals(3338, byteAt(save, 456) | byteAt(save, 457) << 8);
        assertEquals(3, byteAt(save, 460));
        assertEquals(3, byteAt(save, 523));
        // levels (by the game's version): 31 at 524, then 35, 50... one record each
        click(R.id.level);
        waitFor(() -> byteAt(save, 524) == 31);
        assertEquals(35, byteAt(save, 528));
        assertEquals(50, byteAt(save, 532));
    }

    @Test
    public void withoutASaveEachButtonFailsAndFreesTheTool() throws Exception {
        installGame();
        showTool();

        // the folder holds no save: each button ends with the failure notice, and the next can run
        int[] buttons = {R.id.life, R.id.booster, R.id.level};
        for (int i = 0; i < buttons.length; i++) {
            final int shown = i + 1;
            click(buttons[i]);
            waitFor(() -> failureNotices() == shown);
        }
    }

    /** Installs the game and makes its save folder, which it returns. */
    private File installGame() {
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.versionName = "1.26.0";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        shadowOf(app.getPackageManager()).installPackage(game);
        // the game's data folder beside this app's (the root shell stand-in reaches it as sh)
        String data = app.getFilesDir().getAbsolutePath();
        File folder = new File(data.substring(0, data.indexOf(app.getPackageName())) + GAME + "/app_storage");
        folder.mkdirs();
        return folder;
    }

    private void showTool() {
        AppInfo info = new AppInfo();
        info.pkg = GAME;
        CcUtilView view = new CcUtilView(app, info);
        view.bind(null);
        view.show();
    }

    /** The floating notices on screen that say the save could not be changed. */
    private int failureNotices() {
        int count = 0;
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            View text = view.findViewById(R.id.text);
            if (text instanceof TextView && app.getString(R.string.cc_failed).equals(((TextView) text).getText().toString())) {
                count++;
            }
        }
        return count;
    }

    private void click(int button) {
        window(button).findViewById(button).performClick();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
        // the task's end (its outcome toast)
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int byteAt(File file, long pos) throws Exception {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        in.seek(pos);
        int b = in.read();
        in.close();
        return b;
    }
}
