package com.aspose.email;

class TextSetting extends HeaderField implements ToggleState
{
	private String text;

	public TextSetting()
	{
		super(TEXT_SETTING_TYPE);
	}

	public TextSetting(ParameterList context, String value)
	{
		super(TEXT_SETTING_TYPE, context);
		setValue(value);
	}
	
  /**
   *   <p>Sets the textual content. </p>
   */
  
  @Override
  protected void setValue(String value)
	{
		text = value;
	}
	/**
	* <p>Gets or sets a value indicating whether this instance is complete.</p>
	* 
	*  @return true if complete; otherwise, false.
	*/
	@Override
	public boolean isComplete()
	{
		return enabled;
	}
	@Override
	public void setComplete(boolean complete)
	{
		enabled = complete;
	}
	
  /**
   *   <p>The value of the property.</p>
   */
  
  @Override
  protected String getValue()
	{
		return text;
	}

	private boolean enabled = true;
}
