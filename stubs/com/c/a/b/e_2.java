/*
 * Stand-in for the image loader com.c.a.b (obfuscated): the builder of display options (d_2).
 */
package com.c.a.b;

import android.graphics.Bitmap;

public final class e_2 {
    com.c.a.b.a.f scaleType;
    Bitmap.Config config = Bitmap.Config.ARGB_8888;
    boolean resetView;
    int loadingImage;
    int emptyImage;
    int failImage;
    boolean cacheInMemory;
    boolean cacheOnDisc;
    com.c.a.b.c.c displayer = new com.c.a.b.c.c();

    /** How the image is scaled down to the view's size. */
    public e_2 a(com.c.a.b.a.f scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public e_2 a(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    /** Clear the view while its image loads. */
    public e_2 a(boolean resetView) {
        this.resetView = resetView;
        return this;
    }

    /** The drawable shown while loading. */
    public e_2 a(int drawable) {
        loadingImage = drawable;
        return this;
    }

    /** The drawable shown for an empty URL. */
    public e_2 c(int drawable) {
        emptyImage = drawable;
        return this;
    }

    /** The drawable shown when the load fails. */
    public e_2 b(int drawable) {
        failImage = drawable;
        return this;
    }

    /** Keep loaded images in memory. */
    public e_2 a() {
        cacheInMemory = true;
        return this;
    }

    /** Keep downloads in the app's cache folder. */
    public e_2 b() {
        cacheOnDisc = true;
        return this;
    }

    public e_2 a(com.c.a.b.c.c displayer) {
        this.displayer = displayer;
        return this;
    }

    public d_2 c() {
        return new d_2(this);
    }
}
