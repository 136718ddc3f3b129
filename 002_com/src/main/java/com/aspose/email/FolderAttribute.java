package com.aspose.email;

/**
 * One property-and-status group of a WebDav multistatus response: the properties read,
 * the status they were answered with, and the response's description.
 */
class FolderAttribute
{
	private AttributeValue attributeValue;
	private String name;
	private String valueText;

	// the properties of the group
	final AttributeValue getAttributeValue()
	{
		return attributeValue;
	}

	final void setAttributeValue(AttributeValue value)
	{
		attributeValue = value;
	}

	// the status line the group's properties were answered with
	final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	final void setValueText(String value)
	{
		valueText = value;
	}
}
