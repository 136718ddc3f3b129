package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/** 
 A converter of an item whose properties are mapped to names: the names and the mapped properties.
*/
abstract class MapiPropertyMap extends MapiMessageConverter
{
	protected StringDictionary names;

	protected List<MapiPropertyDescriptor> mappings;

	abstract MapiMessageConverter createInstance();

	@Override
	MapiMessageConverter newConverter()
	{
		return createInstance();
	}
}
