/*
 * Typed value of the secondary list kind that wraps a CommaList. Text input is unquoted before it
 * is parsed, and getValue renders the list back through its toString.
 */
package com.aspose.email;

class SecondaryCommaListValue extends TypedValue {
    private final CommaList list;

    public CommaList getList() {
        return list;
    }

    public SecondaryCommaListValue(String s) {
        this(new CommaList(CsvText.unquote(s)));
    }

    public SecondaryCommaListValue(CommaList list) {
        super(SECONDARY_LIST_KIND);
        this.list = list;
    }

    @Override
    protected String getValue() {
        return getList().toString();
    }
}
