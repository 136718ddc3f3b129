/*
 * Helpers for MAPI property type codes. The masks pull the type out of a tag or the element type
 * out of a multi-valued code, and sizeOf gives the per-item byte size used for header size fields.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyTypeSizes
{
	/**
	 * Keeps the low 16 bits, which hold the type in a tag: 0x0037001F gives 0x001F.
	 */
	public static int lowWord(long value)
	{
		return (int) (value & 0xFFFFL);
	}

	/**
	 * Drops the multi-value flag: 4098 (0x1002) gives 2.
	 */
	public static int lowTwelveBits(int value)
	{
		return (value & 0x0FFF);
	}

	/**
	 * For string and binary types the result is the size of a length field, not of the data.
	 */
	public static int sizeOf(int propertyType)
	{
		switch (propertyType)
		{
			case 2:
			case 4098:
			{
				return 2;
			}
			case 3:
			case 4:
			case 10:
            case 13:
            case 4099:
            case 4100:
				{
					return 4;
				}
			case 5:
			case 6:
            case 7:
            case 20:
            case 64:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4160:
				{
					return 8;
				}
			case 11:
				{
					return 1;
				}
			case 30:
			case 31:
            case 258:
            case 4126:
            case 4127:
				{
					return 4;
				}
            case 72:
            case 4168:
				{
					return 16;
				}
            case 4354:
				{
					return 8;
				}
            default:
		{
			// Codes not listed throw, as in the writer factory.
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		}
	}
}
