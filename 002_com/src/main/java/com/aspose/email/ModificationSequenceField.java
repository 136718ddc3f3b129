package com.aspose.email;

import com.aspose.email.internal.util.PrimitiveConverter;

/**
 * <p>The modification sequence (CONDSTORE) search field: finds the messages whose
 * modification sequence is at least the given value.</p>
 */
public final class ModificationSequenceField extends ComparisonField {
    // the search key of RFC 7162
    private static final String FIELD_NAME = "MODSEQ";

    ModificationSequenceField(ImapQueryBuilder owner) {
        super(FIELD_NAME, owner);
    }

    /**
     * <p>Returns query for messages whose modification sequence is greater than or equal to the value.</p>
     *
     * @param value The modification sequence.
     * @return The new query.
     */
    public final MailQuery greaterOrEqual(long value) {
        return createKey(FieldName, PrimitiveConverter.longToString(value), ">=");
    }
}
