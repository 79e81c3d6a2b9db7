/*
 * Stand-in for the image loader com.c.a.b (obfuscated): the displayer that puts a loaded bitmap into
 * its view. Displayers that show it otherwise (fading in, rounded) extend it and override a().
 */
package com.c.a.b.c;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class c {
    /** Shows bitmap in view; called on the main thread. */
    public void a(Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
    }
}
