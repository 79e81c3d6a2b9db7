package com.beldavio.mfzs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

/** Shows a loaded image with its corners rounded by the given radius in px. */
public final class RoundedDisplayer extends com.c.a.b.c.c {
    private final int radius;

    public RoundedDisplayer(int radius) {
        this.radius = radius;
    }

    @Override
    public void a(Bitmap bitmap, ImageView view) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        view.setImageBitmap(out);
    }
}
