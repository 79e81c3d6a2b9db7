package com.beldavio.mfzs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A "loading" popup: a spinner and a line of text in the middle of the screen. Over an activity
 * it is one of its windows; from any other context (the floating panels over a game) it is an
 * overlay window.
 */
public final class LoadingOverlay {
    /** The popup on screen now, so the service can take it away with the panels. */
    public static LoadingOverlay shown;

    private final WindowManager windowManager;
    private final LinearLayout view;
    private final boolean overActivity;

    public LoadingOverlay(Context context, String text) {
        overActivity = context instanceof Activity;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xcc000000);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setPadding(pad, 0, 0, 0);
        view.addView(label);
    }

    public void show() {
        if (view.getParent() != null) {
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                overActivity ? WindowManager.LayoutParams.TYPE_APPLICATION
                        : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.CENTER;
        windowManager.addView(view, lp);
        shown = this;
    }

    public void dismiss() {
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
        if (shown == this) {
            shown = null;
        }
    }
}
