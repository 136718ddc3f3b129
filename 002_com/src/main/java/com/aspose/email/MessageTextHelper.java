package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * The code page an item's 8-bit subject is written in: the ANSI code page of the item's locale.
 */
class MessageTextHelper
{
	// PR_MESSAGE_LOCALE_ID
	private static final long MESSAGE_LOCALE_ID = 0x3FF10003L;

	/**
	 * The ANSI code page of the item's locale id; 1252 when the item has none or an unknown one.
	 */
	static int getSubjectEncoding(MapiPropertyContainer item)
	{
		int[] localeId = { 0 };
		if (item.tryGetPropertyInt32(MESSAGE_LOCALE_ID, localeId))
		{
			try
			{
				return DefaultCharset.fromId(localeId[0]).getTextInfo().getAnsiCodePage();
			}
			catch (ArgumentException unknownLocale)
			{
			}
		}
		return 1252;
	}
}
