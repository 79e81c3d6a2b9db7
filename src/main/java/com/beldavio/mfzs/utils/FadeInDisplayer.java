package com.beldavio.mfzs.utils;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/** Shows a loaded image fading in over 500 ms. */
public final class FadeInDisplayer extends com.c.a.b.c.c {

    @Override
    public void a(Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
        AlphaAnimation fade = new AlphaAnimation(0F, 1F);
        fade.setDuration(500);
        view.startAnimation(fade);
    }
}
