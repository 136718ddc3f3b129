package com.aspose.email;

import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.Stream;

/**
 * The answer of an HTTP request: status, headers and content.
 */
interface WebResponse
{
	boolean isRedirect();

	/**
	 * Gets the headers as text, for the log.
	 */
	String dumpHeaders();

	boolean isTextContent();

	String getContentDisposition();

	String getContentEncoding();

	Stream getContent();

	UriSource getUrl();

	IGenericDictionary<String, String> getHeaders();

	int getStatusCode();

	String getStatusMessage();

	String getHeader(String name);
}
