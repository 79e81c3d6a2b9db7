/*
 * Stand-in for the pull-to-refresh library com.handmark.pulltorefresh.library: the refresh listener,
 * called when a list is pulled from either end.
 */
package com.handmark.pulltorefresh.library;

public interface m {
    void a(PullToRefreshBase refreshView);
}
