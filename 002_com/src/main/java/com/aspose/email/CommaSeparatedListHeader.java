package com.aspose.email;

/// <summary>
/// Represents a Header field with a comma separated list of values.
/// </summary>
class CommaSeparatedListHeader extends HeaderField {

    /// <summary>
    /// Gets the list of values.
    /// </summary>
    public final CommaSeparatedList getList() {
        return list;
    }

    private CommaSeparatedList list;

    /// <summary>
    /// Initializes a new instance of the <see cref="CommaSeparatedListHeader"/> class.
    /// </summary>
    public CommaSeparatedListHeader() {
        super(LIST_FIELD);
        list = new CommaSeparatedList();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="CommaSeparatedListHeader"/> class.
    /// </summary>
    /// <param name="headerName">The header value.</param>
    public CommaSeparatedListHeader(ParameterList tokenNode, String headerName) {
        super(LIST_FIELD, tokenNode);
        setValue(headerName);
    }

    /// <summary>
    /// Sets string value.
    /// </summary>
    @Override
    protected void setValue(String value) {
        this.list = new CommaSeparatedList(value);
    }

    /// <summary>
    /// Gets string value.
    /// </summary>
    @Override
    protected String getValue() {
        return getList().toString();
    }
}
