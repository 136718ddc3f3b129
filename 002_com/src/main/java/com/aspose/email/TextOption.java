package com.aspose.email;

/**
 * A text option value.
 */
class TextOption extends NamedValue3 implements ToggleState
{
	// The string value

	private final String text;
	/**
	 * Gets the option text.
	 * 
	 * @return The text.
	 */
	@Override
	protected String getValue() {
		return text;
	}


	/**
	 * Creates a text option value.
	 * 
	 * @param text The text data.
	 */
	public TextOption(String text)
	{
		super(TEXT_OPTION_KIND);

		this.text = CsvText.unquote(text);
	}
	private boolean enabled = true;
	@Override
	public boolean isComplete() {
		return enabled;
	}

	@Override
	public void setComplete(boolean value) {
		enabled = value;
	}
}
