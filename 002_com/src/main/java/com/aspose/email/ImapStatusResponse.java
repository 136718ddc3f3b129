package com.aspose.email;

/**
 * The last response to a command that sends a literal: a continuation ("+")
 * lets the client send the literal.
 */
class ImapStatusResponse extends ImapResponse
{
	ImapStatusResponse(ImapResponse response)
	{
		super(response);
	}

	/**
	 * Gets the kind of the response: 0 when the server asks for the literal.
	 */
	final int getStatus()
	{
		return getSize();
	}
}
