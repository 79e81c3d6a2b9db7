/*
 * Sets the left compound drawable of an ad TextView from image-load callbacks: the loaded bitmap
 * when one arrives, and the bundled advertisement icon in the two no-argument callbacks. Each path
 * sizes the drawable to its minimum width and height and puts 10 px of padding between drawable
 * and text.
 */
package com.beldavio.mfzs.actionview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.R;

final class AdImageLoadListener implements com.c.a.b.a.e {

    final ActionsPanel panel;

    final TextView adView;

    AdImageLoadListener(ActionsPanel panel, TextView adView) {
        this.panel = panel;
        this.adView = adView;
    }

    @Override
    public final void a() {
        Drawable drawable = panel.getResources().getDrawable(R.drawable.ico_fuceng_advertisement);
        // setCompoundDrawables draws a drawable only within bounds already set on it, so setBounds
        // must come first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                           drawable.getMinimumHeight());
        adView.setCompoundDrawables(drawable, null, null,
                                    null);
        adView.setCompoundDrawablePadding(10);
    }

    /**
     * The View-only callback leaves the ad view unchanged.
     */
    @Override
    public final void a(View view) {
    }

    @Override
    public final void a(String imageUri, View view, Bitmap bitmap) {
        // Wrapping the bitmap with the panel's Resources lets the BitmapDrawable take the screen
        // density into account.
        Drawable drawable = new BitmapDrawable(panel.getResources(), bitmap);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                           drawable.getMinimumHeight());
        adView.setCompoundDrawables(drawable, null, null,
                                    null);
        adView.setCompoundDrawablePadding(10);
    }

    @Override
    public final void b() {
        Drawable drawable1 = panel.getResources().getDrawable(R.drawable.ico_fuceng_advertisement);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
        adView.setCompoundDrawables(drawable1, null, null,
                                    null);
        adView.setCompoundDrawablePadding(10);
    }
}
