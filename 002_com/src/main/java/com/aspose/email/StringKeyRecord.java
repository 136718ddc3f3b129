/*
 * Named value whose text is unquoted by CsvText once at construction and returned unchanged by
 * getValue.
 */
package com.aspose.email;

class StringKeyRecord extends NamedValue3 {
    private final String text;

    public StringKeyRecord(String str) {
        super(STRING_KEY_RECORD);
        this.text = CsvText.unquote(str);
    }

    @Override
    protected String getValue() {
        return this.text;
    }
}
