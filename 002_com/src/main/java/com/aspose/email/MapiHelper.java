package com.aspose.email;

/**
 * Helpers on MAPI property values that need no server item: the message reader of an OLM archive
 * sets its message flags here, without reaching the web-service item converters.
 */
class MapiHelper
{
	/**
	 * The flags with the flag set or cleared.
	 */
	static long updateFlag(boolean set, long flag, long flags)
	{
		return set ? (flags | flag) : (flags & ~flag);
	}
}
