package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents a MAPI property: a 32-bit tag (identifier in the high word, data type in the low word) and its value bytes.
 
 Multi-valued variable-length properties keep their values as a list of entries.
*/
public class MapiProperty
{
	private long tag;

	private String name;

	/** 
	 The value bytes.
	*/
	protected byte[] data;

	/** 
	 The property flags written to the property stream (2 readable, 6 readable and writable).
	*/
	protected long signedFlag = 2L;

	private IGenericList<Object> mvEntries;

	private byte[] additionalData;

	MapiProperty(long tag)
	{
		this.tag = tag & 0xFFFFFFFFL;
	}

	/** 
	 Initializes a new instance of the MapiProperty class.
	 
	 @param tag The property tag.
	 @param data The value bytes.
	*/
	public MapiProperty(long tag, byte[] data)
	{
		this(tag);
		this.data = data;
	}

	MapiProperty(long tag, long flags, byte[] data)
	{
		this(tag, data);
		this.signedFlag = flags;
	}

	MapiProperty(String name, long tag, long flags, byte[] data)
	{
		this(tag, flags, data);
		this.name = name;
	}

	MapiProperty(long tag, IGenericList entries)
	{
		this(tag);
		this.mvEntries = new List<Object>();
		for (Object entry : (Iterable<Object>)entries)
		{
			this.mvEntries.addItem(entry);
		}
	}

	MapiProperty(PropertyDescriptor descriptor, Object value)
	{
		this(((PidTagPropertyDescriptor)descriptor).getTag(), descriptor.serialize(value));
	}

	/** 
	 Creates a property of the given tag holding a 64-bit value (or the low bytes of it for shorter types).
	*/
	static MapiProperty createMapiPropertyFromLong(long tag, long value)
	{
		byte[] bytes;
		switch ((int)(tag & 0xFFFF))
		{
			case MapiPropertyType.PT_SHORT:
				bytes = BitConverter.getBytesInt16((short)value);
				break;
			case MapiPropertyType.PT_LONG:
			case MapiPropertyType.PT_ERROR:
				bytes = BitConverter.getBytesInt32((int)value);
				break;
			case MapiPropertyType.PT_BOOLEAN:
				bytes = BitConverter.getBytesInt16((short)(value != 0 ? 1 : 0));
				break;
			default:
				bytes = BitConverter.getBytesInt64(value);
				break;
		}

		return new MapiProperty(tag, bytes);
	}

	/** 
	 Creates a property of the given tag and value with the given property flags (0 for the default ones).
	*/
	static MapiProperty createMapiPropertyFromLong(long tag, long value, long flags)
	{
		MapiProperty result = createMapiPropertyFromLong(tag, value);
		if (flags != 0)
		{
			result.signedFlag = flags;
		}

		return result;
	}

	static MapiProperty createMapiPropertyFromBytes(long tag, byte[] value)
	{
		int type = (int)(tag & 0xFFFF);
		if (value != null && (type == MapiPropertyType.PT_MV_STRING8 || type == MapiPropertyType.PT_MV_UNICODE || type == MapiPropertyType.PT_MV_BINARY))
		{
			return MapiPropertyUtils.createPropertyFromBytes(tag, value);
		}

		return new MapiProperty(tag, value);
	}

	static MapiProperty createMapiPropertyFromDateTime(long tag, DateTime value)
	{
		return new MapiProperty(tag, BitConverter.getBytesInt64(toFileTime(value)));
	}

	static MapiProperty fromDateTime(long tag, DateTime value)
	{
		return createMapiPropertyFromDateTime(tag, value);
	}

	static MapiProperty createDateTimeProperty(long tag, DateTime value)
	{
		return createMapiPropertyFromDateTime(tag, value);
	}

	static MapiProperty createDateTime(long tag, DateTime value)
	{
		return createMapiPropertyFromDateTime(tag, value);
	}

	static MapiProperty createFromDateTime(long tag, DateTime value)
	{
		return createMapiPropertyFromDateTime(tag, value);
	}

	static MapiProperty createDateProperty(long tag, DateTime value)
	{
		return createMapiPropertyFromDateTime(tag, value);
	}

	/** 
	 Returns true for the data types that are not kept as properties (restrictions, rule actions, unspecified and null).
	*/
	static boolean isExcludedType(long type)
	{
		return type == MapiPropertyType.PT_SRESTRICTION || type == MapiPropertyType.PT_ACTIONS
				|| type == MapiPropertyType.PT_UNSPECIFIED || type == MapiPropertyType.PT_NULL;
	}

	private static long toFileTime(DateTime value)
	{
		if (value.getTicks() <= DateTime.fromFileTimeUtc(0L).getTicks())
		{
			return 0L;
		}

		return value.toFileTimeUtc();
	}

	/** 
	 Gets the property tag.
	*/
	public long getTag()
	{
		return tag;
	}

