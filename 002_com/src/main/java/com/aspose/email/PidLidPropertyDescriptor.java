/*
 * Describes a named property addressed by a numeric long id inside a property set identified by a
 * GUID. Public constructors take a java.util.UUID and convert it with GuidGenerator.fromUUID.
 * Package-private constructors take a GuidGenerator. Every route chains down to the five-argument
 * constructor, which fills the fields and then caches a hash code and display string derived from
 * them. Equality matches the long id, the property set and the data type, and a base-class flag
 * lets the 8-bit and Unicode string type codes stand in for each other.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.NumberFormatter;
import com.aspose.email.internal.util.StringUtils;

/**
 * Describes a property in a long id's namespace.
 * 
 */
public class PidLidPropertyDescriptor extends com.aspose.email.PropertyDescriptor
{
	public PidLidPropertyDescriptor(long longId, int dataType, java.util.UUID propertySet)
	{
		this(longId, dataType, GuidGenerator.fromUUID(propertySet));
	}

	PidLidPropertyDescriptor(long longId, int dataType, GuidGenerator propertySet)
	{
		// The canonical name falls back to StringUtils.DEFAULT_CANONICAL_NAME, and copy() is
		// called on the supplied holder before it is passed on.
		this(StringUtils.DEFAULT_CANONICAL_NAME, longId, dataType, propertySet.copy());
	}

	public PidLidPropertyDescriptor(String canonicalName, long longId, int dataType, java.util.UUID propertySet)
	{
		this(canonicalName, longId, dataType, GuidGenerator.fromUUID(propertySet));
	}

	PidLidPropertyDescriptor(String canonicalName, long longId, int dataType, GuidGenerator propertySet)
	{
		// On this route the display name is null.
		this(canonicalName, null, longId, dataType, propertySet.copy());
	}

	public PidLidPropertyDescriptor(String canonicalName, String name, long longId, int dataType, java.util.UUID propertySet)
	{
		this(canonicalName, name, longId, dataType, GuidGenerator.fromUUID(propertySet));
	}

	PidLidPropertyDescriptor(String canonicalName, String name, long longId, int dataType, GuidGenerator propertySet)
	{
		super(canonicalName, name, dataType);
		this.longId = longId;
		// Writes the property set into this descriptor's own guidHolder instance instead of
		// keeping the caller's holder object.
		propertySet.copyTo(this.guidHolder);
		// The hash and the display text are computed once, here, and must come after longId and
		// guidHolder are set, because both read those values through the getters. The hash covers
		// the long id, the data type and the property set, but not the names.
		this.hash = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { NumberFormatter.format(this.getLongId(), ""), com.aspose.email.internal.reflect.CastHelper.box(this.getDataType()), com.aspose.email.internal.reflect.CastHelper.box(this.getPropertySetHolder())  }).hashCode();
		this.displayString = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { this.getCanonicalName(), NumberFormatter.format(this.getLongId(), ""), com.aspose.email.internal.reflect.CastHelper.box(this.getDataType()), com.aspose.email.internal.reflect.CastHelper.box(this.getPropertySetHolder())  });
	}

	private final long longId;

	/**
	 * A LID.
	 * @return long
	 */
	public final long getLongId()
	{
		return longId;
	}

	/**
	 * Property set's GUID.
	 * @return java.util.UUID
	 */
	public final java.util.UUID getPropertySet()
	{
		return GuidGenerator.toUUID(getPropertySetHolder());
	}

	private final GuidGenerator guidHolder = new GuidGenerator();

	GuidGenerator getPropertySetHolder()
	{
		return guidHolder;
	}

	public static boolean op_Equality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		// Two nulls are equal and a single null is not. Otherwise pd2 must also be a
		// PidLidPropertyDescriptor, so a tag descriptor with the same data type compares unequal.
		if (pd1 == null && pd2 == null)
			return true;
		if (pd1 == null || pd2 == null)
			return false;

		return pd1.equals((Object) pd2);
	}

	public static boolean op_Inequality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Checks the runtime type before the cast to PropertyDescriptor and delegates the field
		// comparison.
		return obj != null && com.aspose.email.internal.reflect.CastHelper.isInstance(obj, PidLidPropertyDescriptor.class) && this.equals((PropertyDescriptor)obj);
	}

	@Override
	public boolean equals(PropertyDescriptor obj)
	{
		if (obj == null || !com.aspose.email.internal.reflect.CastHelper.isInstance(obj, PidLidPropertyDescriptor.class))
			return false;

		// With the flag set, this holding 31 against obj holding 30 passes, as does 4126 against
		// 4127. A pairing of 30 against 4127 returns false, and any other code must match exactly.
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

		PidLidPropertyDescriptor lidDescriptor = (PidLidPropertyDescriptor) obj;
		// The canonical name and the display name take no part in the comparison.
		return this.getLongId() == lidDescriptor.getLongId()
			&& GuidGenerator.areEqual(this.getPropertySetHolder(), lidDescriptor.getPropertySetHolder());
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
