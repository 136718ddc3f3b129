/*
 * Keeps vCard properties in order and finds them by name, compared case-insensitively through
 * indexOfName, which returns the first match or -1. Single-item lookup, replacement and removal
 * act on that first match, while getAllByName and removeAllByName cover every duplicate.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// <summary>
/// Represents list of vCard Property records.
/// </summary>
class VCardPropertyList extends List<VCardProperty>
{
	public final boolean contains(String name)
	{
		return indexOfName(name) > -1;
	}
	
	public final int indexOfName(String name)
	{
		for (int i = 0; i < size(); i++)
		{
			if (StringUtils.equalsIgnoreCase(get_Item(i).getName(), name, (short) 5))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Removes only the first match; a name that is absent passes -1 to removeAt.
	 */
	public final void removeByName(String name)
	{
		removeAt(indexOfName(name));
	}
	
	@Override
	public final boolean isFixedSize()
	{
		return false;
	}
	
	@Override
	public final boolean isReadOnly()
	{
		return false;
	}
	
	public final VCardProperty getByName(String name)
	{
		int index = indexOfName(name);
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}
		return get_Item(index);
	}
	
	/**
	 * A null item is rejected before the lookup; an existing first match is replaced in place,
	 * otherwise the item is appended at the end.
	 */
	public final void setByName(String name, VCardProperty item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
		int index = indexOfName(name);
		if (index < 0)
		{
			add(item);
		}
		else
		{
			set_Item(index, item);
		}
	}
	
	public final VCardProperty[] getAllByName(String name)
	{
		List<VCardProperty> list = new List<VCardProperty>();
		for (int i = 0; i < size(); i++)
		{
			if (StringUtils.equalsIgnoreCase(get_Item(i).getName(), name, (short) 5))
			{
				list.addItem(get_Item(i));
			}
		}
		return list.toArray(new VCardProperty[] {});
	}
	
	/**
	 * Each removal restarts the scan from the front, so three matches take four scans, the last
	 * returning -1.
	 */
	public final void removeAllByName(String name)
	{
		int index;
		while ((index = indexOfName(name)) >= 0)
		{
			removeAt(index);
		}
	}
}
