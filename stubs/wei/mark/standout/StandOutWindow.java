/*
 * Stand-in for the floating-window library wei.mark.standout: a Service whose windows (b.b) are
 * views of their own in the WindowManager, over other apps. It shows, moves and closes them and
 * hands the data Bundles sent to it to the window class. Only the members the app uses.
 */
package wei.mark.standout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.List;

import wei.mark.standout.a.a_2;
import wei.mark.standout.b.b;

public abstract class StandOutWindow extends Service {
    private static final String ACTION_SHOW = "wei.mark.standout.action.SHOW";
    private static final String ACTION_CLOSE_ALL = "wei.mark.standout.action.CLOSE_ALL";
    private static final String ACTION_SEND_DATA = "wei.mark.standout.action.SEND_DATA";

    /** The windows shown, by id. */
    private final SparseArray<b> windows = new SparseArray<b>();

    /** Shows window id of cls (starting its service), or makes it visible again. */
    public static void a(Context context, Class<? extends StandOutWindow> cls, int id) {
        context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra("id", id));
    }

    /** Closes every window of cls. */
    public static void a(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
    }

    /** Hands data to cls's a(requestCode, data); fromCls names the sender, which the receiver isn't told. */
    public static void a(Context context, Class<? extends StandOutWindow> cls, int requestCode, Bundle data,
            Class<? extends StandOutWindow> fromCls) {
        context.startService(new Intent(context, cls).setAction(ACTION_SEND_DATA)
                .putExtra("requestCode", requestCode).putExtra("data", data));
    }

    /** The window's flags, a mix of a_2's. */
    public abstract int a();

    /** The app's icon and name and the texts of the library's status-bar notices; this stand-in posts none. */
    public int c() {
        return 0;
    }

    public String d() {
        return null;
    }

    public String e() {
        return null;
    }

    public String f() {
        return null;
    }

    public String g() {
        return null;
    }

    public String h() {
        return null;
    }

    /** Show, hide and close animations of the library's own; this stand-in plays none. */
    public Animation i() {
        return null;
    }

    public Animation j() {
        return null;
    }

    public Animation k() {
        return null;
    }

    /** The items (h) of the menu a long press on a window opens. */
    public abstract List l();

    /** The layout of window id, or null not to show it. */
    public abstract StandOutLayoutParams a(int id);

    /** Receives the Bundle sent with a(context, cls, requestCode, data, fromCls). */
    public void a(int requestCode, Bundle data) {
    }

    /** Puts the window's views into frame. */
    public abstract void a(FrameLayout frame);

    /** Called before a window is first shown: the place to set its position (window.a().b(x, y)). */
    public void a(b window) {
    }

    /** Called when the user has dragged a window to a new place. */
    public void b(b window) {
    }

    /** Called before a window hides; true keeps it shown. Windows here are hidden by their own setVisibility. */
    public boolean a_() {
        return false;
    }

    /** Called before a window's layout changes; true keeps the old one. */
    public boolean a(int id, b window, StandOutLayoutParams params) {
        return false;
    }

    /** Called before a window is added to the screen; true cancels the show. */
    public boolean a(int id, b window) {
        return false;
    }

    /** Called before a window is closed; true keeps it. */
    public boolean b(int id, b window) {
        return false;
    }

    /** Called when the window's body is tapped (flag a_2.j). */
    public boolean c(int id, b window) {
        return false;
    }

    /** Applies params to window id. */
    public void a(int id, StandOutLayoutParams params) {
        b window = windows.get(id);
        if (window != null && !a(id, window, params)) {
            window.setLayoutParams(params);
            windowManager().updateViewLayout(window, params);
        }
    }

    /** Window id, or null when it isn't shown. */
    public final b f(int id) {
        return windows.get(id);
    }

    /** Closes window id; the service stops with its last window. */
    public final void c(int id) {
        b window = windows.get(id);
        if (window == null || b(id, window)) {
            return;
        }
        windows.remove(id);
        windowManager().removeView(window);
        if (windows.size() == 0) {
            stopSelf();
        }
    }

    private void show(int id) {
        b window = windows.get(id);
        if (window != null) {
            window.setVisibility(FrameLayout.VISIBLE);
            return;
        }
        StandOutLayoutParams params = a(id);
        if (params == null) {
            return;
        }
        window = new b(this, id, params);
        a(window);
        if (a(id, window)) {
            return;
        }
        windows.put(id, window);
        windowManager().addView(window, window.b());
    }

    private void closeAll() {
        for (int i = windows.size() - 1; i >= 0; i--) {
            c(windows.keyAt(i));
        }
        if (windows.size() == 0) {
            stopSelf();
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_SHOW.equals(action)) {
            show(intent.getIntExtra("id", 0));
        } else if (ACTION_CLOSE_ALL.equals(action)) {
            closeAll();
        } else if (ACTION_SEND_DATA.equals(action)) {
            a(intent.getIntExtra("requestCode", 0), intent.getBundleExtra("data"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        closeAll();
        super.onDestroy();
    }

    /** A window's place and size on the screen, over other apps, at its top-left corner. */
    public static class StandOutLayoutParams extends WindowManager.LayoutParams {
        /**
         * width: -1 the screen's width, -2 the content's; the height is the content's. id and spare
         * keep the library's argument list.
         */
        public StandOutLayoutParams(StandOutWindow owner, int id, int width, byte spare) {
            super(width, WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? TYPE_APPLICATION_OVERLAY : TYPE_SYSTEM_ALERT,
                    FLAG_NOT_TOUCH_MODAL | ((owner.a() & a_2.l) != 0 ? FLAG_NOT_FOCUSABLE : 0),
                    PixelFormat.TRANSLUCENT);
            gravity = Gravity.TOP | Gravity.LEFT;
        }
    }
}
