/*
 * Stand-in for the pull-to-refresh library com.handmark.pulltorefresh.library: the ways a list may
 * be pulled to refresh.
 */
package com.handmark.pulltorefresh.library;

public enum j {
    /** Pulled down from its start only. */
    PULL_FROM_START,
    /** Pulled down from its start or up from its end. */
    BOTH
}
