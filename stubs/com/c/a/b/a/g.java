/*
 * Stand-in for the image loader com.c.a.b (obfuscated): an image size in pixels.
 */
package com.c.a.b.a;

public final class g {
    public final int width;
    public final int height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
