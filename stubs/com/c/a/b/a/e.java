/*
 * Stand-in for the image loader com.c.a.b (obfuscated): the listener of f.a(url, listener), told on
 * the main thread.
 */
package com.c.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

public interface e {
    /** The load has started. */
    void a();

    /** The load was dropped (f.b()) before it ended; view is null for a load without a view. */
    void a(View view);

    /** The image has loaded. */
    void a(String imageUri, View view, Bitmap bitmap);

    /** The image couldn't be loaded. */
    void b();
}
