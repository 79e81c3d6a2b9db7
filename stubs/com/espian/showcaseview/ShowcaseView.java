/*
 * Stand-in for com.espian.showcaseview: a first-run guide. An overlay over the activity dims it but
 * for a spotlight on what it points at, and closes with its button (or a tap anywhere under g.b),
 * then tells its listener.
 */
package com.espian.showcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public final class ShowcaseView extends FrameLayout {
    private final g config;
    /** What the spotlight is on: the target's centre, or its top-left corner (atCorner); none when null. */
    private final View target;
    private final boolean atCorner;
    private final float radius;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnShowcaseEventListener listener;

    /** A showcase of target. */
    public static ShowcaseView a(View target, Activity activity, g config) {
        return new ShowcaseView(activity, config, target, false);
    }

    /** A showcase of nothing in particular. */
    public static ShowcaseView a(Activity activity, g config) {
        return new ShowcaseView(activity, config, null, false);
    }

    /** A showcase of the activity's top-left corner, where its home (menu) button is. */
    public static ShowcaseView b(Activity activity, g config) {
        return new ShowcaseView(activity, config, activity.findViewById(android.R.id.content), true);
    }

    private ShowcaseView(Activity activity, g config, View target, boolean atCorner) {
        super(activity);
        this.config = config;
        this.target = target;
        this.atCorner = atCorner;
        float density = getResources().getDisplayMetrics().density;
        radius = 48 * density;
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        Button button = new Button(activity);
        button.setText("OK");
        button.setOnClickListener(v -> a());
        LayoutParams place = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT);
        int margin = (int) (24 * density);
        place.setMargins(margin, margin, margin, margin);
        addView(button, place);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void a(OnShowcaseEventListener listener) {
        this.listener = listener;
    }

    /** Closes the showcase. */
    public void a() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.a(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(null, null);
        canvas.drawColor(0xC0000000);
        if (target != null) {
            int[] at = new int[2];
            int[] self = new int[2];
            target.getLocationInWindow(at);
            getLocationInWindow(self);
            float x = at[0] - self[0] + (atCorner ? radius : target.getWidth() / 2f);
            float y = at[1] - self[1] + (atCorner ? radius : target.getHeight() / 2f);
            canvas.drawCircle(x, y, atCorner ? radius : Math.max(target.getWidth(), target.getHeight()) / 2f + radius / 4, clear);
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config.b && event.getActionMasked() == MotionEvent.ACTION_UP) {
            a();
        }
        // the touch stays here when it blocks the views beneath or is to close the showcase
        return config.d || config.b;
    }
}
