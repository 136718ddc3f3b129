package com.aspose.email;

/**
 * Converts MAPI messages of the first registered message class into mail messages, by the common conversion of {@link MapiMessageConverter}.
 */
class DirectMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter newConverter()
	{
		return new DirectMessageConverter();
	}
}
