/*
 * Stand-in for the pull-to-refresh library com.handmark.pulltorefresh.library: a GridView that is
 * pulled to refresh (see PullToRefreshBase). Its XML attributes (numColumns...) go to the GridView too.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase {
    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs, new GridView(context, attrs));
    }
}
