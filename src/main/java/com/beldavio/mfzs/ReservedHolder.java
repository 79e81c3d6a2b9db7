/*
 * Declares an empty public final class with no fields or methods.
 */
package com.beldavio.mfzs;

public final class ReservedHolder {
}
