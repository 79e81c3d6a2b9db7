/*
 * Stand-in for com.espian.showcaseview: a first-run guide. An overlay over the activity dims it but
 * for a spotlight on what it points at, shows a title and a text (g), and closes with its button (or
 * a tap anywhere under g.b), then tells its listener.
 */
package com.espian.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * density);
        texts.setPadding(padding, padding, padding, padding);
        TextView title = text(activity, config.title, 20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        texts.addView(title);
        texts.addView(text(activity, config.text, 16));
        Button button = new Button(activity);
        button.setText("OK");
        button.setOnClickListener(v -> a());
        texts.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        addView(texts, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static TextView text(Context context, CharSequence text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(0xFFFFFFFF);
        return view;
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
