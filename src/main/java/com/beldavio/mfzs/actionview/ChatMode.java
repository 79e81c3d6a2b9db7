/*
 * Enum with two constants, fragment and normal, in that order.
 */
package com.beldavio.mfzs.actionview;

public enum ChatMode {
    fragment,
    normal
}
