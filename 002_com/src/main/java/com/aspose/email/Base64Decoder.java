package com.aspose.email;

/**
 * The base64 transfer decoder (RFC 2045): characters outside the base64 alphabet are
 * skipped, '=' ends the data.
 */
class Base64Decoder extends Decoder implements Cloneable {
  private static final byte[] VALUES = new byte[128];

  static {
    java.util.Arrays.fill(VALUES, (byte) -1);
    String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    for (int i = 0; i < alphabet.length(); i++) {
      VALUES[alphabet.charAt(i)] = (byte) i;
    }
  }

  /** Sextets collected for the current quantum. */
  private int bits;
  private int count;
  /** Decoded bytes not yet handed out. */
  private byte[] pending = new byte[3];
  private int pendingPos;
  private int pendingLen;
  private boolean ended;

  public Base64Decoder() {
  }

  @Override
  final Decoder copy() {
    Base64Decoder copy = (Base64Decoder) cloneSelf();
    copy.pending = this.pending.clone();
    return copy;
  }

  @Override
  final void transform(byte[] src, int srcOffset, int srcLength, byte[] dst,
      int dstOffset, int dstLength, boolean flush, DecodeResult result) {
    Decoder.checkArguments(src, srcOffset, srcLength, dst, dstOffset,
        dstLength);
    int consumed = 0;
    int produced = 0;
    while (true) {
      while (pendingLen > 0 && produced < dstLength) {
        dst[dstOffset + produced++] = pending[pendingPos++];
        pendingLen--;
      }
      if (pendingLen > 0 || consumed == srcLength) {
        break;
      }
      int c = src[srcOffset + consumed++] & 0xff;
      if (ended) {
        continue;
      }
      if (c == '=') {
        // the padding ends the data: hand out the whole bytes of the last quantum
        flushQuantum();
        ended = true;
        continue;
      }
      int v = c < 128 ? VALUES[c] : -1;
      if (v < 0) {
        continue;
      }
      bits = (bits << 6) | v;
      if (++count == 4) {
        pending[0] = (byte) (bits >> 16);
        pending[1] = (byte) (bits >> 8);
        pending[2] = (byte) bits;
        pendingPos = 0;
        pendingLen = 3;
        bits = 0;
        count = 0;
      }
    }
    if (flush && consumed == srcLength && pendingLen == 0 && count > 0) {
      flushQuantum();
      while (pendingLen > 0 && produced < dstLength) {
        dst[dstOffset + produced++] = pending[pendingPos++];
        pendingLen--;
      }
    }
    result.setRow(consumed);
    result.setColumn(produced);
    result.setPending(consumed == srcLength && (!flush || pendingLen == 0));
    if (flush && result.isPending()) {
      reset();
    }
  }

  private void flushQuantum() {
    // two sextets make one byte, three make two
    pendingPos = 0;
    pendingLen = 0;
    if (count == 2) {
      pending[0] = (byte) (bits >> 4);
      pendingLen = 1;
    } else if (count == 3) {
      pending[0] = (byte) (bits >> 10);
      pending[1] = (byte) (bits >> 2);
      pendingLen = 2;
    }
    bits = 0;
    count = 0;
  }

  @Override
  final void reset() {
    bits = 0;
    count = 0;
    pendingPos = 0;
    pendingLen = 0;
    ended = false;
  }

  protected Object cloneSelf() {
    try {
      return clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
