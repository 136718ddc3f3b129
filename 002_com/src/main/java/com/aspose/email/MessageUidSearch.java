package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

/**
 * The UID SEARCH command: the unique identifiers of the messages of the selected
 * folder that match the search keys (the numbers the command answers with).
 */
class MessageUidSearch extends ImapCommand
{
	private final QueryBuilder[] terms;
	private final List<Long> results = new List<Long>();

	MessageUidSearch(ImapContext context, QueryBuilder[] terms)
	{
		this("UID SEARCH", context, terms);
	}

	MessageUidSearch(String command, ImapContext context, QueryBuilder[] terms)
	{
		super(command, context);
		this.terms = terms;
	}

	/**
	 * The search keys; values given as bytes are sent as quoted strings.
	 */
	@Override
	public String getArguments()
	{
		TextBuilder arguments = new TextBuilder();
		for (QueryBuilder term : terms)
		{
			if (arguments.length() > 0)
			{
				arguments.append(" ");
			}
			if (term instanceof EncodedBytes)
			{
				arguments.append("\"").append(StringUtils.replace(term.toString(), "\"", "\\\"")).append("\"");
			}
			else
			{
				arguments.append(StringUtils.trim(term.getText().toString()));
			}
		}
		return arguments.toString();
	}

	/**
	 * Reads the identifiers of the untagged SEARCH responses.
	 */
	@Override
	public void readResponse()
	{
		super.readResponse();
		results.clear();
		for (ImapResponse response : getUntaggedResponses())
		{
			if (response.getSize() != 1)
			{
				continue;
			}
			String[] parts = StringUtils.split(StringUtils.trim(response.getResponse()), ' ');
			if (parts.length < 2 || !"SEARCH".equalsIgnoreCase(parts[1]))
			{
				continue;
			}
			for (int i = 2; i < parts.length; i++)
			{
				try
				{
					results.addItem(Long.valueOf(Long.parseLong(parts[i])));
				}
				catch (NumberFormatException e)
				{
					throw new ImapException("Imap server returned an invalid response: '{0}'", response.getResponse());
				}
			}
		}
	}

	final List<Long> getResults()
	{
		return results;
	}
}
