/*
 * Describes a property identified by a numeric id and a data type packed into one tag, with the id
 * in bits 16 to 31 and the type in bits 0 to 15. One constructor route builds the tag from the id
 * and type, and the other splits a given tag into them. Both routes cache a hash code and display
 * string. to_PidTagPropertyDescriptor prefers an entry from KnownPropertyList before building a
 * new descriptor, and equality looks only at id and data type.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;

/**
 * Describes a property identified by a tag.
 * 
 */
public class PidTagPropertyDescriptor extends com.aspose.email.PropertyDescriptor
{
	public PidTagPropertyDescriptor(int id, int dataType)
	{
		this(StringUtils.DEFAULT_CANONICAL_NAME, id, dataType);
	}

	public PidTagPropertyDescriptor(String canonicalName, int id, int dataType)
	{
		this(canonicalName, null, id, dataType);
	}

	public PidTagPropertyDescriptor(String canonicalName, String name, int id, int dataType)
	{
		super(canonicalName, name, dataType);
		propertyId = id;
		this.hash = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { GenderConverter.format(this.getId(), ""), com.aspose.email.internal.reflect.CastHelper.box(this.getDataType())  }).hashCode();
		this.displayString = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { this.getCanonicalName(), GenderConverter.format(this.getId(), ""), com.aspose.email.internal.reflect.CastHelper.box(this.getDataType())  });
		// id in the high word, data type in the low word
		this.tag = (long)id << 16 | getDataType();
	}

	public PidTagPropertyDescriptor(long tag)
	{
		this(null, null, tag);
	}

	public PidTagPropertyDescriptor(String canonicalName, String name, long tag)
	{
		// The data type is the low 16 bits, so tag 0x3001001F gives type 0x1F, which is 31.
		super(canonicalName, name, (int)(tag & 0x0000FFFF));
		// The id is bits 16 to 31, so the same tag gives id 0x3001. Any bits above 31 are dropped
		// from the id.
		propertyId = (int)((tag & 0xFFFF0000L) >> 16);
		this.hash = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { GenderConverter.format(this.getId(), ""), com.aspose.email.internal.reflect.CastHelper.box(this.getDataType())  }).hashCode();
		this.displayString = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { this.getCanonicalName(), GenderConverter.format(this.getId(), ""), com.aspose.email.internal.reflect.CastHelper.box(this.getDataType())  });
		// The tag is stored exactly as passed, not rebuilt from the id and type.
		this.tag = tag;
	}

	private final int propertyId;

	public final int getId()
	{
		return propertyId;
	}

	private final long tag;

	public final long getTag()
	{
		return tag;
	}

	public static boolean op_Equality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		if (pd1 == null && pd2 == null)
			return true;
		if (pd1 == null || pd2 == null)
			return false;

		return pd1.equals((Object) pd2);
	}

	public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long tag)
	{
		// Looks the tag up in KnownPropertyList, so a listed tag yields the listed descriptor with
		// its names. On a null result, a fresh descriptor with null canonical and display names is
		// built.
		PidTagPropertyDescriptor descriptor = com.aspose.email.KnownPropertyList.getValues().find(tag);
		return descriptor == null ? new PidTagPropertyDescriptor(tag) : descriptor;
	}

	public static boolean op_Inequality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj != null && com.aspose.email.internal.reflect.CastHelper.isInstance(obj, PidTagPropertyDescriptor.class) && this.equals((PropertyDescriptor)obj);
	}

	@Override
	public boolean equals(PropertyDescriptor obj)
	{
		if (obj == null || !com.aspose.email.internal.reflect.CastHelper.isInstance(obj, PidTagPropertyDescriptor.class))
			return false;

		// With the flag set, types 30 and 31 count as one, as do 4126 and 4127. Any other pairing
		// needs equal codes.
		if (this.getUse8BitStringAsUnicode())
		{
			// 8-bit and Unicode string types (single and multi-valued) compare as equal
			switch (obj.getDataType())
			{
				case 30:
				case 31:
				{
					if (getDataType() != 31 && getDataType() != 30)
						return false;
					break;
				}
				case 4126:
				case 4127:
				{
					if (getDataType() != 4127 && getDataType() != 4126)
						return false;
					break;
				}
				default:
				{
					if (obj.getDataType() != this.getDataType())
						return false;
					break;
				}
			}
		}
		else if (obj.getDataType() != this.getDataType())
			return false;

		// After the type check only the id is compared; names and any tag bits above 31 play no
		// part.
		return this.getId() == ((PidTagPropertyDescriptor) obj).getId();
	}

	private final int hash;

	@Override
	public int hashCode()
	{
		return this.hash;
	}

	private final String displayString;

	@Override
	public String toString()
	{
		return this.displayString;
	}

}
