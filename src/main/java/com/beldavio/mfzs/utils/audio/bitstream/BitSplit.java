/*
 * Pair of fields that holds the result of BitBuffer.getBitSplit.
 */
package com.beldavio.mfzs.utils.audio.bitstream;

final class BitSplit
{
  int quotient = 0;
  int remainder = 0;
}
