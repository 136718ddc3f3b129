package com.aspose.email;

/**
 * Converts MAPI messages of every message class without a handler of its own into mail messages, by the common conversion of {@link MapiMessageConverter}.
 */
class DefaultMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter newConverter()
	{
		return new DefaultMessageConverter();
	}
}
