package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A response line of the IMAP server, with the literals it carried.
 */
class ImapResponse
{
	private String uid;
	private int size;
	private int sequenceNumber;
	private String label;
	private String response;
	private List<byte[]> parts = new List<byte[]>();

	ImapResponse()
	{
	}

	/**
	 * @param uid The tag of a tagged response, "*" or "+".
	 * @param size The kind of the response: 0 continuation, 1 untagged, 2 tagged.
	 * @param sequenceNumber The {@link ImapStatusCode} flags of the response.
	 * @param label The line as it was read.
	 * @param response The line with its literals put in.
	 * @param parts The literals of the line.
	 */
	ImapResponse(String uid, int size, int sequenceNumber, String label, String response, List<byte[]> parts)
	{
		this.uid = uid;
		this.size = size;
		this.sequenceNumber = sequenceNumber;
		this.label = label;
		this.response = response;
		this.parts = parts;
	}

	ImapResponse(ImapResponse item)
	{
		this(item.uid, item.size, item.sequenceNumber, item.label, item.response, item.parts);
	}

	final String getUid()
	{
		return uid;
	}

	final int getSize()
	{
		return size;
	}

	final int getSequenceNumber()
	{
		return sequenceNumber;
	}

	final String getLabel()
	{
		return label;
	}

	final String getResponse()
	{
		return response;
	}

	final List<byte[]> getParts()
	{
		return parts;
	}

	/**
	 * Splits the response line into its IMAP tokens.
	 */
	final ImapTokenEnumerator tokenize()
	{
		return new ImapTokenEnumerator(response);
	}

	@Override
	public String toString()
	{
		return label;
	}
}
