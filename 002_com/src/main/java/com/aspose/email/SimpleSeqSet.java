package com.aspose.email;

/**
 * Class to represent a single index or a wild character in the uid/seqNum IMAP query string.
 */
public class SimpleSeqSet extends SequenceSetBaseValue {
    private String value;

    public SimpleSeqSet() {

    }

    /**
     * Initializes a new instance of the SimpleSeqSet.
     *
     * @param value
     *         SimpleSeqSet string value to be prepared for later creation of MailQuery.
     */
    public SimpleSeqSet(String value) {
        setValue(value);
    }

    /**
     * Converts a string value into a SimpleSeqSet.
     *
     * @param simple
     *         SimpleSeqSet string value to be prepared for later creation of MailQuery.
     *
     * @return SimpleSeqSet, or null if the value is null.
     */
    public static SimpleSeqSet to_SimpleSeqSet(String simple) {
        return (simple == null) ? null : new SimpleSeqSet(simple);
    }

    /**
     * Converts a SimpleSeqSet into its string value.
     *
     * @param simple
     *         SimpleSeqSet object.
     *
     * @return SimpleSeqSet string value.
     */
    public static String to_String(SimpleSeqSet simple) {
        return (simple == null) ? null : simple.toString();
    }

    /**
     * Get string value represented by SimpleSeqSet.
     *
     * @return SimpleSeqSet representing index or a wild character.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Set string value to represent SimpleSeqSet.
     *
     * @param value
     *         SimpleSeqSet representing index or a wild character.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns SimpleSeqSet string value.
     *
     * @return SimpleSeqSet string value to be used for inclusion in the search query.
     */
    @Override
    public String toString() {
        return getValue();
    }
}
