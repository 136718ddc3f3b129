package com.aspose.email;

/**
 * Base class for the query string values which represent a sequence set.
 */
public abstract class SequenceSetBaseValue {

    public static String to_String(SequenceSetBaseValue seqSetBaseValue) {
        return seqSetBaseValue == null ? null : seqSetBaseValue.toString();
    }

}
