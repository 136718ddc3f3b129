package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

/**
 * Describes a MAPI property: its data type and the names it is known by.
 * 
 */
public abstract class PropertyDescriptor
{
	private final String canonicalName;

	private final String name;

	private final int dataType;

	private boolean use8BitStringAsUnicode = true;

	protected PropertyDescriptor(String canonicalName, String name, int dataType)
	{
		this.canonicalName = canonicalName;
		this.name = name;
		this.dataType = dataType;
	}

	/**
	 * The canonical name of the property.
	 * @return String
	 */
	public final String getCanonicalName()
	{
		return canonicalName;
	}

	/**
	 * The name of the property.
	 * @return String
	 */
	public final String getName()
	{
		return name;
	}

	/**
	 * The data type of the property.
	 * @return int
	 */
	public final int getDataType()
	{
		return dataType;
	}

	/**
	 * True if the data type is a multi-valued one.
	 * @return boolean
	 */
	public final boolean getMultipleValuesDataType()
	{
		return (dataType & MapiPropertyType.PT_MV_xxx) != 0;
	}

	/**
	 * True if 8-bit string types compare as equal to the Unicode ones.
	 * @return boolean
	 */
	public final boolean getUse8BitStringAsUnicode()
	{
		return use8BitStringAsUnicode;
	}

	public final void setUse8BitStringAsUnicode(boolean value)
	{
		use8BitStringAsUnicode = value;
	}

	public abstract boolean equals(PropertyDescriptor obj);

	public static boolean op_Equality(PropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		if (pd1 == null && pd2 == null)
			return true;
		if (pd1 == null || pd2 == null)
			return false;

		return pd1.equals(pd2);
	}

	public static boolean op_Inequality(PropertyDescriptor pd1, PropertyDescriptor pd2)
	{
		return !op_Equality(pd1, pd2);
	}

	/**
	 * The descriptors named in query fields, by their text (the fields carry a descriptor as its {@link #toString()}).
	 */
	private static final java.util.concurrent.ConcurrentHashMap<String, PropertyDescriptor> named = new java.util.concurrent.ConcurrentHashMap<String, PropertyDescriptor>();

	/**
	 * Keeps the descriptor under its text, for {@link #parse(String)}.
	 */
	static void register(PropertyDescriptor descriptor)
	{
		named.putIfAbsent(descriptor.toString(), descriptor);
	}

	/**
	 * Gets the descriptor whose {@link #toString()} the value is: one named in a query field, or a known property.
	 */
	static PropertyDescriptor parse(String value)
	{
		PropertyDescriptor descriptor = named.get(value);
		if (descriptor != null)
		{
			return descriptor;
		}

		for (PropertyDescriptor known : KnownPropertyList.getValues())
		{
			if (known.toString().equals(value))
			{
				return known;
			}
		}

		throw new AsposeArgumentException("Unknown property descriptor: " + value);
	}

	static byte[] getValueBytes(PropertyDescriptor pd, Object value)
	{
		return pd.serialize(value);
	}

	static byte[] toBytes(PropertyDescriptor pd, Object value)
	{
		return pd.serialize(value);
	}

	/**
	 * Converts a value to the bytes of this descriptor's data type.
	 */
	final byte[] serialize(Object value)
	{
		if (value == null)
		{
			return null;
		}

		if (value instanceof byte[])
		{
			return (byte[])value;
		}

		switch (dataType)
		{
			case MapiPropertyType.PT_SHORT:
				return BitConverter.getBytesInt16(((Number)value).shortValue());
			case MapiPropertyType.PT_LONG:
			case MapiPropertyType.PT_ERROR:
				return BitConverter.getBytesInt32(((Number)value).intValue());
			case MapiPropertyType.PT_FLOAT:
				return BitConverter.getBytesSingle(((Number)value).floatValue());
			case MapiPropertyType.PT_DOUBLE:
			case 0x0007:
				return BitConverter.getBytesDouble(((Number)value).doubleValue());
			case 0x0006:
			case MapiPropertyType.PT_LONGLONG:
				return BitConverter.getBytesInt64(((Number)value).longValue());
			case MapiPropertyType.PT_BOOLEAN:
				return BitConverter.getBytesInt16((short)(((Boolean)value).booleanValue() ? 1 : 0));
			case MapiPropertyType.PT_SYSTIME:
			{
				DateTime time = value instanceof java.util.Date ? DateTime.fromJava((java.util.Date)value) : (DateTime)value;
				return MapiProperty.createMapiPropertyFromDateTime(MapiPropertyType.PT_SYSTIME, time).getData();
			}
			case MapiPropertyType.PT_STRING8:
				return EncodingProvider.getDefault().getBytes(value.toString());
			case MapiPropertyType.PT_UNICODE:
				return EncodingProvider.getUnicode().getBytes(value.toString());
			default:
				return EncodingProvider.getUnicode().getBytes(value.toString());
		}
	}
}
