package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

/** 
 Represents collections of MAPI Properties. 
 
 {@link MapiPropertyCollection} provides indexing by Tag and by Id+Lid(if pidLid applied).
*/
public class MapiPropertyCollection implements INamedPropertyTagProvider, IGenericDictionary<Long, MapiProperty>
{
	private final Object lock = new Object();

	private long namedPropertyCounter = 0;

	private final SortedDictionary<Long, MapiProperty> properties = new SortedDictionary<Long, MapiProperty>();

	/** 
	 Generates named property tag
	 
	 @param dataType The property data type.
	 @return The generated tag.
	*/
	public final long generateNamedPropertyTag(long dataType)
	{
		synchronized (lock)
		{
			return (long)((((long)0x8000 | namedPropertyCounter++) << 16 | dataType) & 0xFFFFFFFFL);
		}
	}

	/** 
	 Returns tag (if exists) from named property by Id
	 
	 @param LId The long id.
	 @return The tag, or 1 if not found.
	*/
	public final long getTagFromNamedProperty(long LId)
	{
		for (MapiProperty property : (IGenericCollection<MapiProperty>)getValues())
		{
			if (CastHelper.isInstanceOf(property, MapiNamedProperty.class))
			{
				MapiNamedProperty namedProperty = (MapiNamedProperty)CastHelper.tryCast(property, MapiNamedProperty.class);
				if ((namedProperty.nameHash & 0xFFFFFFFFL) == LId)
					return namedProperty.getTag();
			}
		}

		return 1L;
	}

	/** 
	 Returns tag (if exists) from named property by NameId string
	 
	 @param name The name id.
	 @return The tag, or 1 if not found.
	*/
	public final long getTagFromNamedProperty(String name)
	{
		if (StringUtils.isNullOrEmpty(name))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		for (MapiProperty property : (IGenericCollection<MapiProperty>)getValues())
		{
			if (CastHelper.isInstanceOf(property, MapiNamedProperty.class))
			{
				MapiNamedProperty namedProperty = (MapiNamedProperty)CastHelper.tryCast(property, MapiNamedProperty.class);
				if (namedProperty.getNameId() != null && StringUtils.matches(name, namedProperty.getNameId(), (short)5))
					return namedProperty.getTag();
			}
		}

		return 1L;
	}

	/** 
	 Returns the converted bytes of property 0x10090102, caching them in the collection.
	 
	 @return The converted bytes, or null if the property has no data.
	*/
	final byte[] getSerializedData()
	{
		MapiProperty perpropForSerializedData = (containsKey(269025538L)) ? get_Item(269025538L) : null;
		CompressedStringProperty cachedData = (CompressedStringProperty)CastHelper.tryCast(perpropForSerializedData, CompressedStringProperty.class);
		if (cachedData != null && cachedData.getBytes() != null)
		{
			return cachedData.getBytes();
		}

		if ((perpropForSerializedData != null) && (perpropForSerializedData.getData() != null))
		{
			byte[] data = new PropertySerializer().serialize(perpropForSerializedData.getData());
			set_Item(269025538L, new CompressedStringProperty(data, perpropForSerializedData.getData()));
			return data;
		}

		return null;
	}

	/** 
	 Gets an IGenericCollection containing the keys of the IGenericDictionary.
	 
	 @return An IGenericCollection containing the keys of the object that implements  <see 
	 cref="IGenericDictionary{Long,  MapiProperty}"/> .
	*/
	public final IGenericCollection getKeys()
	{
		return properties.getKeys();
	}

	final Long[] getKeyArray()
	{
		IGenericCollection keys = properties.getKeys();
		Long[] keyArray = new Long[keys.size()];
		keys.copyToTArray(keyArray, 0);
		return keyArray;
	}

	/** 
	 Gets an IGenericCollection containing the values in the IGenericDictionary.
	 
	 @return An IGenericCollection containing the values in the object that implements <see 
	 cref="IGenericDictionary{Long,  MapiProperty}"/> .
	*/
	public final IGenericCollection getValues()
	{
		return properties.getValues();
	}

	public final IGenericCollection<Long> get_Keys()
	{
		return properties.getKeys();
	}

