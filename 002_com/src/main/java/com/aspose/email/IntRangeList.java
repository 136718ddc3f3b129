/*
 * A list type fixed to IntRange elements, adding no behaviour of its own.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class IntRangeList extends List<IntRange>
{
	public IntRangeList()
	{
	}
}
