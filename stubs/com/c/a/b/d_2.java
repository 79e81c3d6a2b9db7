/*
 * Stand-in for the image loader com.c.a.b (obfuscated): a set of display options, made by e_2.
 */
package com.c.a.b;

import android.graphics.Bitmap;

public final class d_2 {
    final com.c.a.b.a.f scaleType;
    final Bitmap.Config config;
    /** Clear the view while its image loads (when there is no loading image). */
    final boolean resetView;
    /** Drawables shown while loading, for an empty URL and when the load fails (0: none). */
    final int loadingImage;
    final int emptyImage;
    final int failImage;
    final boolean cacheInMemory;
    final boolean cacheOnDisc;
    final com.c.a.b.c.c displayer;

    d_2(e_2 builder) {
        scaleType = builder.scaleType;
        config = builder.config;
        resetView = builder.resetView;
        loadingImage = builder.loadingImage;
        emptyImage = builder.emptyImage;
        failImage = builder.failImage;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisc = builder.cacheOnDisc;
        displayer = builder.displayer;
    }
}
