package com.aspose.email;

/**
 * The conversation topic of a message's properties (PR_CONVERSATION_TOPIC, Unicode or 8-bit),
 * which a thread query matches.
 */
class PropertyTextReader
{
	static String read(MapiPropertyCollection properties)
	{
		if (properties.containsKey(7340063L))
		{
			return properties.get_Item(7340063L).getString();
		}
		return properties.containsKey(7340062L) ? properties.get_Item(7340062L).getString() : null;
	}
}
