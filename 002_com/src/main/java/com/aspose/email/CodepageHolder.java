package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

/**
 * Holds the encoding of a message's 8-bit strings (from its code page property) while its properties are read.
 */
class CodepageHolder
{
	private EncodingProvider value;

	final EncodingProvider getValue()
	{
		return value;
	}

	final void setValue(EncodingProvider value)
	{
		this.value = value;
	}
}
