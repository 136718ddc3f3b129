package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

import java.util.UUID;

/** 
 Represents a property of a MAPI message object.
 Similar to MapiProperty
*/
public final class MessageObjectProperty
{
	private final int propertyType;
	private final int flags;
	private final int id;
	private Object value;
	private String name;
	private long nameId;
	private int propertyKind;
	private GuidGenerator guidData = new GuidGenerator();
	/** 
	 Gets the property type.
	*/
	public final int getPropertyType()
	{
		return this.propertyType;
	}
	/** 
	 Gets the property flags.
	*/
	public final int getFlags()
	{
		return this.flags;
	}
	/** 
	 Gets the property id.
	*/
	public final int getId()
	{
		return this.id;
	}

	/** 
	 Gets the property tag.
	*/
	public final long getPropertyTag()
	{
		return ((id << 16) | propertyType) & 0xffffffffL;
	}
	/** 
	 Gets the property set guid.
	*/
	public final java.util.UUID getGuid()
	{
		return GuidGenerator.toJava(getGuidData());
	}
	GuidGenerator getGuidData()
	{
		return this.guidData;
	}
	public final void setGuid(UUID value)
	{
		setGuidData(GuidGenerator.fromJava(value));
	}
	void setGuidData(GuidGenerator value)
	{
		value.cloneTo(this.guidData);
	}
	/** 
	 Get kind of the property.
	*/
	public final int getPropertyKind()
	{
		return this.propertyKind;
	}
	/** 
	 Set kind of the property.
	 
	 @exception InvalidEnumArgumentException Invalid value.
	*/
	public final void setPropertyKind(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(NamedPropertyKind.class), value))
			throw new InvalidEnumArgumentException();

		this.propertyKind = value;
	}

	/** 
	 Gets the property name.
	*/
	public final String getName()
	{
		return this.name;
	}
	public final void setName(String value)
	{
		this.name = value;
	}

	/** 
	 Gets the name id of the property.
	*/
	public final long getNameId()
	{
		return this.nameId;
	}
	public final void setNameId(long value)
	{
		this.nameId = value;
	}

	/** 
	 Gets a value indicating whether property is a named property.
	*/
	public final boolean getNamed()
	{
		return this.id >= 32768 && this.id <= 65534;
	}

	/** 
	 Gets a value indicating whether property is atomic.
	*/
	public final boolean getAtomic()
	{
		return (this.getPropertyType() & 4096) > 0;
	}

	/** 
	 Gets the property value.
	*/
	public final Object getValue()
	{ 
		return value;
	}
	/** 
	 Sets the property value.
	*/
	public final void setValue(Object value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		if (value instanceof java.util.Date)
		{
			this.value = DateTime.fromJava((java.util.Date)value);
		}
		else if (value instanceof java.util.UUID)
		{
			this.value = GuidGenerator.fromJava((java.util.UUID)value);
		}
		else
		{
			Iterable valueList = (Iterable)((value instanceof Iterable) ? value : null);
			if (valueList != null)
			{
				this.value = convertIterable(valueList);
			}
			else
			{
				this.value = value;
			}
		}
	}

	private Object convertIterable(Object iterable)
	{
		List<Object> listForConversion = new List<Object>();
		for (Object item : (Iterable<Object>)iterable)
		{
			if (item instanceof java.util.Date)
			{
				listForConversion.add(DateTime.fromJava((java.util.Date)item));
			}
			else if (item instanceof java.util.UUID)
			{
				listForConversion.add(GuidGenerator.fromJava((java.util.UUID)item));
			}
			else
				return iterable;
		}

		return listForConversion;
	}

	/** 
	 Initialize MessageObjectProperty object.
	 
	 @param propertyTag The property tag.
	 @param flags The property flags.
	 @param value The property value.
	*/
	public MessageObjectProperty(long propertyTag, int flags, Object value)
	{
		this((int)((propertyTag >> 16) & 0xffff), (int)(propertyTag & 0xffff), flags, value);
	}

	/** 
	 Initialize MessageObjectProperty object.
	 
	 @param id The property id.
	 @param propertyType The property type.
	 @param flags The property flags.
	 @param value The property value.
	 @exception InvalidEnumArgumentException Invalid property type.
	*/
	public MessageObjectProperty(int id, int propertyType, int flags, Object value)
	{
		if (!com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(MapiType.class), propertyType))
			throw new InvalidEnumArgumentException(zblv.a(new byte[]{}));

		if (value == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		this.id = id;
		this.propertyType = propertyType;
		this.flags = flags;
		setValue(value);
	}

	/** 
	 Get property value intepreted as 32-bit signed integer.
	 
	 @return Value interpreted as integer, 0 if property value can't be recognized as integer.
	*/
	public final int toInt()
	{
		try
		{
			return (Integer) value;
		}
		catch (ClassCastException ex)
		{
			com.aspose.email.internal.diagnostics.DebugLog.writeCategorized(zblv.a(new byte[]{}), ex.getMessage());
			return 0;
		}
	}
	/** 
	 Get property value interpreted as date.
	 
	 @return Minimum date if property value can't be recognized as DateTime
	*/
	public final java.util.Date toDateTime()
	{
		return DateTime.toJava(getDateTimeValue());
	}

	DateTime getDateTimeValue()
	{
		return (value != null && (value instanceof DateTime)) ? (DateTime)value : DateTime.MinValue.Clone();
	}

	/** 
	 Get property value interpreted String.
	*/
	public final String toStringRepresentation()
	{
		String stringValue = CastHelper.tryCast(value, String.class);

		return stringValue != null ? stringValue : StringUtils.Empty;
	}

	/** 
	 Get property value interpreted as list.
	 
	 @return List
	*/
	public IList toList()
	{
		IGenericList list = CastHelper.tryCast(value, IGenericList.class);
		if (list != null)
			return (new Collection<Object>(list)).getIList();

		return CastHelper.coalesce(
			(IList)CastHelper.tryCast(value, IList.class),
			new ArrayList()
		);
	}

	/** 
	 Get property value interpreted as guid object.
	 
	 @return Value interpreted guid object, empty guid object if property value can't be recognized as guid.
	*/
	public final java.util.UUID toGuid()
	{
		return GuidGenerator.toJava(getGuidValueOrDefault());
	}

	GuidGenerator getGuidValueOrDefault()
	{
		return (value != null && (value instanceof GuidGenerator)) ? (GuidGenerator)value : GuidGenerator.Empty;
	}

	/** 
	 Get property value interpreted as byte array.
	 
	 @return Value interpreted as byte array, empty array if property value can't be recognized as byte array.
	*/
	final byte[] getBytes()
	{
		byte[] arr = CastHelper.tryCast(value, byte[].class);
		return arr != null ? arr : new byte[0];
	}
}
