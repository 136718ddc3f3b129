/*
 * Wraps a comma-separated list as a named value of the list type; text input is unquoted and
 * parsed first, and getValue renders the list back through its toString.
 */
package com.aspose.email;

class CommaListNamedValue extends NamedValue3
{
    private final CommaList list;

    public CommaList getList() {
        return list;
    }

    public CommaListNamedValue(String text)
	{
		this(new CommaList(CsvText.unquote(text)));
	}
	
	public CommaListNamedValue(CommaList list)
	{
		super(LIST_TYPE);

		this.list = list;
	}
	
	@Override
	protected String getValue()
	{
		return getList().toString();
	}
}
