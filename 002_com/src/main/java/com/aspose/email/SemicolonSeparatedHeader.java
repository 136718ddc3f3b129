package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;

/// <summary>
/// Represents a Header field with three token separated by ';' character.
/// </summary>
//ONLY_FOR_INTERNAL_USE
class SemicolonSeparatedHeader extends HeaderField {
    static final String SEMICOLON_FIELD = StringDecoder.decode(new byte[]{});

    private String second;
    private String third;

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    /**
     * Gets the First header token value.
     */
    private String first;

    public String getFirst() {
        return first;
    }

    /**
     * Instantiates a new instance of the SemicolonSeparatedHeader class.
     */
    public SemicolonSeparatedHeader() {
        super(SEMICOLON_FIELD);
    }

    /**
     * Instantiates a new instance of the SemicolonSeparatedHeader class.
     */
    public SemicolonSeparatedHeader(ParameterList tokenNode, String headerName) {
        super(SEMICOLON_FIELD, tokenNode);
        setValue(headerName);
    }

    /**
     * Set string value.
     *
     * @param value The string value.
     */
    @Override
    protected void setValue(String value) {
        TokenReader tokenizer = new TokenReader(value, ";");
        if (tokenizer.hasMoreTokens()) {
            this.first = tokenizer.nextToken();
        }

        if (tokenizer.hasMoreTokens()) {
            this.second = tokenizer.nextToken();
        }

        if (tokenizer.hasMoreTokens()) {
            this.third = tokenizer.nextToken();
        }
    }

    /**
     * Gets string value.
     *
     * @return The string value.
     */
    @Override
    protected String getValue() {
        TextBuilder headerBuilder = new TextBuilder();

        if (getFirst() != null) {
            headerBuilder.append(getFirst());
        }
        if (getSecond() != null) {
            headerBuilder.appendChar(';');
            headerBuilder.append(getSecond());
        }
        if (getThird() != null) {
            headerBuilder.appendChar(';');
            headerBuilder.append(getThird());
        }

        return headerBuilder.toString();
    }
}
