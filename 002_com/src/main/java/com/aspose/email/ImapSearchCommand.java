package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The SEARCH command: the sequence numbers of the messages of the selected folder
 * that match the search keys.
 */
class ImapSearchCommand extends MessageUidSearch
{
	ImapSearchCommand(ImapContext context, QueryBuilder[] terms)
	{
		super("SEARCH", context, terms);
	}

	final List<Long> getMessageIds()
	{
		return getResults();
	}
}