	final void setTag(long value)
	{
		tag = value & 0xFFFFFFFFL;
	}

	/** 
	 Gets the name of the property, if any (the stream name it was read from).
	*/
	public String getName()
	{
		return name;
	}

	/** 
	 Gets the data type of the property (the low word of the tag).
	*/
	public int getDataType()
	{
		return (int)(tag & 0xFFFF);
	}

	/** 
	 Gets the property identifier (the high word of the tag).
	*/
	public long getIdentifier()
	{
		return (tag >> 16) & 0xFFFFL;
	}

	final void setIdentifier(long value)
	{
		setTag((value & 0xFFFFL) << 16 | (tag & 0xFFFFL));
	}

	/** 
	 Gets the descriptor of the property.
	*/
	public PropertyDescriptor getDescriptor()
	{
		return PidTagPropertyDescriptor.to_PidTagPropertyDescriptor(tag);
	}

	/** 
	 Gets the value bytes of the property.
	*/
	public byte[] getData()
	{
		if (data == null && mvEntries != null && mvEntries.size() > 0)
		{
			ArrayList entries = new ArrayList();
			for (Object entry : mvEntries)
			{
				entries.addItem(entry);
			}

			return MapiPropertyUtils.serializeList(entries, getDataType());
		}

		return data;
	}

	void setData(byte[] value)
	{
		data = value;
	}

	final void setDataInternal(byte[] value)
	{
		data = value;
	}

	final void setRawData(byte[] value)
	{
		data = value;
		mvEntries = null;
	}

	final void updateData(byte[] value)
	{
		setRawData(value);
	}

	final void setBytes(byte[] value)
	{
		setRawData(value);
	}

	final void setInt32Value(int value)
	{
		setRawData(BitConverter.getBytesInt32(value));
	}

	final void setInt64Value(long value)
	{
		setRawData(BitConverter.getBytesInt64(value));
	}

	final void loadData(byte[] value)
	{
		data = value;
	}

	/** 
	 Gets the size of the value in bytes.
	*/
	public long getSize()
	{
		byte[] bytes = getData();
		return bytes == null ? 0 : bytes.length;
	}

	final byte[] getAdditionalData()
	{
		return additionalData;
	}

	final void setAdditionalData(byte[] value)
	{
		additionalData = value;
	}

	/** 
	 Gets the entries of a multi-valued property.
	*/
	public IGenericList<Object> getMVEntries()
	{
		if (mvEntries == null)
		{
			mvEntries = new List<Object>();
		}

		return mvEntries;
	}

	final IGenericList<Object> getValueList()
	{
		return getMVEntries();
	}

	final void setMVEntries(IGenericList<Object> value)
	{
		mvEntries = value;
	}

	final void setMultipleValues(IGenericList<Object> values)
	{
		mvEntries = values;
		data = null;
	}

	/** 
	 Returns true when the property is a named one (identifier 0x8000 and above).
	*/
	public boolean isNamed()
	{
		return getIdentifier() >= 0x8000L;
	}

	final boolean isSigned()
	{
		return (signedFlag & 4L) != 0;
	}

	final void setSigned(boolean value)
	{
		signedFlag = value ? 6L : 2L;
	}

	/** 
	 Returns false for the properties that are computed by the store and not saved with the message.
	*/
	final boolean isSavable()
	{
		return getData() != null && !isExcludedType(getDataType());
	}

	/** 
	 Returns true when the value is kept in a stream of its own rather than in the property stream.
	*/
	final boolean isStreamable()
	{
		int type = getDataType();
		return type == MapiPropertyType.PT_STRING8 || type == MapiPropertyType.PT_UNICODE || type == MapiPropertyType.PT_BINARY
				|| type == MapiPropertyType.PT_OBJECT || type == MapiPropertyType.PT_CLSID || (type & MapiPropertyType.PT_MV_xxx) != 0;
	}

	final boolean isSubStorage()
	{
		return getDataType() == MapiPropertyType.PT_OBJECT;
	}

	/** 
	 Gets the value as a string.
	*/
	public String getString()
	{
		return getString(0);
	}

	/** 
	 Gets the value as a string, 8-bit strings decoded with the given code page (0 for the default one).
	*/
	public String getString(int codePage)
	{
		byte[] bytes = getData();
		if (bytes == null)
		{
			return null;
		}

		switch (getDataType())
		{
			case MapiPropertyType.PT_UNICODE:
				return trimNull(EncodingProvider.getUnicode().getString(bytes));
			case MapiPropertyType.PT_STRING8:
				return trimNull((codePage == 0 ? EncodingProvider.getDefault() : EncodingProvider.getEncoding(codePage)).getString(bytes));
			default:
				Object value = getValue();
				return value == null ? null : value.toString();
		}
	}

	private static String trimNull(String value)
	{
		int end = value.indexOf('\0');
		return end < 0 ? value : value.substring(0, end);
	}

