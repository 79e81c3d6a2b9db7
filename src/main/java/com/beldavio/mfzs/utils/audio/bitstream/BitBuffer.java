/*
 * Reads and writes bit fields over a byte array, most significant bit first within each byte.
 * readBits and writeBits share one cursor made of bytePos and bitOffset. bitOffset runs from 0 to
 * 8, and the cursor moves to the next byte only when another bit is needed. writeBits zeroes each
 * byte before it first writes into it and adds the bits written to bitCount.
 */
package com.beldavio.mfzs.utils.audio.bitstream;

public final class BitBuffer
{
  final int start;
  final int length;
  final byte[] data;
  private int bytePos;
  int bitCount;
  int bitOffset = 0;

  public BitBuffer(byte[] data, int length)
  {
    this.data = data;
    this.start = 0;
    this.length = length;
    this.bytePos = this.start;
    this.bitCount = 0;
  }

  // Splits value into the bits above (end - start) and the remaining low bits.
  public static BitSplit getBitSplit(int value, int start, int end)
  {
    int i = end - start;

    BitSplit bitSplit = new BitSplit();
    // For value 13, start 0 and end 2: quotient is 13 >>> 2 = 3, and remainder is 13 - (3 << 2) =
    // 1.
    bitSplit.quotient = (value >>> i);
    bitSplit.remainder = (value - (bitSplit.quotient << i));

    return bitSplit;
  }

  // Reads the next count bits, most significant bit first.
  public final int readBits(int count)
  {
    int i = 0;

    while (count > 0)
    {
      if (this.bitOffset == 8) {
        this.bitOffset = 0;
        this.bytePos += 1;
      }

      int j = 8 - this.bitOffset;
      if (j >= count) {
        // The field fits in this byte: shift out the bits already read, mask to 8 bits, then shift
        // right so the count bits sit at the bottom. Example: byte 0xB4 with bitOffset 2 and count
        // 3 gives (0xB4 << 2) & 0xFF = 0xD0, and 0xD0 >>> 5 = 6.
        i += ((this.data[this.bytePos] << this.bitOffset & 0xFF) >>> 8 - count);
        this.bitOffset += count;
        count = 0; continue;
      }if (8 - count > 0)
      {
        // The field spans bytes: the j bits left in this byte become the top of the remaining
        // count-bit field. This branch shifts right when count is under 8, the else branch shifts
        // left by count - 8, and the loop then reads the other count - j bits.
        i += ((this.data[this.bytePos] << this.bitOffset & 0xFF) >>> 8 - count);

        this.bitOffset = 8;
      } else {
        i += ((this.data[this.bytePos] << this.bitOffset & 0xFF) << count - 8);

        this.bitOffset = 8;
      }

      count -= j;
    }

    return i;
  }

  // Appends the low count bits of value, most significant bit first.
  final void writeBits(int value, int count)
  {
    this.bitCount += count;

    if (this.bitOffset == 0) {
      // A new byte starts at zero because bits are ORed into it.
      this.data[this.bytePos] = 0;
    }

    while (count > 0) {
      if (this.bitOffset == 8) {
        this.bitOffset = 0;
        this.bytePos += 1;
        this.data[this.bytePos] = 0;
      }

      int i = 8 - this.bitOffset;
      if (count <= i) {
        byte[] buffer = this.data;
        int j = this.bytePos; buffer[j] = 
          (byte)(buffer[j] | (byte)(value << i - count));

        this.bitOffset += count;
        count = 0; continue;
      }
      // The field does not fit: its top i bits fill the rest of this byte. They are then
      // subtracted from value so that only the low count - i bits are left for the next byte.
      this.data[this.bytePos] |= (byte)(value >>> count - i);
      this.bitOffset = 8;
      value -= (value >>> count - i << count - i);

      count -= i;
    }
  }
}
