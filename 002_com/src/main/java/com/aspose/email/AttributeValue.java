package com.aspose.email;

/**
 * The value of a folder attribute read from a WebDAV property: its elements as
 * (local name, namespace, text) triples.
 */
class AttributeValue
{
	private ExchangeTriple[] items;

	final ExchangeTriple[] getItems()
	{
		return items;
	}

	final void setItems(ExchangeTriple[] value)
	{
		items = value;
	}
}
