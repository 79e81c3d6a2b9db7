package com.beldavio.mfzs.utils;

/** ScreenUtils' screen width under the name the reply detail uses. */
public final class ScreenInfo {
    public static final int screenWidth = ScreenUtils.screenWidth;
}
