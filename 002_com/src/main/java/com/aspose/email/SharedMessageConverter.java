package com.aspose.email;

/**
 * Converts MAPI messages of the two message classes that share one handler into mail messages, by the common conversion of {@link MapiMessageConverter}.
 */
class SharedMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter newConverter()
	{
		return new SharedMessageConverter();
	}
}
