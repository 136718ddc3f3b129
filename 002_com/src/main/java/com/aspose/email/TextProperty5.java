package com.aspose.email;

/** 
 Specifies a text property.
*/
class TextProperty5 extends HeaderField implements ToggleState {
    /** 
     Initializes a new instance of this class.
    */
    public TextProperty5() {
        super(constantUpperF);
    }

    /** 
     Initializes a new instance of this class.
     
     @param value Text value.
    */
    public TextProperty5(String value) {
        super(constantUpperF);
        setValue(value);
    }

    /** 
     Initializes a new instance of this class.
     
     @param dictionary Specifies dictionary for new property.
     @param value Text value.
    */
    public TextProperty5(ParameterList dictionary
        , String value) {
        super(constantUpperF, dictionary);
        setValue(value);
    }

    /** 
     Sets the value as string.
     
     @param value Text value.
    */
    @Override
    protected void setValue(String value) {
        m_text = value;
    }

    /** 
     Gets the value as string.
     
     @return Text value.
    */
    @Override
    protected String getValue()
    {
        return m_text;
    }

    private String m_text;
    /** 
     Indicates whether this property is in a complete state.
    */
    private boolean m_complete = true;
 
    /** 
     True if this property is in a complete state.
    */
    @Override
    public boolean isComplete() {
        return m_complete;
    }


    @Override
    public void setComplete(boolean value)
    {
        m_complete = value;
    }
}
