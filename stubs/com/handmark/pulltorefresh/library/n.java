/*
 * Stand-in for the pull-to-refresh library com.handmark.pulltorefresh.library: the two-way refresh
 * listener.
 */
package com.handmark.pulltorefresh.library;

public interface n {
    /** The list was pulled down from its start. */
    void a();

    /** The list was pulled up from its end. */
    void b();
}
