/*
 * Uuencodes input incrementally. Bytes are gathered into 3-byte groups, and each group becomes
 * four characters in a line buffer whose first byte is reserved for the count. A line is closed
 * with its count character and CR LF once it holds 45 data bytes, or when a flush has used up the
 * input. The finished line is drained into dst over as many calls as needed. A flush ends with a
 * zero-count line, after which state returns to 0.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.Array;

class UuEncoder extends Decoder implements Cloneable {
  /**
   * Holds one output line (count, up to 60 characters, CR LF: 63 bytes) or prefix text; bufferPos
   * is the next byte to copy and bufferLen the bytes left.
   */
  private byte[] buffer;
  private int bufferPos;
  private int bufferLen;
  /**
   * Input bytes waiting to be encoded; groupLen counts them.
   */
  private byte[] group;
  private int groupLen;
  private static final byte[] header = EncodingProvider.getTextEncoding().getBytes(
      ByteStringDecoder.decode(new byte[] {}));
  private byte[] trailer;
  private int state;
  /**
   * True while the buffer holds finished text to drain.
   */
  private boolean finishing;
  private static final byte[] footer = EncodingProvider.getTextEncoding().getBytes(
      ByteStringDecoder.decode(new byte[] {}));
  /**
   * Data bytes in the current line, written as its count character.
   */
  private int lineCount;

  {
    buffer = new byte[63];
    group = new byte[3];
  }

  public UuEncoder() {
  }

  @Override
  final Decoder copy() {
    UuEncoder copy = (UuEncoder) cloneSelf();
    copy.buffer = CastHelper.cast(Array.boxing(this.buffer).deepClone(), byte[].class);
    copy.group = CastHelper.cast(Array.boxing(this.group).deepClone(), byte[].class);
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
    int c;

    if (state == 0) {
      finishing = false;
      bufferLen = 0;
      Array.clear(Array.boxing(group), 0, group.length);
      groupLen = 0;
      // The prefix (footer, trailer, line terminator) is buffered first, so their combined length
      // must fit the 63-byte buffer.
      if (trailer != null) {
        Decoder.copyBytes(footer, 0, buffer, 0, footer.length);
        bufferLen = footer.length;

        Decoder.copyBytes(trailer, 0, buffer, bufferLen,
            trailer.length);
        bufferLen += trailer.length;

        Decoder.copyBytes(Decoder.LINE_TERMINATOR, 0, buffer,
            bufferLen, Decoder.LINE_TERMINATOR.length);
        bufferLen += Decoder.LINE_TERMINATOR.length;

        bufferPos = 0;
        finishing = true;
        state++;
      }
    }
    result.setRow(srcOffset);
    result.setColumn(dstOffset);
    while (true) {
      if (finishing) {
        c = Math.min(bufferLen, dstLength);
        Decoder.copyBytes(buffer, bufferPos, dst, dstOffset, c);
        dstLength -= c;
        dstOffset += c;
        bufferLen -= c;
        bufferPos += c;
        // dst is full; the remaining buffered bytes go out on the next call.
        if (0 != bufferLen) {
          result.setRow(srcOffset - result.getRow());
          result.setColumn(dstOffset - result.getColumn());
          result.setPending(srcLength == 0 && (!flush || 0 == bufferLen));
          if (flush && result.isPending()) {
            state = 0;
          }
          return;
        }
        finishing = false;
        // A drained 3-byte line is a count character plus CR LF, that is, the zero-count line a
        // flush produces once no data is left.
        if (3 == bufferPos) {
          if (null == trailer) {
            result.setRow(srcOffset - result.getRow());
            result.setColumn(dstOffset - result.getColumn());
            result.setPending(srcLength == 0 && (!flush || 0 == bufferLen));
            if (flush && result.isPending()) {
              state = 0;
            }
            return;
          }

          Decoder.copyBytes(header, 0, buffer, 0,
              header.length);
          bufferLen = header.length;
          bufferPos = 0;
          finishing = true;
          continue;
        } else if (5 == bufferPos && null != trailer && buffer[0] == 'e') {
          result.setRow(srcOffset - result.getRow());
          result.setColumn(dstOffset - result.getColumn());
          result.setPending(srcLength == 0 && (!flush || 0 == bufferLen));
          if (flush && result.isPending()) {
            state = 0;
          }
          return;
        } else {
          bufferPos = 0;
        }
      }
      // Starts a new line, reserving index 0 for the count character.
      if (0 == bufferLen) {
        // reserve the first byte for the line's byte count
        buffer[bufferLen++] = (byte) 0;
        bufferPos = 0;
        lineCount = 0;
        ++state;
      }
      while (srcLength != 0 || flush) {
        if (srcLength != 0) {
          // The count is 1 to 3, so copying by the bits for 2 and 1 fills the group exactly.
          int count = Math.min(3 - groupLen, srcLength);
          if ((count & 2) != 0) {
            group[groupLen++] = src[srcOffset++];
            group[groupLen++] = src[srcOffset++];
          }
          if ((count & 1) != 0) {
            group[groupLen++] = src[srcOffset++];
          }
          srcLength -= count;
          // An incomplete group waits for more input; under flush with no input left, it falls
          // through and is encoded as is.
          if (3 != groupLen) {
            continue;
          }
        }
        if (0 != groupLen) {
          if (3 != groupLen) {
            // Unused group bytes are zeroed; a lone 0x41 encodes as "00``", and lineCount grows by
            // 1, not 3.
            Array.clear(Array.boxing(group), groupLen, 3 - groupLen);
          }
          buffer[bufferLen++] = encodeChar((group[0] & 0xff) >> 2);
          buffer[bufferLen++] = encodeChar(((group[0] & 0xff) << 4)
              | ((group[1] & 0xff) >> 4));
          buffer[bufferLen++] = encodeChar(((group[1] & 0xff) << 2)
              | ((group[2] & 0xff) >> 6));
          buffer[bufferLen++] = encodeChar(group[2] & 0xff);
          lineCount += groupLen;
          groupLen = 0;
        }
        // 61 bytes is the count character plus 15 groups, that is, 45 data bytes, whose count
        // encodes as 'M'.
        if (61 == bufferLen || (flush && srcLength == 0)) {
          buffer[0] = encodeChar(lineCount);
          buffer[bufferLen++] = '\r';
          buffer[bufferLen++] = '\n';
          finishing = true;
          break;
        }
      }
      // No line is complete yet, so all input is held in group and buffer until a later call.
      if (!finishing) {
        result.setRow(srcOffset - result.getRow());
        result.setColumn(dstOffset - result.getColumn());
        result.setPending(srcLength == 0 && (!flush || 0 == bufferLen));
        if (flush && result.isPending()) {
          state = 0;
        }
        return;
      }
    }
  }

  @Override
  final void reset() {
    // Clears the counters but keeps trailer.
    state = 0;
    bufferPos = bufferLen = 0;
    lineCount = 0;
    groupLen = 0;
  }

  private static byte encodeChar(int value) {
    // Adds 0x20 to the low 6 bits, except that 0 maps to a backtick; 45 gives 'M'.
    return ((value & 0x3f) != 0) ? (byte) ((value & 0x3f) + 0x20)
        : (byte) '`';
  }

  protected Object cloneSelf() {
    try {
      return clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

}
