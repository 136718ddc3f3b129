/*
 * Splits a string into tokens separated by any of a set of delimiter characters, keeping a read
 * position between calls. nextToken skips runs of delimiters, or, when returnDelimiters is set,
 * returns each delimiter as a one-character token. hasMoreTokens looks ahead and then restores the
 * position.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;

class TokenReader {

  private final char[] input;

  private char[] delimiters = StringUtils.toCharArray(StringDecoder.decode(new byte[]{}));

  private long position;

  private boolean returnDelimiters;

  public TokenReader(String input) {
    Preconditions.requireNonNull(input, StringDecoder.decode(new byte[]{}));
    this.input = StringUtils.toCharArray(input);
  }

  public TokenReader(String input, String delimiters) {
    this(input);
    Preconditions.requireNonNull(delimiters, StringDecoder.decode(new byte[]{}));
    this.delimiters = StringUtils.toCharArray(delimiters);
  }

  public TokenReader(String input, String delimiters, boolean returnDelimiters) {
    this(input, delimiters);
    this.returnDelimiters = returnDelimiters;
  }

  /**
   * Example: on "a,,b" with delimiter "," this returns "a", "b", then null; with returnDelimiters
   * set it returns "a", ",", ",", "b".
   */
  public final String nextToken() {
    // Checked first, so empty input returns null before any character is read.
    if (position == input.length) {
      return null;
    }

    if (Array.indexOf(Array.boxing(delimiters), Character.valueOf(input[(int)position])) != -1 && returnDelimiters) {
      return StringUtils.concat(new Object[]{ "", Character.valueOf(input[(int)position++]) });
    }

    return readToken(delimiters);
  }

  private String readToken(char[] delims) {
    TextBuilder token = new TextBuilder();
    long starterPositon = position;

    // Skip leading delimiters
    while (Array.indexOf(Array.boxing(delims), Character.valueOf(input[(int)position])) != -1) {
      if (++position == input.length) {
        // Only delimiters remain, so the position is restored and later calls keep returning null.
        position = starterPositon;
        return null;
      }
    }

    while (Array.indexOf(Array.boxing(delims), Character.valueOf(input[(int)position])) == -1) {
      token.append(input[(int)position]);
      if (++position == input.length) {
        break;
      }
    }

    return token.toString();
  }

  public final boolean hasMoreTokens() {
    long currentPosition = position;
    try {
      return nextToken() != null;
    }
    finally {
      // Restoring in finally means the lookahead never consumes a token.
      position = currentPosition;
    }
  }
}
