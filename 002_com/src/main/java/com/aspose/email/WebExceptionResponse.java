package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.Stream;

/**
 * The answer of an {@link InternalHttpConnection} request, or the one a failed request's WebException carries.
 */
class WebExceptionResponse implements WebResponse
{
	private final HttpWebResponse response;

	WebExceptionResponse(Object response)
	{
		this.response = (HttpWebResponse)response;
	}

	@Override
	public boolean isRedirect()
	{
		int statusCode = getStatusCode();
		return statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 307;
	}

	@Override
	public String dumpHeaders()
	{
		TextBuilder sb = new TextBuilder();
		sb.appendInt(getStatusCode()).append(' ').append(getStatusMessage()).append('\n');
		for (String name : response.getHeaders().getAllKeys())
		{
			sb.append(name).append(": ").append(response.getHeaders().get(name)).append('\n');
		}
		sb.append("\n");
		return sb.toString();
	}

	@Override
	public boolean isTextContent()
	{
		String type = response.getContentType();
		return StringUtils.startsWith(type, "text/", (short) 5) || StringUtils.startsWith(type, "application/xml", (short) 5);
	}

	@Override
	public String getContentDisposition()
	{
		return getHeader("Content-Disposition");
	}

	@Override
	public String getContentEncoding()
	{
		return getHeader("Content-Encoding");
	}

	@Override
	public Stream getContent()
	{
		return response.getResponseStream();
	}

	@Override
	public UriSource getUrl()
	{
		return new UriSource(response.getResponseUri());
	}

	@Override
	public IGenericDictionary<String, String> getHeaders()
	{
		IGenericDictionary<String, String> headers = new Dictionary<String, String>();
		for (String name : response.getHeaders().getAllKeys())
		{
			headers.addItem(name, response.getHeaders().get(name));
		}
		return headers;
	}

	@Override
	public int getStatusCode()
	{
		return response.getStatusCode();
	}

	@Override
	public String getStatusMessage()
	{
		return response.getStatusDescription();
	}

	@Override
	public String getHeader(String name)
	{
		return response.getHeaders().get(name);
	}
}
