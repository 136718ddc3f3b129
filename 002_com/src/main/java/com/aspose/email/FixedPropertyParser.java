/*
 * Reads a fixed-size property whose value sits inside the 16-byte entry itself instead of in a
 * separate stream.
 */
package com.aspose.email;

class FixedPropertyParser extends PropertyValueReader
{

	@Override
	protected MessageObjectProperty createProperty(PropertyStore storage, CodepageHolder codepageHolder, byte[] src)
	{
		super.createProperty(storage, codepageHolder, src);
		long propertyTag = getPropertyTag(src);
		int type = (int)(propertyTag & 0xFFFFL);
		// The value starts at byte 8 of the entry, and the type is the tag's low 16 bits.
		Object value = readValue(src, 8, type, codepageHolder);
		return new MessageObjectProperty((int)(propertyTag >> 16),
				type, getPropertyType(src), value);
	}

}
