package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

/**
 * A request to the Google API of a Gmail client: its address and method, and the
 * reading of the JSON answer.
 */
abstract class GmailRequestBase extends GoogleApiRequest
{
	/**
	 * The address of the request.
	 */
	protected String requestUri;

	protected GmailRequestBase(IBaseGmailClient client)
	{
		super(client);
	}

	@Override
	public String getEndpointUrl()
	{
		return endpointUrl != null ? endpointUrl : requestUri;
	}

	@Override
	public String getContentType()
	{
		return "application/json";
	}

	@Override
	protected void handleResponse(String contentType, byte[] response, TextBuilder errorLog)
	{
		readResponse(new StreamReader(new MemoryStream(response == null ? new byte[0] : response)), errorLog);
	}

	/**
	 * Reads the answer of the server; requests whose answer carries nothing read nothing.
	 */
	protected void readResponse(StreamReader reader, TextBuilder response)
	{
	}
}
