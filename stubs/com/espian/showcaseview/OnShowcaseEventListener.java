/*
 * Stand-in for com.espian.showcaseview: the listener of a ShowcaseView.
 */
package com.espian.showcaseview;

public interface OnShowcaseEventListener {
    /** The showcase has closed. */
    void a(ShowcaseView showcaseView);
}
