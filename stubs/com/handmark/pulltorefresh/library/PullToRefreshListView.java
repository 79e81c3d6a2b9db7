/*
 * Stand-in for the pull-to-refresh library com.handmark.pulltorefresh.library: a ListView that is
 * pulled to refresh (see PullToRefreshBase). Its XML attributes go to the ListView too.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs, new ListView(context, attrs));
    }
}
