package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Base of the transfer encoders and decoders: turns a run of input bytes into output bytes,
 * keeping its state between calls, and can run over a whole stream.
 */
abstract class Decoder implements ContentTransferDecoder {
  /**
   * Transforms bytes from src into dst. The result gets the input bytes used (row), the
   * output bytes written (column) and whether all input was used and, when flushing,
   * nothing is held back (pending).
   */
  abstract void transform(byte[] src, int srcOffset, int srcLength, byte[] dst,
      int dstOffset, int dstLength, boolean flush, DecodeResult result);

  abstract Decoder copy();

  abstract void reset();

  /**
   * Releases the decoder; it holds no outside resources, so its state is dropped.
   */
  void dispose() {
    reset();
  }

  /**
   * Transforms the whole input stream into the output stream.
   */
  public void decode(Stream input, Stream output) {
    byte[] src = new byte[4096];
    byte[] dst = new byte[8192];
    DecodeResult result = new DecodeResult();
    int srcOffset = 0;
    int srcLength = 0;
    boolean eof = false;
    while (true) {
      if (srcOffset == srcLength && !eof) {
        srcOffset = 0;
        srcLength = input.read(src, 0, src.length);
        if (srcLength <= 0) {
          srcLength = 0;
          eof = true;
        }
      }
      transform(src, srcOffset, srcLength - srcOffset, dst, 0, dst.length, eof, result);
      output.write(dst, 0, result.getColumn());
      srcOffset += result.getRow();
      if (eof && result.isPending()) {
        break;
      }
    }
    reset();
  }

  static void checkArguments(byte[] src, int srcOffset, int srcLength, byte[] dst,
      int dstOffset, int dstLength) {
    // a null source with no length asks only to flush what is held back
    if ((src == null && srcLength != 0) || dst == null) {
      throw new AsposeArgumentNullException(dst == null ? "dst" : "src");
    }
    if (srcOffset < 0 || srcLength < 0 || (src != null && srcOffset + srcLength > src.length)) {
      throw new AsposeArgumentOutOfRangeException("srcLength");
    }
    if (dstOffset < 0 || dstLength < 0 || dstOffset + dstLength > dst.length) {
      throw new AsposeArgumentOutOfRangeException("dstLength");
    }
  }

  static boolean isWhitespace(byte b) {
    return b == ' ' || b == '\t' || b == '\r' || b == '\n';
  }

  /**
   * Whether line (of length lineLength) has marker at offset.
   */
  static boolean startsWith(byte[] line, int offset, byte[] marker, int lineLength) {
    if (lineLength - offset < marker.length) {
      return false;
    }
    for (int i = 0; i < marker.length; i++) {
      if (line[offset + i] != marker[i]) {
        return false;
      }
    }
    return true;
  }

  static void copyBytes(byte[] src, int srcOffset, byte[] dst, int dstOffset, int count) {
    if (count > 0) {
      System.arraycopy(src, srcOffset, dst, dstOffset, count);
    }
  }
}
