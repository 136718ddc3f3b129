package com.aspose.email;

/**
 * Converts MAPI messages of the second registered message class into mail messages, by the common conversion of {@link MapiMessageConverter}.
 */
class StyledMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter newConverter()
	{
		return new StyledMessageConverter();
	}
}
