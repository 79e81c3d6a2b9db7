package com.beldavio.mfzs.utils;

import android.util.DisplayMetrics;

import com.beldavio.mfzs.GlobalApplication;

/**
 * Screen sizes in px, read once: the screen width, and the cells of the three-a-row image
 * thumbnails of a post being written (a cell, and the picture inside it, which leaves room for
 * the remove button).
 */
public final class ScreenUtils {
    public static final int screenWidth;
    public static final int imageItemSize;
    public static final int imageSize;

    static {
        DisplayMetrics dm = GlobalApplication.instance.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        imageItemSize = (screenWidth - AppUtils.dpToPx(dm, 20)) / 3;
        imageSize = imageItemSize - AppUtils.dpToPx(dm, 12);
    }
}
