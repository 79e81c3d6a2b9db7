/*
 * Stand-in for com.espian.showcaseview: the options of a ShowcaseView.
 */
package com.espian.showcaseview;

public final class g {
    /** A tap anywhere closes the showcase. */
    public boolean b;
    /** The showcase takes every touch: the views beneath can't be used while it shows. */
    public boolean d;
}
