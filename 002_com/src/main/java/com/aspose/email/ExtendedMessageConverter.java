package com.aspose.email;

/**
 * Converts MAPI messages of the fifth registered message class into mail messages, by the common conversion of {@link MapiMessageConverter}.
 */
class ExtendedMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter newConverter()
	{
		return new ExtendedMessageConverter();
	}
}
