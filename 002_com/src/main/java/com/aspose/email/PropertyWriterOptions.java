package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

/** 
 The settings of reading and writing the properties of a message object: the encoding of its 8-bit strings.
*/
class PropertyWriterOptions
{
	private EncodingProvider encoding = EncodingProvider.getDefault();

	final EncodingProvider getEncoding()
	{
		return encoding;
	}

	final void setValue(EncodingProvider value)
	{
		encoding = value;
	}
}
