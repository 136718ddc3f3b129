package com.aspose.email.internal.collections;

/** One key of a {@link KeyList}. */
public class KeyListNode {
    private final Object value;

    KeyListNode(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
