package com.aspose.email.internal.regex;

/** The text one group of a match took, and where; a failed group has empty text. */
public class Group {
    private final String value;
    private final int index;
    private final int length;
    private final boolean success;

    Group(String value, int index, int length, boolean success) {
        this.value = value;
        this.index = index;
        this.length = length;
        this.success = success;
    }

    public String getValue() {
        return value;
    }

    public String value() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return length;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public boolean success() {
        return success;
    }

    public boolean isMatched() {
        return success;
    }

    public boolean isFound() {
        return success;
    }

    public boolean matches() {
        return success;
    }

    @Override
    public String toString() {
        return value;
    }
}
