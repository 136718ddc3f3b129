package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;

class PropertyStore extends SortedList<String, Object>
{
	
	/// <summary>
	/// Initializes a new instance of the <see cref="PropertyStore"/> class.
	/// </summary>
	
	public PropertyStore()
	{
		this(GuidGenerator.EMPTY.Clone());
	}
	
	/// <summary>
	/// Initializes a new instance of the <see cref="PropertyStore"/> class.
	/// </summary>
	/// <param name="settings">The settings.</param>
	public PropertyStore(GuidGenerator settings)
	{
		super(StringLengthComparator.getInstance());
		
		// set settings
		settings.CloneTo(this.settings);
	}
	
	
	/// <summary>
	/// Adds the stream.
	/// </summary>
	/// <param name="name">The name.</param>
	/// <param name="stream">The stream.</param>
	public final void addStream(String name, MemoryStream stream)
	{
		super.addItem(name, stream);
	}
	
	
	/// <summary>
	/// Adds the sub store.
	/// </summary>
	/// <param name="name">The name.</param>
	/// <param name="subStore">The sub store.</param>
	public final void addSubStore(String name, PropertyStore subStore)
	{
		super.addItem(name, subStore);
	}
	
	
	/// <summary>
	/// Gets the item.
	/// </summary>
	/// <param name="name">The name.</param>
	/// <returns></returns>
	public final Object getItem(String name)
	{
		Object value[] = new Object[]{ null };
		tryGetValue(name, value);
		return value[0];
	}
	
	
	/// <summary>
	/// Gets the stream.
	/// </summary>
	/// <param name="name">The name.</param>
	/// <returns></returns>
	public final MemoryStream getStream(String name)
	{
		if(!containsKey(name))
		{
			return null;
		}

        return CastHelper.safeCast(get_Item(name), MemoryStream.class);
	}
	
	
	/// <summary>
	/// Gets the sub store.
	/// </summary>
	/// <param name="name">The name.</param>
	/// <returns></returns>
	public final PropertyStore getSubStore(String name)
	{
		if(!containsKey(name))
		{
			return null;
		}
		
		return (PropertyStore) get_Item(name);
	}
	
	
	/// <summary>
	/// Gets the settings.
	/// </summary>
	/// <value>The settings.</value>
	public final GuidGenerator getSettings()
	{
		return settings;
	}
	
	
	private GuidGenerator settings = new GuidGenerator();

	/// <summary>
	/// Gets the class id of the storage (its settings).
	/// </summary>
	public final GuidGenerator getClassId()
	{
		return settings;
	}

	/// <summary>
	/// Opens the stream of the given name.
	/// </summary>
	public final MemoryStream openStream(String name)
	{
		return getStream(name);
	}
	
}
