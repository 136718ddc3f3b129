package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.system.collections.generic.List;

/**
 * The extended properties to ask the server for when an item is fetched again whole: the ones the
 * item already carries and the ones asked for, each once.
 */
class PropertyPathFilter
{
	private final BasePathToElementType[] additionalProperties;

	PropertyPathFilter(ItemType item, Iterable<PropertyDescriptor> extendedProperties)
	{
		List<BasePathToElementType> paths = new List<BasePathToElementType>();
		if (item != null && item.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType property : item.getExtendedProperty())
			{
				paths.addItem(property.getExtendedFieldURI());
			}
		}
		additionalProperties = EwsMessageFetcher.toPathElements(extendedProperties, paths);
	}

	final BasePathToElementType[] getAdditionalProperties()
	{
		return additionalProperties;
	}
}
