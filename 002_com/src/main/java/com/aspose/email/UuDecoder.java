/*
 * Decodes uuencoded text incrementally across calls. Input bytes collect in a line buffer until a
 * newline. processLine then classifies the line as a header (marker, octal mode, trailing text), a
 * data line or a terminator, and records how many decoded bytes it holds. transform turns each
 * four-character group of that line into three bytes in dst. Between calls it keeps the partial
 * line, the position in an undrained data line and up to three decoded bytes that did not fit. A
 * flush call that consumes all input and drains everything resets state to 0, ready for a new
 * stream.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.Array;

class UuDecoder extends Decoder implements Cloneable {
  /**
   * Decoded bytes of one group that did not fit into dst; tailPos is the next one to emit and
   * tailLen the count left.
   */
  private byte[] tail;
  private int tailPos;
  private int tailLen;
  /**
   * Raw characters of the current line (at most 130). lineFill counts them; after processLine,
   * linePos indexes the next group and lineLen counts the decoded bytes still to emit.
   */
  private byte[] line;
  private int lineLen;
  private int linePos;
  private int lineFill;
  private static final byte[] lineEndMarker = EncodingProvider.getTextEncoding().getBytes(
      ByteStringDecoder.decode(new byte[] {}));
  /**
   * Text that followed the mode on a header line, returned by getDecoded.
   */
  private byte[] trailer;
  /**
   * True while a processed data line still has bytes to emit.
   */
  private boolean awaitingLine;
  private static final byte[] endMarker = EncodingProvider.getTextEncoding().getBytes(
      ByteStringDecoder.decode(new byte[] {}));
  // 0: not started, 1: expecting the header line, 2: reading data lines,
  // 3: data finished
  private int state;

  {
    this.tail = new byte[3];
    this.line = new byte[130];
  }

  @Override
  final Decoder copy() {
    // The clone shares nothing mutable: each per-instance array is deep-copied, and only the
    // static markers are shared.
    UuDecoder copy = (UuDecoder) cloneSelf();
    copy.tail = CastHelper.cast(Array.boxing(this.tail).deepClone(), byte[].class);
    copy.line = CastHelper.cast(Array.boxing(this.line).deepClone(), byte[].class);
    if (this.trailer != null) {
      copy.trailer = CastHelper.cast(Array.boxing(this.trailer).deepClone(), byte[].class);
    }
    return copy;
  }

  @Override
  final void transform(byte[] src, int srcOffset, int srcLength, byte[] dst,
      int dstOffset, int dstLength, boolean flush, DecodeResult result) {
    Decoder.checkArguments(src, srcOffset, srcLength, dst, dstOffset,
        dstLength);
    // The first call of a stream clears all line and tail counters.
    if (state == 0) {
      awaitingLine = false;
      lineFill = 0;
      lineLen = 0;
      tailLen = 0;
      state = 1;
    }
    int srcEnd = srcOffset + srcLength;
    // Row and column hold the start offsets for now; at the end they become counts of bytes
    // consumed and written.
    result.setRow(srcOffset);
    result.setColumn(dstOffset);
    // Leftover tail bytes go out first. The count is 1 to 3, so the bits for 2 and 1 cover it
    // exactly; for example, 3 copies two bytes, then one.
    if (tailLen != 0) {
      int count = Math.min(dstLength, tailLen);
      if ((count & 2) != 0) {
        dst[dstOffset++] = tail[tailPos++];
        dst[dstOffset++] = tail[tailPos++];
      }
      if ((count & 1) != 0) {
        dst[dstOffset++] = tail[tailPos++];
      }
      dstLength -= count;
      tailLen -= count;
      // If dst cannot take the whole tail, the call returns having consumed no input and written
      // count bytes, and it reports not pending.
      if (tailLen != 0) {
        result.setRow(0);
        result.setColumn(count);
        result.setPending(false);
        return;
      }

      tailPos = 0;
    }

    byte[] quad = new byte[4];
    do {
      if (awaitingLine) {
        // Only whole groups that fit both dst and the line are decoded here; for example,
        // dstLength 10 with lineLen 45 decodes 3 groups, giving 9 bytes.
        int count = Math.min(dstLength / 3, lineLen / 3);
        for (int q = 0; q < count; q++) {
          quad[0] = decodeChar(line[linePos]);
          quad[1] = decodeChar(line[linePos + 1]);
          quad[2] = decodeChar(line[linePos + 2]);
          quad[3] = decodeChar(line[linePos + 3]);
          dst[dstOffset] = (byte) (((quad[0] & 0xff) << 2) | ((quad[1] & 0xff) >> 4));
          dst[dstOffset + 1] = (byte) (((quad[1] & 0xff) << 4) | ((quad[2] & 0xff) >> 2));
          dst[dstOffset + 2] = (byte) (((quad[2] & 0xff) << 6) | (quad[3] & 0xff));
          linePos += 4;
          dstOffset += 3;
        }

        lineLen -= 3 * count;
        dstLength -= 3 * count;
        tailLen = 0;
        // One more group is decoded into tail; tailLen is min(lineLen, 3), for example 1 for the
        // last group of a 10-byte line. Any bytes that do not fit in dst stay in tail for the next
        // call.
        if (0 < dstLength && 0 < lineLen) {
          // decode one more group and keep what does not fit for the next call
          quad[0] = decodeChar(line[linePos]);
          quad[1] = decodeChar(line[linePos + 1]);
          quad[2] = decodeChar(line[linePos + 2]);
          quad[3] = decodeChar(line[linePos + 3]);
          tailLen = Math.min(lineLen, 3);
          tailPos = 0;
          tail[0] = (byte) (((quad[0] & 0xff) << 2) | ((quad[1] & 0xff) >> 4));
          tail[1] = (byte) (((quad[1] & 0xff) << 4) | ((quad[2] & 0xff) >> 2));
          tail[2] = (byte) (((quad[2] & 0xff) << 6) | (quad[3] & 0xff));
          lineLen -= tailLen;
          linePos += 4;
          int copied = Math.min(dstLength, tailLen);
          if ((copied & 2) != 0) {
            dst[dstOffset++] = tail[tailPos++];
            dst[dstOffset++] = tail[tailPos++];
          }
          if ((copied & 1) != 0) {
            dst[dstOffset++] = tail[tailPos++];
          }
          dstLength -= copied;
          tailLen -= copied;
        }
        // Once a line is used up, its buffer is released so the next input byte starts a new line.
        if (lineLen == 0) {
          this.linePos = 0;
          this.lineFill = 0;
          this.awaitingLine = false;
        }
        if (dstLength == 0) {
          break;
        }
      }
      // On flush, a newline is synthesized when a partial line remains, so an unterminated last
      // line is still processed.
      while (srcEnd != srcOffset || (flush && this.lineFill != 0)) {
        byte ch = srcEnd != srcOffset ? src[srcOffset++] : (byte) '\n';
        if ('\n' != ch) {
          // A line longer than the 130-byte buffer raises DecodeException.
          if (this.lineFill == line.length) {
            throw new DecodeException(ByteStringDecoder.decode(new byte[] {}));
          }
          line[this.lineFill++] = ch;
          continue;
        }
        if (!processLine() && lineLen != 0) {
          throw new DecodeException(ByteStringDecoder.decode(new byte[] {}));
        }
        // A line carrying data switches to output mode; the outer loop repeats to decode it into
        // dst.
        if (lineLen != 0) {
          awaitingLine = true;
          break;
        }
        this.lineFill = 0;
      }
    } while (awaitingLine);
    result.setRow(srcOffset - result.getRow());
    result.setColumn(dstOffset - result.getColumn());
    // Pending means all input was consumed and, when flushing, neither tail bytes nor line bytes
    // remain.
    result.setPending(srcEnd == srcOffset
        && (!flush || (0 == tailLen && !awaitingLine)));
    if (flush && result.isPending()) {
      state = 0;
    }
  }

  @Override
  final void reset() {
    // Also drops the header text, so getDecoded returns an empty string afterwards.
    state = 0;
    trailer = null;
  }

  private static byte decodeChar(byte ch) {
    // A backtick decodes to 0; any other character has 0x20 subtracted and is masked to 6 bits, so
    // 'M' (0x4D) gives 45.
    return ch == '`' ? 0 : (byte) (((ch & 0xff) - 0x20) & 0x3f);
  }

  private boolean processLine() {
    int limit;
    int endLen;
    int padding;
    int byteCount;
    int encoded;

    // endLen keeps the untrimmed length, so trailing spaces that are really padding can be
    // restored later.
    lineLen = 0;
    endLen = lineFill;
    while (lineFill > 0 && Decoder.isWhitespace(line[lineFill - 1])) {
      --lineFill;
    }
    // A blank line is accepted and carries no data.
    if (0 == lineFill) {
      return true;
    }
    if (state == 1) {
      // Only in state 1 is a header recognised: after the first six characters come optional
      // whitespace, one or more digits 0 to 7, whitespace, then the stored text. Any other line in
      // state 1 falls through and is parsed as data.
      if (Decoder.startsWith(line, 0, endMarker, lineFill)) {
        limit = lineFill - 6;
        int p = 6;
        while (limit != 0 && Decoder.isWhitespace(line[p])) {
          ++p;
          --limit;
        }
        if (limit == 0 || (line[p] & 0xff) < 0x30 || (line[p] & 0xff) > 0x37) {
          return true;
        }
        do {
          ++p;
        } while (--limit != 0 && (line[p] & 0xff) >= 0x30
            && (line[p] & 0xff) <= 0x37);
        if (limit == 0 || !Decoder.isWhitespace(line[p])) {
          return true;
        }
        do {
          ++p;
        } while (--limit != 0 && Decoder.isWhitespace(line[p]));
        // Header text longer than 128 bytes is not stored.
        if (limit <= 128) {
          trailer = new byte[limit];
          Decoder.copyBytes(line, p, trailer, 0, limit);
        }
        return true;
      }
    } else if (state == 3) {
      return true;
    } else if (Decoder.startsWith(line, 0, endMarker, lineFill)) {
      return true;
    }
    // the first character of a data line holds its decoded byte count
    byteCount = decodeChar(line[0]) & 0xff;

    padding = 0;
    encoded = byteCount % 3;
    if (encoded != 0) {
      encoded++;
      padding = 4 - encoded;
    }
    encoded = 4 * (byteCount / 3) + encoded + 1;
    // A line that is short only because trailing spaces were trimmed is restored to the expected
    // length; a truly short line ends the data if it starts with lineEndMarker, and otherwise is
    // rejected.
    if (lineFill < encoded) {
      if (endLen < encoded) {
        if (Decoder.startsWith(line, 0, lineEndMarker, lineFill)) {
          state = 3;
          return true;
        } else {
          return false;
        }
      }
      lineFill = encoded;
    }
    // Accepts the exact length, the length with padding, or either one plus a single extra
    // trailing character, which is dropped.
    if (encoded != lineFill && encoded + padding != lineFill) {
      if (encoded + 1 != lineFill && encoded + padding + 1 != lineFill) {
        if (Decoder.startsWith(line, 0, lineEndMarker, lineFill)) {
          state = 3;
          return true;
        } else {
          return false;
        }
      }
      --lineFill;
    }
    lineLen = byteCount;
    // Re-inserts stripped padding as spaces so the last group has four characters; a space decodes
    // to 0.
    if (padding != 0 && encoded == lineFill) {
      line[encoded] = ' ';
      if (padding > 1) {
        line[encoded + 1] = ' ';
      }
      lineFill += padding;
    }
    // Excludes the count character; linePos 1 skips it. A zero-count line marks the data as
    // finished.
    --lineFill;
    linePos = 1;
    state = (lineLen == 0) ? 3 : 2;
    return true;
  }

  public final String getDecoded() {
    return trailer != null
        ? EncodingProvider.getTextEncoding().getString(trailer)
        : "";
  }

  protected Object cloneSelf() {
    try {
      return clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

}
