package com.aspose.email;

/**
 * Converts MAPI messages of the fourth registered message class into mail messages, by the common conversion of {@link MapiMessageConverter}.
 */
class AuxiliaryMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter newConverter()
	{
		return new AuxiliaryMessageConverter();
	}
}
