package com.aspose.email;

/**
 * The quoted-printable transfer encoder (RFC 2045): bytes outside printable ASCII, '=' and
 * whitespace before a line break become =XX, line breaks stay CRLF, and lines longer than
 * 76 characters are broken with soft breaks.
 */
class QuotedPrintableEncoder extends Decoder implements Cloneable {
  private static final byte[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  private static final int MAX_LINE = 76;

  /** Encoded bytes not yet handed out. */
  private byte[] pending = new byte[16];
  private int pendingPos;
  private int pendingLen;
  /** Characters on the current output line. */
  private int lineLength;
  /** A space or tab held back until it is known whether a line break follows (-1: none). */
  private int heldWhitespace = -1;
  /** A CR held back until it is known whether LF follows. */
  private boolean heldCr;

  public QuotedPrintableEncoder() {
  }

  @Override
  final Decoder copy() {
    QuotedPrintableEncoder copy = (QuotedPrintableEncoder) cloneSelf();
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
      if (pendingLen > 0) {
        break;
      }
      pendingPos = 0;
      if (consumed < srcLength) {
        encodeByte(src[srcOffset + consumed++] & 0xff);
      } else if (flush && (heldCr || heldWhitespace >= 0)) {
        releaseHeld(false);
      } else {
        break;
      }
    }
    result.setRow(consumed);
    result.setColumn(produced);
    result.setPending(consumed == srcLength && (!flush || (pendingLen == 0 && !heldCr && heldWhitespace < 0)));
    if (flush && result.isPending()) {
      reset();
    }
  }

  private void encodeByte(int b) {
    if (heldCr) {
      heldCr = false;
      if (b == '\n') {
        releaseWhitespace(true);
        append('\r');
        append('\n');
        lineLength = 0;
        return;
      }
      releaseWhitespace(false);
      appendToken(true, '\r');
    }
    if (b == '\r') {
      heldCr = true;
      return;
    }
    releaseWhitespace(false);
    if (b == ' ' || b == '\t') {
      heldWhitespace = b;
    } else {
      appendToken(b < 33 || b > 126 || b == '=', b);
    }
  }

  /** Writes out what is held at the end of the input. */
  private void releaseHeld(boolean beforeBreak) {
    if (heldCr) {
      heldCr = false;
      releaseWhitespace(false);
      appendToken(true, '\r');
    }
    releaseWhitespace(!beforeBreak);
  }

  private void releaseWhitespace(boolean encode) {
    if (heldWhitespace >= 0) {
      int w = heldWhitespace;
      heldWhitespace = -1;
      appendToken(encode, w);
    }
  }

  private void appendToken(boolean encode, int b) {
    int size = encode ? 3 : 1;
    if (lineLength + size > MAX_LINE - 1) {
      append('=');
      append('\r');
      append('\n');
      lineLength = 0;
    }
    if (encode) {
      append('=');
      append(HEX[(b >> 4) & 0xf]);
      append(HEX[b & 0xf]);
    } else {
      append(b);
    }
    lineLength += size;
  }

  private void append(int b) {
    if (pendingPos + pendingLen == pending.length) {
      byte[] grown = new byte[pending.length * 2];
      System.arraycopy(pending, pendingPos, grown, 0, pendingLen);
      pending = grown;
      pendingPos = 0;
    }
    pending[pendingPos + pendingLen++] = (byte) b;
  }

  @Override
  final void reset() {
    pendingPos = pendingLen = 0;
    lineLength = 0;
    heldWhitespace = -1;
    heldCr = false;
  }

  protected Object cloneSelf() {
    try {
      return clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
