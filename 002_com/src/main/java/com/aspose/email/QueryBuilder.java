package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;

/**
 * A part of an IMAP SEARCH command: its text, and the encoding its values are sent in.
 */
class QueryBuilder extends EncodingBase
{
	private final TextBuilder text = new TextBuilder();
	private EncodingProvider codec;
	private String value;

	QueryBuilder()
	{
		this((EncodingProvider)null);
	}

	/**
	 * A part made of the given search keys.
	 */
	QueryBuilder(String keys)
	{
		this((EncodingProvider)null);
		text.append(keys);
	}

	QueryBuilder(EncodingProvider encoding)
	{
		super(encoding);
		this.codec = encoding;
	}

	/**
	 * Gets the text of the search keys.
	 */
	final TextBuilder getText()
	{
		return text;
	}

	/**
	 * Sets the encoding the values of the search keys are sent in.
	 */
	final void setEncoding(EncodingProvider value)
	{
		codec = value;
	}

	final EncodingProvider getCodec()
	{
		return codec;
	}

	/**
	 * Gets the result options the search asks for (the RETURN options of an extended search), or null.
	 */
	final String getValue()
	{
		return value;
	}

	final void setValue(String value)
	{
		this.value = value;
	}
}
