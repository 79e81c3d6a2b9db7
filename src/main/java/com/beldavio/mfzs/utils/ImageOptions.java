package com.beldavio.mfzs.utils;

import com.c.a.b.d_2;

/** ImageConfig's avatar options under the name the chat view uses. */
public final class ImageOptions {
    public static d_2 avatarOptions = ImageConfig.avatarOptions;
}