	final void setString(String value)
	{
		setRawData(getDataType() == MapiPropertyType.PT_STRING8 ? EncodingProvider.getDefault().getBytes(value)
				: EncodingProvider.getUnicode().getBytes(value));
	}

	public int getInt32()
	{
		byte[] bytes = getData();
		if (bytes == null || bytes.length == 0)
		{
			return 0;
		}

		return bytes.length < 4 ? BitConverter.toInt16(bytes, 0) : BitConverter.toInt32(bytes, 0);
	}

	public long getLong()
	{
		byte[] bytes = getData();
		if (bytes == null || bytes.length == 0)
		{
			return 0L;
		}

		return bytes.length < 8 ? (long)getInt32() : BitConverter.toInt64(bytes, 0);
	}

	public short getShort()
	{
		byte[] bytes = getData();
		return bytes == null || bytes.length < 2 ? 0 : BitConverter.toInt16(bytes, 0);
	}

	public boolean getBoolean()
	{
		byte[] bytes = getData();
		if (bytes == null)
		{
			return false;
		}

		for (byte b : bytes)
		{
			if (b != 0)
			{
				return true;
			}
		}

		return false;
	}

	public double getDouble()
	{
		byte[] bytes = getData();
		return bytes == null || bytes.length < 8 ? 0d : BitConverter.toDouble(bytes, 0);
	}

	public float getFloat()
	{
		byte[] bytes = getData();
		return bytes == null || bytes.length < 4 ? 0f : BitConverter.toSingle(bytes, 0);
	}

	/** 
	 Gets the value of a time property (a file time in UTC).
	*/
	final DateTime getDateTime()
	{
		return toDateTime();
	}

	final DateTime getDateTimeValue()
	{
		return toDateTime();
	}

	final DateTime toDateTime()
	{
		long fileTime = getLong();
		if (fileTime <= 0L)
		{
			return DateTime.MinValue.Clone();
		}

		return DateTime.fromFileTimeUtc(fileTime);
	}

	final void setDateValue(DateTime value)
	{
		setRawData(BitConverter.getBytesInt64(toFileTime(value)));
	}

	/** 
	 Gets the value as an object of the type the data type names.
	*/
	public Object getValue()
	{
		if (getData() == null)
		{
			return null;
		}

		switch (getDataType())
		{
			case MapiPropertyType.PT_SHORT:
				return Short.valueOf(getShort());
			case MapiPropertyType.PT_LONG:
			case MapiPropertyType.PT_ERROR:
				return Integer.valueOf(getInt32());
			case MapiPropertyType.PT_FLOAT:
				return Float.valueOf(getFloat());
			case MapiPropertyType.PT_DOUBLE:
			case 0x0007:
				return Double.valueOf(getDouble());
			case 0x0006:
			case MapiPropertyType.PT_LONGLONG:
				return Long.valueOf(getLong());
			case MapiPropertyType.PT_BOOLEAN:
				return Boolean.valueOf(getBoolean());
			case MapiPropertyType.PT_STRING8:
			case MapiPropertyType.PT_UNICODE:
				return getString();
			case MapiPropertyType.PT_SYSTIME:
				return toDateTime();
			case MapiPropertyType.PT_MV_STRING8:
			case MapiPropertyType.PT_MV_UNICODE:
			case MapiPropertyType.PT_MV_BINARY:
				return getMVEntries();
			default:
				return getData();
		}
	}

	/** 
	 Sets the value from an object of the type the data type names.
	*/
	final void setValue(Object value)
	{
		if (value instanceof DateTime)
		{
			setDateValue((DateTime)value);
		}
		else if (value instanceof Boolean)
		{
			setRawData(createMapiPropertyFromLong(tag, ((Boolean)value).booleanValue() ? 1L : 0L).getData());
		}
		else if (value instanceof Number)
		{
			if (getDataType() == MapiPropertyType.PT_DOUBLE || getDataType() == 0x0007)
			{
				setInt64Value(Double.doubleToLongBits(((Number)value).doubleValue()));
			}
			else if (getDataType() == MapiPropertyType.PT_FLOAT)
			{
				setInt32Value(Float.floatToIntBits(((Number)value).floatValue()));
			}
			else
			{
				setRawData(createMapiPropertyFromLong(tag, ((Number)value).longValue()).getData());
			}
		}
		else if (value instanceof String)
		{
			setString((String)value);
		}
		else
		{
			setRawData((byte[])value);
		}
	}

	MapiProperty copy()
	{
		MapiProperty result = new MapiProperty(name, tag, signedFlag, data == null ? null : data.clone());
		if (mvEntries != null)
		{
			result.mvEntries = new List<Object>(mvEntries);
		}

		result.additionalData = additionalData;
		return result;
	}

	@Override
	public String toString()
	{
		return getString();
	}
}
