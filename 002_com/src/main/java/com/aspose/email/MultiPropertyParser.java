/*
 * Parses multi-valued fixed-size properties by delegating wholly to readMultiValue, which reads
 * items back to back from one stream.
 */
package com.aspose.email;

class MultiPropertyParser<T> extends PropertyValueReader
{
	@Override
	protected MessageObjectProperty createProperty(PropertyStore rootStorage, CodepageHolder codepageHolder, 
			byte[] src)
	{
		return readMultiValue(rootStorage, codepageHolder, src);
	}
}
