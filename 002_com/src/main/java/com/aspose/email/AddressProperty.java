/*
 * Header field stored under the constantUpperG name whose value is held as a UtcOffset. Text given
 * to a constructor is parsed through setValue, and getValue renders the object back as a string.
 */
package com.aspose.email;

class AddressProperty extends HeaderField {
    public AddressProperty() {
        super(constantUpperG);
    }

    public AddressProperty(String value) {
        super(constantUpperG);
        setValue(value);
    }

    public AddressProperty(ParameterList dictionary, String value)
    {
        super(constantUpperG, dictionary);
        setValue(value);
    }

    /**
     * The object is kept directly and setValue is skipped.
     */
    public AddressProperty(com.aspose.email.UtcOffset address)
    {
        super(constantUpperG);
        this.address = address;
    }

    @Override
    protected void setValue(String value) {
        this.address = new UtcOffset(value);
    }

    @Override
    protected String getValue() {
        if (this.address != null)
            return this.address.toString();
        // An unset address yields an empty string, never null.
        return "";
    }

    private com.aspose.email.UtcOffset address;
    public com.aspose.email.UtcOffset getAddress()
    {
        return address;
    }
}
