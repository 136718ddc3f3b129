package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;

/**
 * Represents the sequence set query field.
 */
public class SequenceSetField extends QueryField {
    private MailQuery query;
    private final com.aspose.email.system.collections.generic.Dictionary<String, SequenceSetBaseValue> values = new
            com.aspose.email.system.collections.generic.Dictionary<String, SequenceSetBaseValue>();

    SequenceSetField(String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);

    }

    /**
     * Get values which make up this sequence set field.
     *
     * @return Get values which make up this sequence set field.
     */
    public final SequenceSetBaseValue[] getValues() {
        SequenceSetBaseValue[] retValues = new SequenceSetBaseValue[values.size()];
        values.getValues().copyTo(Array.boxing(retValues), 0);
        return retValues;
    }

    /**
     * Add sequence set value(SimpleSeqSet or RangeSeqSet) to this field.
     *
     * @param value
     *         Add value to this field.
     */
    public final void add(SequenceSetBaseValue value) {
        if ((value != null) && (!values.containsKey(SequenceSetBaseValue.to_String(value)))) {
            values.addItem(SequenceSetBaseValue.to_String(value), value);
            createQuery();
        }
    }

    /**
     * Creates MailQuery query object for this sequence set field.
     *
     * @param seqSetField
     *         The sequence set field.
     *
     * @return MailQuery query object.
     */
    public static MailQuery to_MailQuery(SequenceSetField seqSetField) {
        return seqSetField == null ? null : seqSetField.createQuery();
    }

    /**
     * Creates MailQuery query object for this sequence set field.
     *
     * @return MailQuery query object.
     */
    public final MailQuery createQuery() {
        if (query != null && owner.getQueryList().containsItem(query)) {
            owner.getQueryList().removeItem(query);
        }

        query = null;

        String text = toString();
        if (StringUtils.isNullOrEmpty(text)) {
            return null;
        }

        query = new MailQuery(text, false);
        owner.getQueryList().addItem(query);

        return new MailQuery(text, false);
    }

    /**
     * Returns string the field.
     *
     * @return sequence set field query string.
     */
    @Override
    public String toString() {
        TextBuilder valueBuilder = new com.aspose.email.internal.formula.TextBuilder();
        for (SequenceSetBaseValue seqSetValue : values.getValues()) {
            String value = seqSetValue.toString();
            if (StringUtils.isNullOrEmpty(value)) {
                continue;
            }

            if (valueBuilder.getLength() > 0) {
                valueBuilder.append(",");
            }

            valueBuilder.append(value);
        }

        return (valueBuilder.getLength() == 0) ? "" : StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[]{FieldName, valueBuilder});
    }
}
