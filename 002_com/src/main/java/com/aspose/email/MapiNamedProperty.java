package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

import java.util.zip.CRC32;

/** 
 Represents a named MAPI property: a property in the 0x8000-0xFFFE range that is known by a property set GUID
 and either a numeric id (kind 0) or a string name (kind 1).
*/
public final class MapiNamedProperty extends MapiProperty
{
	/** 
	 The numeric id (kind 0) or the offset of the name in the string stream (kind 1).
	*/
	long nameHash;

	/** 
	 The property set index of the name map entry (1 PS_MAPI, 2 PS_PUBLIC_STRINGS, 3 and above an index in the GUID stream).
	*/
	int propertyId;

	/** 
	 The index of the property in the name map (the tag id minus 0x8000).
	*/
	int index;

	private int kind;

	private String nameId;

	private final GuidGenerator guid = new GuidGenerator();

	MapiNamedProperty()
	{
		super(0L);
	}

	MapiNamedProperty(String nameId, GuidGenerator guid, MapiProperty property)
	{
		super(property.getName(), property.getTag(), property.signedFlag, property.getData());
		initialize(guid, nameId, property);
	}

	MapiNamedProperty(MapiPropertyCollection owner, PidLidPropertyDescriptor descriptor, Object value)
	{
		super(owner.generateNamedPropertyTag(descriptor.getDataType()), descriptor.serialize(value));
		descriptor.getPropertySetHolder().copyTo(this.guid);
		this.nameHash = descriptor.getLongId();
		this.nameId = Long.toString(descriptor.getLongId());
		this.kind = 0;
	}

	MapiNamedProperty(MapiPropertyCollection owner, PidNamePropertyDescriptor descriptor, Object value)
	{
		super(owner.generateNamedPropertyTag(descriptor.getDataType()), descriptor.serialize(value));
		descriptor.getPropertySetHolder().copyTo(this.guid);
		this.nameId = descriptor.getName();
		this.kind = 1;
	}

	/** 
	 Takes the name, property set and value of a resolved named property.
	*/
	final void initialize(GuidGenerator guid, String nameId, MapiProperty property)
	{
		guid.copyTo(this.guid);
		this.nameId = nameId;
		setTag(property.getTag());
		setData(property.getData());
		if (property.getMVEntries().size() > 0)
		{
			setMVEntries(property.getMVEntries());
		}

		if (kind == 0 && nameId != null)
		{
			try
			{
				nameHash = Long.parseLong(nameId);
			}
			catch (NumberFormatException e)
			{
				kind = 1;
			}
		}
	}

	/** 
	 Reads an 8-byte entry of the name map entry stream.
	*/
	final void loadFromBytes(byte[] data, int offset)
	{
		nameHash = BitConverter.toUInt32(data, offset);
		int guidAndKind = BitConverter.toUInt16(data, offset + 4);
		kind = guidAndKind & 1;
		propertyId = guidAndKind >> 1;
		index = BitConverter.toUInt16(data, offset + 6);
	}

	/** 
	 Gets the kind of the name: 0 for a numeric id, 1 for a string name.
	*/
	public final int getKind()
	{
		return kind;
	}

	/** 
	 Gets the name (or the numeric id as a string) of the property.
	*/
	public final String getNameId()
	{
		return nameId;
	}

	final void setNameId(String value)
	{
		nameId = value;
	}

	/** 
	 Sets the tag the property has in its container.
	*/
	final void setPropertyId(long tag)
	{
		setTag(tag);
	}

	/** 
	 The name Outlook's object model knows the property by.
	*/
	final String getOom()
	{
		return nameId;
	}

	/** 
	 Gets the property set of the property.
	*/
	public final java.util.UUID getGuid()
	{
		return GuidGenerator.toUUID(guid);
	}

	final GuidGenerator guidValue()
	{
		return guid;
	}

	/** 
	 The value as a time (a file time in UTC).
	*/
	final DateTime kind()
	{
		return toDateTime();
	}

	@Override
	public boolean isNamed()
	{
		return true;
	}

	@Override
	public PropertyDescriptor getDescriptor()
	{
		if (kind == 1)
		{
			return new PidNamePropertyDescriptor(nameId, getDataType(), guid.copy());
		}

		return new PidLidPropertyDescriptor(nameHash, getDataType(), guid.copy());
	}

	/** 
	 The tag of the name-to-id hash stream the entry of this property belongs in (0x1000 + hash mod 0x1F, binary).
	*/
	final long computeTagId()
	{
		long streamId = 0x1000L + ((getHashKey() ^ (long)(propertyId << 1 | kind)) % 0x1F);
		return (streamId << 16 | MapiPropertyType.PT_BINARY) & 0xFFFFFFFFL;
	}

	/** 
	 The 8-byte entry of this property in its hash stream.
	*/
	final byte[] toBytes()
	{
		byte[] result = new byte[8];
		System.arraycopy(BitConverter.getBytesUInt32(getHashKey()), 0, result, 0, 4);
		System.arraycopy(BitConverter.getBytesUInt16(propertyId << 1 | kind), 0, result, 4, 2);
		System.arraycopy(BitConverter.getBytesUInt16(index), 0, result, 6, 2);
		return result;
	}

	private long getHashKey()
	{
		if (kind == 0)
		{
			return nameHash & 0xFFFFFFFFL;
		}

		CRC32 crc = new CRC32();
		crc.update(EncodingProvider.getUnicode().getBytes(nameId == null ? "" : nameId));
		return crc.getValue();
	}

	@Override
	MapiProperty copy()
	{
		MapiNamedProperty result = new MapiNamedProperty(nameId, guid, super.copy());
		result.nameHash = nameHash;
		result.propertyId = propertyId;
		result.index = index;
		result.kind = kind;
		return result;
	}
}
