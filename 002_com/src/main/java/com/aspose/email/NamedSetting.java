/*
 * A header field that keeps its value as a plain name string and carries an enabled flag exposed
 * through the ToggleState accessors.
 */
package com.aspose.email;

class NamedSetting extends HeaderField implements ToggleState
{
	private String name;

	public NamedSetting()
	{
		super(FIELD_KIND);
	}

	public NamedSetting(ParameterList source, String name)
	{
		super(FIELD_KIND, source);
		this.setValue(name);
	}

	@Override
	protected void setValue(String value)
	{
		this.name = value;
	}

	@Override
	protected String getValue()
	{
		return this.name;
	}

	/**
	 * Starts true, so a new setting reports complete until setComplete(false).
	 */
	private boolean enabled = true;

	@Override
	public boolean isComplete()
	{
		return enabled;
	}

	@Override
	public void setComplete(boolean complete)
	{
		this.enabled = complete;
	}
}
