/*
 * Holds an instant messenger address with its category and a preferred flag. Equality compares the
 * formatted category-and-address string, while hashing and ordering use the address alone.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

/** 
 Represents an instant messenger address.
*/
public class InstantMessengerAddress implements Comparable<InstantMessengerAddress>
{
	/**
	 * The preferred flag plays no part in toString, equals, hashCode or compareTo.
	 */
	private boolean prefered;

	/** 
	 True if the address is preferable
	*/
	public final boolean getPrefered()
	{
		return prefered;
	}
	public final void setPrefered(boolean value)
	{
		prefered = value;
	}

	private InstantMessengerCategory category;

	/** 
	 Gets the instant Messenger Category.
	*/
	public final InstantMessengerCategory getCategory()
	{
		return category;
	}
	public final void setCategory(InstantMessengerCategory value)
	{
		category = value;
	}

	private String address;

	/** 
	 String representation of instant messenger address
	*/
	public final String getAddress()
	{
		return address;
	}
	public final void setAddress(String value)
	{
		address = value;
	}

	@Override
	public String toString()
	{
		// Both overloads of equals compare the result of this method, so changing this format
		// changes equality.
		return StringUtils.format(zblv.a(new byte[]{}), new Object[] { getCategory(), getAddress() });
	}

	@Override
	public int hashCode()
	{
		// Uses only the address, with 0 for a null address, so objects that differ only in
		// category share a hash code.
		return getAddress() == null ? 0 : getAddress().hashCode();
	}

	/**
	 * Rejects null and returns the argument's own hash code, not this object's.
	 */
	public final int hashCode(InstantMessengerAddress obj)
	{
		if (obj == null)
			throw new AsposeArgumentNullException("Parameter can not be null");
		else if (!CastHelper.isInstanceOf(obj,
				InstantMessengerAddress.class))
			throw new AsposeArgumentException("Parameter type is not supported");

		return obj.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		// Checks actual object type.
		if (!CastHelper.isInstanceOf(obj,
				InstantMessengerAddress.class))
			return false;

		return equals((InstantMessengerAddress) obj);
	}

	public final boolean equals(InstantMessengerAddress obj)
	{
		if (obj == null)
			return false;

		return (StringUtils.areEqual(toString(), obj.toString()));
	}

	/**
	 * Ignores this. It returns true when both arguments are null and false when exactly one is.
	 */
	public final boolean equals(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		if (x == null && y == null)
			return true;
		if (x != null && y != null)
			return x.equals(y);
		return false;
	}

	public static boolean op_Equality(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		if (x == null && y == null)
			return true;
		if (x != null && y != null)
			return x.equals(y);
		return false;
	}

	public static boolean op_Inequality(InstantMessengerAddress x, InstantMessengerAddress y)
	{
		return !(op_Equality(x, y));
	}

	@Override
	public final int compareTo(InstantMessengerAddress obj)
	{
		if (obj == null)
			return 1;

		// Orders by address alone and ignores the category and the preferred flag. A null argument
		// sorts before this object.
		return StringUtils.compare(getAddress(), obj.getAddress(), (short) 3);
	}
}
