package com.aspose.email;

/**
 * Converts MAPI messages of message classes of the registered family that carry the marker text into mail messages, by the common conversion of {@link MapiMessageConverter}.
 */
class MarkedMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter newConverter()
	{
		return new MarkedMessageConverter();
	}
}
