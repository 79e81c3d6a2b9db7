/*
 * Stand-in for the pull-to-refresh library com.handmark.pulltorefresh.library: the strip above
 * (or below) a list that shows while it is pulled and while it refreshes, with an icon and a label.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LoadingLayout extends LinearLayout {
    private final ImageView icon;
    private final TextView label;
    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence refreshingLabel = "Loading…";
    private CharSequence releaseLabel = "Release to refresh";

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_popup_sync);
        label = new TextView(context);
        label.setPadding(padding, 0, 0, 0);
        addView(icon);
        addView(label);
        setVisibility(GONE);
    }

    /** The label while pulled not far enough to refresh. */
    public void a(CharSequence text) {
        pullLabel = text;
    }

    /** The label while refreshing. */
    public void b(CharSequence text) {
        refreshingLabel = text;
    }

    /** The label once pulled far enough: letting go refreshes. */
    public void c(CharSequence text) {
        releaseLabel = text;
    }

    void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    /** Shows distance pixels of the strip. */
    void pull(int distance, int threshold) {
        setVisibility(VISIBLE);
        getLayoutParams().height = distance;
        requestLayout();
        label.setText(distance >= threshold ? releaseLabel : pullLabel);
    }

    void refreshing() {
        setVisibility(VISIBLE);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
        label.setText(refreshingLabel);
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        icon.startAnimation(spin);
    }

    void reset() {
        icon.clearAnimation();
        setVisibility(GONE);
    }
}
