/*
 * Integer list that checks each value added through add against a fixed range set at construction.
 * When negatives are allowed the magnitude is checked, so both -max..-min and min..max pass;
 * otherwise the raw value must lie in min..max. Equality treats the lists as multisets.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ByNumberCollection extends List<Integer>
{
	private final int minValue;

	private final int maxValue;

	private final boolean allowNegative;

	ByNumberCollection(int minValue, int maxValue, boolean allowNegative)
	{
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.allowNegative = allowNegative;
	}

	ByNumberCollection(ByNumberCollection collection)
		 {
		// The copy keeps the source's bounds and appends through the base addItem, so the range
		// check is not run again.
		this(collection.minValue, collection.maxValue, collection.allowNegative);

		for (int item : collection)
		{
			super.addItem(item);
		}
	}

	/** 
	 Adds an object to the end of the collection.
	 
	 @param value Specify list of values.
	 @return The position into which a new element 
	*/
	public final int add(int value) {
		int intermediate = value;
		if (allowNegative)
		{
			// Only the check uses the magnitude: with min 1, max 31 and negatives allowed, -5
			// passes and -5 itself is stored, while 0 and -32 throw.
			intermediate = Math.abs(intermediate);
		}

		if (intermediate < minValue || intermediate > maxValue)
		{
			String message;

			if (allowNegative)
			{
				message = StringUtils.format(ByteStringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(-maxValue), Integer.valueOf(-minValue), Integer.valueOf(minValue), Integer.valueOf(maxValue) });
			}
			else
			{
				message = StringUtils.format(ByteStringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(minValue), Integer.valueOf(maxValue) });
			}

			throw new ArgumentOutOfRangeException(message);
		}

		super.addItem(value);
		// The item is always appended last, so its index is size minus one.
		return  size() - 1;
	}

	/** 
	 Adds an object to the end of the collection.
	 
	 @param value Specify list of values
	 @return The position into which a new element 
	*/
	public final void add(int[] value) {
		Preconditions.requireNonNull(value, ByteStringDecoder.decode(new byte[] {  }));

		for (int i = 0; i < value.length; i++)
		{
			// Each element is checked on its own; if one is out of range, the elements before it
			// stay added and the rest are skipped.
			add(value[i]);
		}
	}

	public boolean equals(ByNumberCollection other) {
		if (ObjectComparer.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, other))
		{
			return true;
		}

		if (size() != other.size())
		{
			return false;
		}

		// Matched items are removed from a copy, so duplicates must pair up one for one: [1,1,2]
		// does not equal [1,2,2], though [2,1,1] equals [1,1,2].
		ByNumberCollection cheked = (ByNumberCollection)new ByNumberCollection(other);

		for (int i = 0; i < this.size(); i++)
		{
			boolean status = false;
			for (int j = 0; j < cheked.size(); j++)
			{
				if (this.get_Item(i).equals(cheked.get_Item(j)))
				{
					status = true;
					cheked.removeAt(j);
					break;
				}
			}

			if (!status)
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}

		if (ObjectComparer.getType(obj) != CastHelper.toType(ByNumberCollection.class))
		{
			return false;
		}

		return equals((ByNumberCollection)obj);
	}

	@Override
	public int hashCode() {
		// Constant, so collections that are equal in any order always hash alike.
		return 0;
	}
}
