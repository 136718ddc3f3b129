/*
 * A HeaderField of TEXT_TYPE whose value is a plain string held in the text field. getValue and
 * setValue read and write only that field, and the value-taking constructors set it through the
 * override. The class also carries a completion flag that starts out true.
 */
package com.aspose.email;

class TextProperty2 extends HeaderField implements ToggleState
{
    ///#region Fields
    private String text;
    ///#endregion

    ///#region Ctor
    public TextProperty2() 
    {
        super(TEXT_TYPE);
    }

    public TextProperty2(String value) 
    {
        super(TEXT_TYPE);
        setValue(value);
    }

    public TextProperty2(ParameterList item, String value) 
    {
        super(TEXT_TYPE, item);
        setValue(value);
    }
    ///#endregion

    ///#region Properties
    /// <summary>
    /// Gets or sets the property value.
    /// </summary>    
    @Override
    protected void setValue(String value)
    {
        text = value;
    }

    @Override
    protected String getValue()
    {
        return this.text;
    }
    ///#endregion

    private boolean visible = true;

	/**
	 * Returns the visible flag, which stays true until setComplete(false) is called.
	 */
	@Override
	public boolean isComplete() {
		return visible;
	}
	@Override
	public void setComplete(boolean value) {
		visible=value;		
	}
	
}
