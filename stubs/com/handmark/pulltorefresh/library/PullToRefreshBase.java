/*
 * Stand-in for the pull-to-refresh library com.handmark.pulltorefresh.library: a list (or grid)
 * with a strip above and below it. Pulled down from its start (or up from its end in mode BOTH) far
 * enough, it shows the strip refreshing and calls its listener until told the refresh is complete.
 * Some callers use the library's readable names, some its obfuscated ones: both are here.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase extends LinearLayout {
    /** The readable name of the modes (j). */
    public static final class Mode {
        public static final j PULL_FROM_START = j.PULL_FROM_START;

        private Mode() {
        }
    }

    private final AbsListView list;
    /** Holds the list and its empty view. */
    private final FrameLayout listFrame;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final int touchSlop;
    /** How far (px) the strip must come out for a refresh. */
    private final int threshold;
    private j mode = j.PULL_FROM_START;
    private m listener;
    private n twoWayListener;
    private View emptyView;
    private boolean refreshing;
    private boolean scrollWhileRefreshing;
    /** The strip being pulled out, null when none; its distance, and where the touch began. */
    private LoadingLayout pulled;
    private int pullDistance;
    private float downY;

    PullToRefreshBase(Context context, AttributeSet attrs, AbsListView list) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.list = list;
        list.setId(View.NO_ID);
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        listFrame = new FrameLayout(context);
        listFrame.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(listFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (48 * getResources().getDisplayMetrics().density);
    }

    /** The list (or grid) itself. */
    public AbsListView h() {
        return list;
    }

    public void setMode(j mode) {
        this.mode = mode;
        footer.reset();
    }

    /** setMode under its obfuscated name. */
    public void a(j mode) {
        setMode(mode);
    }

    public void a(m listener) {
        this.listener = listener;
    }

    public void a(n listener) {
        twoWayListener = listener;
    }

    /** The strip at the start (true) or the end (false), to set its labels. */
    public LoadingLayout b(boolean start) {
        return start ? header : footer;
    }

    /** The icon of the strips mode uses. */
    public void a(Drawable drawable, j mode) {
        header.setIcon(drawable);
        if (mode == j.BOTH) {
            footer.setIcon(drawable);
        }
    }

    /** Lets the list scroll while it refreshes (it doesn't otherwise). */
    public void m() {
        scrollWhileRefreshing = true;
    }

    /** Refreshes as if pulled down from the start. */
    public void n() {
        if (!refreshing) {
            refresh(header);
        }
    }

    /** Shows view in the list's place while the list is empty. */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            listFrame.removeView(emptyView);
        }
        emptyView = view;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listFrame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        list.setEmptyView(view);
    }

    /** setEmptyView under its obfuscated name. */
    public void a(View view) {
        setEmptyView(view);
    }

    /** Ends the refresh: the strips go away. */
    public void onRefreshComplete() {
        refreshing = false;
        header.reset();
        footer.reset();
    }

    /** onRefreshComplete under its obfuscated name. */
    public void l() {
        onRefreshComplete();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return !scrollWhileRefreshing;
        }
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return !scrollWhileRefreshing;
        }
        return track(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** Follows a pull; true while one goes on. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulled = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (pulled == null) {
                    if (dy > touchSlop && atStart()) {
                        pulled = header;
                    } else if (dy < -touchSlop && mode == j.BOTH && atEnd()) {
                        pulled = footer;
                    }
                }
                if (pulled != null) {
                    // the strip comes out at half the finger's way
                    pullDistance = (int) Math.max(0, (pulled == header ? dy : -dy) / 2);
                    pulled.pull(pullDistance, threshold);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled != null) {
                    if (pullDistance >= threshold) {
                        refresh(pulled);
                    } else {
                        pulled.reset();
                    }
                    pulled = null;
                }
                break;
            default:
                break;
        }
        return pulled != null;
    }

    private boolean atStart() {
        return list.getChildCount() == 0
                || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    private boolean atEnd() {
        int count = list.getChildCount();
        return count == 0 || list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    private void refresh(LoadingLayout strip) {
        refreshing = true;
        strip.refreshing();
        if (listener != null) {
            listener.a(this);
        }
        if (twoWayListener != null) {
            if (strip == header) {
                twoWayListener.a();
            } else {
                twoWayListener.b();
            }
        }
    }
}
