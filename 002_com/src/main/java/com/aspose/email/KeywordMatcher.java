/*
 * Checks, one input at a time, whether the characters fed in spell a keyword surrounded only by
 * whitespace. matchState counts the pattern characters matched so far, or is -1 once matching has
 * failed. setPattern resets it to 0, and matchChar and matchChars advance it one character or one
 * buffer slice at a time.
 */
package com.aspose.email;

import com.aspose.email.internal.util.CharHelper;

class KeywordMatcher implements PatternMatcher {
    private String pattern;

    /**
     * Ranges from -1, meaning failed, up to pattern.length(), meaning complete; once it is -1,
     * only setPattern brings it back.
     */
    private int matchState;

    public final void setPattern(String value) {
        pattern = value;
        matchState = 0;
    }

    public final void invalidate() {
        matchState = -1;
    }

    @Override
    public final void matchChar(int c) {
        // A code point that needs two UTF-16 chars can never match, so it fails the match.
        if (Character.charCount(c) != 1) {
            matchState = -1;
        } else if (isMatching()) {
            // Leading whitespace is skipped, and after a full match only whitespace keeps the
            // state. For example, with pattern "UID", the input " UID " ends at 3, while "UIDX"
            // fails at X.
            if (matchState == 0) {
                if ((CharHelper.isWhiteSpace((char)c))) {
                    return;
                }

            } else if (matchState == pattern.length()) {
                if (!(CharHelper.isWhiteSpace((char)c))) {
                    matchState = -1;
                }

                return;
            }

            if ((char)c != pattern.charAt(matchState)) {
                matchState = -1;
            } else {
                matchState++;
            }
        }
    }

    @Override
    public final void matchChars(char[] buffer, int offset, int count) {
        if (isMatching()) {
            int endOffset = offset + count;
            // Applies the same rules as matchChar to buffer[offset] through buffer[offset + count
            // - 1], and the loop stops at the first mismatch.
            while (offset < endOffset) {
                if (matchState == 0) {
                    if (!(CharHelper.isWhiteSpace(buffer[offset]))) {
                        if (buffer[offset] != pattern.charAt(matchState)) {
                            matchState = -1;
                            break;
                        }
                    } else {
                        offset++;
                        continue;
                    }
                } else {
                    if (matchState == pattern.length()) {
                        if (!(CharHelper.isWhiteSpace(buffer[offset]))) {
                            matchState = -1;
                            break;
                        }

                        // trailing whitespace after a full match is skipped
                        offset++;
                        continue;
                    } else {
                        if (buffer[offset] != pattern.charAt(matchState)) {
                            matchState = -1;
                            break;
                        }

                    }

                }

                offset++;
                matchState++;
            }
        }
    }

    public final boolean isMatching() {
        return matchState >= 0;
    }

    @Override
    public final boolean isFailed() {
        return matchState < 0;
    }

    public final boolean isComplete() {
        return matchState == pattern.length();
    }
}
