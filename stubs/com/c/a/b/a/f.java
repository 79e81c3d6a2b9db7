/*
 * Stand-in for the image loader com.c.a.b (obfuscated): how an image is scaled down while decoded.
 */
package com.c.a.b.a;

public enum f {
    /** By a whole-number factor, keeping the image at least the size of its view. */
    IN_SAMPLE_INT
}
