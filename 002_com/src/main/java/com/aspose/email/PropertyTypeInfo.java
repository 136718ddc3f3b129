/*
 * Describes one property type read from an 8-byte descriptor: a 16-bit type code, flags and two
 * reserved words. The type's name and value size come from a caller-supplied table keyed by type
 * code. The name's position in the fixed TYPE_CODES list then classifies the type. Positions 0 to
 * 15 are primitive and have a default text. Positions 16 to 28 are also nullable, along with the
 * primitive ones.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.BitConverter;

class PropertyTypeInfo
{
	private static final EnumIndexMap TYPE_CODES = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

	public PropertyTypeInfo(byte[] data, com.aspose.email.system.collections.generic.Dictionary<Integer, PropertyTypeEntry> nameToValueMap)
	{
		// Reads four 16-bit words from the start of data, so data must hold at least 8 bytes.
		this.typeCode = BitConverter.toUInt16(data, 0);
		this.flags = BitConverter.toUInt16(data, 2) & 0xFFFF;
		this.reserved1 = BitConverter.toUInt16(data, 4);
		this.reserved2 = BitConverter.toUInt16(data, 6);
		// The name is looked up before the bounds check and stays null when the code is not a key.
		// A code at or beyond the table's size then throws InvalidOperationException before
		// valueSize is read. Example: a 5-entry table with type code 7 throws.
		this.typeName = (nameToValueMap.containsKey(typeCode & 0xFFFF)) ? nameToValueMap.get_Item((int)(typeCode & 0xFFFF)).getName() : null;
		if ((typeCode & 0xFFFF) >= nameToValueMap.size())
			throw new com.aspose.email.system.exceptions.InvalidOperationException();
		this.valueSize = nameToValueMap.get_Item(typeCode & 0xFFFF).getValueSize();
	}
	int typeCode;
	int flags;
	int reserved1;
	int reserved2;
	String typeName;
	int valueSize;
	int index = 0;
	/**
	 * Only positions 0 to 15 of TYPE_CODES count as primitive. Any other result of indexOf falls
	 * to the default and gives false.
	 */
	final boolean isPrimitive()
	{
		switch (TYPE_CODES.indexOf(typeName))
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				return true;
			default:
				return false;
		}
	}
	/**
	 * Covers the same positions as isPrimitive, so a type that is not primitive gets a null
	 * default.
	 */
	final String getDefaultValue()
	{
		switch (TYPE_CODES.indexOf(typeName))
		{
			case 0:
				return StringDecoder.decode(new byte[]{});
			case 1:
				return "";
			case 2:
				return StringDecoder.decode(new byte[]{});
			case 3:
				return StringDecoder.decode(new byte[]{});
			case 4:
				return StringDecoder.decode(new byte[]{});
			case 5:
				return StringDecoder.decode(new byte[]{});
			case 6:
				return StringDecoder.decode(new byte[]{});
			case 7:
				return StringDecoder.decode(new byte[]{});
			case 8:
				return StringDecoder.decode(new byte[]{});
			case 9:
				return StringDecoder.decode(new byte[]{});
			case 10:
				return StringDecoder.decode(new byte[]{});
			case 11:
				return StringDecoder.decode(new byte[]{});
			case 12:
				return StringDecoder.decode(new byte[]{});
			case 13:
				return StringDecoder.decode(new byte[]{});
			case 14:
				return StringDecoder.decode(new byte[]{});
			case 15:
				return StringDecoder.decode(new byte[]{});
		}
		return null;
	}
	/**
	 * True for every primitive position and for positions 16 to 28. Any other indexOf result, for
	 * example a name outside the list, gives false.
	 */
	final boolean isNullable()
	{
		if (isPrimitive())
			return true;
		switch (TYPE_CODES.indexOf(typeName))
		{
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
				return true;
			default:
				return false;
		}
	}
}
