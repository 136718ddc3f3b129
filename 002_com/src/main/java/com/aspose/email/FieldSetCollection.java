package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The alternate mailboxes an Autodiscover response names.
 */
final class FieldSetCollection
{
	private final List<FieldSetReader> items = new List<FieldSetReader>();

	final List<FieldSetReader> getItems()
	{
		return items;
	}
}
