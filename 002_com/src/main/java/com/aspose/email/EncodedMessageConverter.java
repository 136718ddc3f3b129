package com.aspose.email;

/**
 * Converts MAPI messages of the sixth registered message class into mail messages, by the common conversion of {@link MapiMessageConverter}.
 */
class EncodedMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter newConverter()
	{
		return new EncodedMessageConverter();
	}
}
