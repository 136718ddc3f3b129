package com.aspose.email;

/**
 * A POP3 command: its response is a status line, and, unless it has a single-line
 * response, the data lines up to the terminating dot.
 */
abstract class Pop3Command extends AsyncTask<ResponseLine>
{
	private final boolean singleLineResponse;

	protected Pop3Command(String commandName, ImapContext context)
	{
		this(commandName, false, context);
	}

	protected Pop3Command(String commandName, boolean singleLineResponse, ImapContext context)
	{
		this(commandName, singleLineResponse, context, null);
	}

	protected Pop3Command(String commandName, boolean singleLineResponse, ImapContext context, String arguments)
	{
		super(commandName, context, arguments);
		this.singleLineResponse = singleLineResponse;
	}

	protected Pop3Command(String commandName, boolean singleLineResponse, IConnection connection, String arguments)
	{
		super(commandName, connection, arguments);
		this.singleLineResponse = singleLineResponse;
	}

	public final boolean isSingleLineResponse()
	{
		return singleLineResponse;
	}

	/**
	 * A POP3 command has no tag.
	 */
	@Override
	public String getTag()
	{
		return null;
	}

	/**
	 * Checks the status line: a negative one fails the command with the server's text.
	 */
	@Override
	public void readResponse()
	{
		if (getResponses() == null || getResponses().length == 0)
		{
			throw new Pop3Exception("Empty response was received");
		}
		if (getResponses()[0].getType() != 1)
		{
			throw new Pop3Exception(getResponses()[0].getText());
		}
	}
}
