package com.aspose.email;

import com.aspose.email.internal.util.Math;

/**
 * The transfer encoder for 7bit, 8bit and binary content: the bytes pass unchanged.
 */
class IdentityEncoder extends Decoder implements Cloneable {
  public IdentityEncoder() {
  }

  @Override
  final Decoder copy() {
    return (IdentityEncoder) cloneSelf();
  }

  @Override
  final void transform(byte[] src, int srcOffset, int srcLength, byte[] dst,
      int dstOffset, int dstLength, boolean flush, DecodeResult result) {
    Decoder.checkArguments(src, srcOffset, srcLength, dst, dstOffset,
        dstLength);
    int count = Math.min(srcLength, dstLength);
    Decoder.copyBytes(src, srcOffset, dst, dstOffset, count);
    result.setRow(count);
    result.setColumn(count);
    result.setPending(count == srcLength);
  }

  @Override
  final void reset() {
  }

  protected Object cloneSelf() {
    try {
      return clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
