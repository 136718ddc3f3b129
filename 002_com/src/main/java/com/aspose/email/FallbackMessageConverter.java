package com.aspose.email;

/**
 * Converts MAPI messages of other message classes of the registered family into mail messages, by the common conversion of {@link MapiMessageConverter}.
 */
class FallbackMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter newConverter()
	{
		return new FallbackMessageConverter();
	}
}