	public final IGenericCollection<? extends MapiProperty> get_Values()
	{
		return properties.getValues();
	}

	/** 
	 Gets the number of elements contained in the ICollection.
	 
	 @return The number of elements contained in the ICollection.
	*/
	public final int size()
	{
		return properties.size();
	}

	/** 
	 Gets a value indicating whether the ICollection is read-only.
	 
	 @return true if the ICollection is read-only; otherwise, false.
	*/
	public final boolean isReadOnly()
	{
		return properties.isReadOnly();
	}

	/** 
	 Gets or sets the  <see cref="MapiProperty"/>  with the specified key.
	 
	 @param tag The key.
	 @return The  <see cref="MapiProperty"/> .
	*/
	public final MapiProperty get_Item(long tag)
	{
		if (!properties.containsKey(tag))
			return null;

		return properties.get_Item(tag);
	}

	public final void set_Item(long tag, MapiProperty value)
	{
		properties.set_Item(tag, value);
	}

	/** 
	 extends base indexer for searching by PropertyDescriptor. 
	 
	 @param pd The descriptor.
	 @return The MapiProperty, if found; otherwise, null.
	*/
	public final MapiProperty get_Item(PropertyDescriptor pd)
	{
		for (KeyValuePair<Long, MapiProperty> item : this)
		{
			if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), pd))
				return item.getValue();
		}

		return null;
	}

	public final void set_Item(PropertyDescriptor pd, MapiProperty value)
	{
		for (KeyValuePair<Long, MapiProperty> item : this)
		{
			if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), pd))
			{
				set_Item(item.getKey(), value);
				return;
			}
		}

		throw new KeyNotFoundException(StringUtils.format("Unexpected value is discovered: {0}", new Object[] { pd }));
	}

	public MapiProperty getProperty(PropertyDescriptor pd)
	{
		for (KeyValuePair<Long, MapiProperty> item : this)
		{
			if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), pd))
			{
				return item.getValue();
			}
		}

		return null;
	}

	private MapiProperty createProperty(PropertyDescriptor descriptor, Object data)
	{
		Preconditions.requireNonNull(descriptor, "");

		byte[] value = descriptor.serialize(data);

		PidTagPropertyDescriptor pidTag = (PidTagPropertyDescriptor)CastHelper.tryCast(descriptor, PidTagPropertyDescriptor.class);
		if (pidTag != null)
		{
			return MapiProperty.createMapiPropertyFromBytes(pidTag.getTag(), value);
		}
		else
		{
			PidLidPropertyDescriptor pidLid = (PidLidPropertyDescriptor)CastHelper.tryCast(descriptor, PidLidPropertyDescriptor.class);
			if (pidLid != null)
			{
				return new MapiNamedProperty(this, pidLid, data);
			}
			else
			{
				PidNamePropertyDescriptor pidName = (PidNamePropertyDescriptor)CastHelper.tryCast(descriptor, PidNamePropertyDescriptor.class);
				if (pidName != null)
				{
					return new MapiNamedProperty(this, pidName, data);
				}
			}
		}

		return null;
	}

	protected void setProperty(PropertyDescriptor pd, Object value)
	{
		MapiProperty property = createProperty(pd, value);
		if (property != null)
		{
			addOrUpdate(property);
		}
	}

	void addOrUpdate(MapiProperty property)
	{
		if (property == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		if (property.getData() == null)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		if (!containsKey(property.getTag()))
		{
			add(property.getTag(), property);
		}
		else
		{
			get_Item(property.getTag()).updateData(property.getData());
		}
	}

	public void add(long key, MapiProperty value)
	{
		try
		{
			properties.set_Item(key, value);
		}
		catch (ArgumentException e)
		{
		}
	}

	public void add(MapiProperty value)
	{
		try
		{
			if (CastHelper.isInstanceOf(value.getDescriptor(), PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor descriptor = (PidTagPropertyDescriptor)CastHelper.tryCast(value.getDescriptor(), PidTagPropertyDescriptor.class);
				properties.set_Item(descriptor.getTag(), value);
			}
			else
			{
				PidLidPropertyDescriptor descriptor = (PidLidPropertyDescriptor)CastHelper.tryCast(value.getDescriptor(), PidLidPropertyDescriptor.class);
				properties.set_Item(descriptor != null ? descriptor.getLongId() : value.getTag(), value);
			}
		}
		catch (ArgumentException e)
		{
		}
	}

	final int getTotalLength()
	{
		int length = 0;
		for (MapiProperty property : (IGenericCollection<MapiProperty>)getValues())
		{
			length += property.getSize();
		}

		return length;
	}

	final MapiPropertyCollection mapNamedProperties(MapiNamedPropertyMappingStorage mappingStorage)
	{
		MapiPropertyCollection newProperties = new MapiPropertyCollection();
		if (getValues().size() == 0 || mappingStorage == null)
		{
			return newProperties;
		}

		for (MapiProperty property : (IGenericCollection<MapiProperty>)getValues())
		{
			if (property.isNamed())
			{
				MapiNamedProperty[] mappedHolder = new MapiNamedProperty[1];
				mappedHolder[0] = null;
				boolean isSuccess = mappingStorage.resolveNamedProperty(property, mappedHolder) && mappedHolder[0] != null;
				MapiNamedProperty namedProperty = mappedHolder[0];

				if (isSuccess)
				{
					newProperties.add(namedProperty.getTag(), namedProperty);
				}
			}
		}

		return newProperties;
	}

	public final boolean containsKey(long key)
	{
		return properties.containsKey(key);
	}

	public final boolean remove(long key)
	{
		return properties.removeItemByKey(key);
	}

	public final boolean tryGetValue(long key, MapiProperty[] value)
	{
		return properties.tryGetValue(key, value);
	}

	public final void add(KeyValuePair<Long, MapiProperty> item)
	{
		add(item.getKey(), item.getValue());
	}

	public final void clear()
	{
		properties.clear();
	}

	public final boolean contains(KeyValuePair<Long, MapiProperty> item)
	{
		return properties.containsItem(item.Clone());
	}

	public final void copyTo(KeyValuePair<Long, MapiProperty>[] array, int arrayIndex)
	{
		properties.copyToTArray(array, arrayIndex);
	}

	public final boolean remove(KeyValuePair<Long, MapiProperty> item)
	{
		return properties.removeItem(item.Clone());
	}

	/** 
	 Gets an enumerator that iterates through a collection.
	 
	 @return An  <see cref="IEnumerator"/>  object that can be used to iterate through the collection.
	*/
	public final IGenericEnumerator<KeyValuePair<Long, MapiProperty>> iterator()
	{
		return properties.iterator();
	}

	@Override
	public void addItem(KeyValuePair<Long, MapiProperty> item)
	{
		add(item);		
	}

	@Override
	public boolean containsItem(KeyValuePair<Long, MapiProperty> item)
	{
		return contains(item);		
	}

	@Override
	public void copyToTArray(KeyValuePair<Long, MapiProperty>[] array, int arrayIndex)
	{
		copyTo(array, arrayIndex);		
	}

	@Override
	public boolean removeItem(KeyValuePair<Long, MapiProperty> item)
	{
		return remove(item);
	}

	@Override
	public void addItem(Long key, MapiProperty value)
	{
		add(key.longValue(), value);
		
	}

	@Override
	public boolean containsKey(Long key)
	{
		return containsKey(key.longValue());
	}

	@Override
	public MapiProperty get_Item(Long key)
	{
		return get_Item(key.longValue());
	}

	@Override
	public boolean removeItemByKey(Long key)
	{
		return remove(key.longValue());
	}

	@Override
	public void set_Item(Long key, MapiProperty value)
	{
		set_Item(key.longValue(), value);
	}

	@Override
	public boolean tryGetValue(Long key, Object[] value /*out*/)
	{
		return tryGetValue(key.longValue(), (MapiProperty[])value);
	}

	final void copyPropertiesTo(MapiPropertyCollection props)
	{
		for (MapiProperty property : (IGenericCollection<MapiProperty>)getValues())
		{
			props.add(property.getTag(), property.copy());
		}
	}
}
