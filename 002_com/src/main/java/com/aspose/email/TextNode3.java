package com.aspose.email;

class TextNode3
    extends HeaderField
{
    public
    TextNode3()
    {
                        super(HeaderField.TEXT_FIELD);
    }

    public
    TextNode3(String text)
    {
        super(TEXT_FIELD);
        this.text = text;
    }

    public
    TextNode3(ParameterList node, String text)
    {
        super(TEXT_FIELD, node);
        this.text = text;
    }

    /** <summary>
     /// Sets the value content of the current field.
     /// </summary>
     */
    @Override
    protected void setValue(String text)
    {
        this.text = text;
    }

    /** <summary>
     /// Gets the value content of the current field.
     /// </summary>
     */
    @Override
    protected String getValue()
    {
        return this.text;
    }

    /** <summary>
     /// Shared default instance.
     /// </summary>
     */

    public static final TextNode3 DEFAULT = new TextNode3(ByteStringDecoder.decode(new byte[] { }));

    private String text;
}
