/*
 * Named value with a fixed name whose value is the constructor argument with CSV quoting removed
 * once, at construction.
 */
package com.aspose.email;

class NormalizedStringSource extends NamedValue3
{
	private final String value;
	
	
	public NormalizedStringSource(String value)
	{
		super(StringDecoder.decode(new byte [] {}));
		this.value = CsvText.unquote(value);
	}
	@Override
	protected String getValue()
	{
		return value;
	}
}
