package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;

/** 
 Converts MapiMessage objects to MailMessage objects; the base of the converters for particular items.
*/
class MapiMessageConverterBase extends MapiMessageConverter
{
	/** 
	 The conversion options.
	*/
	protected StringDictionary options;

	MapiMessageConverter createMessageConverter()
	{
		return new MapiMessageConverterBase();
	}

	@Override
	MapiMessageConverter newConverter()
	{
		return createMessageConverter();
	}
}
