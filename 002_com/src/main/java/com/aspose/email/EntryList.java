/*
 * A List of NamedValue2 pairs, serving as ContainerNode's name-to-record lookup table.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class EntryList extends List<NamedValue2>
{
	public EntryList()
	{
	}
}
