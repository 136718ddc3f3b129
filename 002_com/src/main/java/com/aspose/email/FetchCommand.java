package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The IMAP FETCH command over all messages of the selected folder (by unique id, 1:*, which an
 * empty folder answers with no message): the items are the server's FETCH responses, one a message.
 */
class FetchCommand extends ImapCommand
{
	private final FetchItem[] fetchItems;
	private final List<ImapResponse> items = new List<ImapResponse>();

	public FetchCommand(ImapContext context, FetchItem[] fetchItems)
	{
		super("UID FETCH", context);
		this.fetchItems = fetchItems;
	}

	@Override
	public String getArguments()
	{
		StringBuilder names = new StringBuilder();
		for (FetchItem item : fetchItems)
		{
			names.append(names.length() > 0 ? " " : "").append(item);
		}
		return "1:* (" + names + ")";
	}

	@Override
	public void readResponse()
	{
		super.readResponse();
		for (ImapResponse response : getUntaggedResponses())
		{
			if (response.getSize() == 1 && response.getResponse() != null
					&& response.getResponse().matches("(?is)\\*\\s+\\d+\\s+FETCH\\b.*"))
			{
				items.addItem(response);
			}
		}
	}

	public final List<ImapResponse> getItems()
	{
		return items;
	}
}
