package com.beldavio.mfzs.utils;

/** ScreenUtils' sizes under the names the topic detail uses. */
public final class ViewSizes {
    public static final int imageSize = ScreenUtils.imageItemSize;
    public static final int imageSmallSize = ScreenUtils.imageSize;
    public static final int maxImageWidth = ScreenUtils.screenWidth;
}
