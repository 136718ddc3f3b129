/*
 * Orders strings by length first, comparing the lengths through GenderConverter.compare. Equal
 * lengths fall back to StringUtils.compare mode 5.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;

import java.util.Comparator;

class StringLengthComparator implements Comparator
{
	public static Comparator<String> getInstance()
	{
		return new StringLengthComparator();
	}

	public final int compareStrings(String left, String right)
	{
		// A null left argument gives -1 even when right is also null. A null right after a
		// non-null left gives 1.
		if (left == null)
		{
			return -1;
		}
		if (right == null)
		{
			return 1;
		}
		int i = GenderConverter.compare(left.length(), right.length());
		if (i == 0)
		{
			return StringUtils.compare(left, right, (short)5);
		}
		return i;
	}

	@Override
	public int compare(Object first, Object second)
	{
		return compareStrings((String)first,(String)second);
	}

}
