/*
 * Carries removed linked resources' content IDs to event handlers, copied at construction so later
 * changes to the source iterable are not seen.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.collections.generic.List;

public class LinkedResourceRemovedEventArgs extends EventArgs
{
	private final List<String> contentIds = new List<String>();

	public LinkedResourceRemovedEventArgs(Iterable<String> list)
	{
		for (String id : list)
		{
			contentIds.add(id);
		}
	}

	public final Iterable<String> getListContentId()
	{
		return contentIds;
	}
}
