package com.aspose.email;

import com.aspose.email.internal.collections.KeyedCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 A collection of properties.
*/
public final class MessageObjectPropertiesCollection extends KeyedCollection<Long, MessageObjectProperty>
{
	//
	// A collection of properties.
	//

	/** 
	 Gets the key of element specified by item.
	 
	 @param item The element for which to find key.
	 @return The key.
	*/
	@Override
	protected Long getKeyForItem(MessageObjectProperty item) {
		if (item == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		return item.getPropertyTag();
	}

	/** 
	 Try to get element in collection by specified property tag.
	 
	 @param id Property tag.
	 @return An item of null if corresponding item not found.
	*/
	public final MessageObjectProperty tryGetValue(long id)
	{
		try
		{
			return get_Item(id);
		}
		catch (RuntimeException ex)
		{
			com.aspose.email.internal.diagnostics.DebugLog.write(ex.getMessage());
			return null;
		}
	}

	/** 
	 Adds item to collection.
	*/
	public void add(MessageObjectProperty item)
	{
		addItem(item);
	}
}
