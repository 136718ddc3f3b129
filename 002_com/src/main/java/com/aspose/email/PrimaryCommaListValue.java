/*
 * Typed value of the primary list kind that wraps a CommaList. Text input is unquoted before it is
 * parsed into the list, and getValue renders the list back through its toString.
 */
package com.aspose.email;

class PrimaryCommaListValue extends TypedValue {
    private final CommaList list;

    public CommaList getList() {
        return list;
    }

    public PrimaryCommaListValue(String s) {
        this(new CommaList(CsvText.unquote(s)));
    }

    public PrimaryCommaListValue(CommaList list) {
        super(PRIMARY_LIST_KIND);
        this.list = list;
    }

    @Override
    protected String getValue() {
        return getList().toString();
    }
}
