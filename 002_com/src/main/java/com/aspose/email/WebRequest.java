package com.aspose.email;

import com.aspose.email.internal.net.CookieJar;
import com.aspose.email.internal.net.SslPolicy;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.io.Stream;

/**
 * An HTTP request as the connections of {@link ConnectionFactory} make it: settings, body and execution.
 */
interface WebRequest
{
	Stream getRequestStream();

	WebResponse execute() throws WrappedRetryableError;

	void setKeepAlive(boolean value);

	void setTimeout(int value);

	void setMethod(String value);

	void setContentType(String value);

	void setFollowRedirects(boolean value);

	void setBuffered(boolean value);

	void setAccept(String value);

	void setNoCacheHeaders();

	void setCredentials(ICredentials value);

	void setUseDefaultCredentials(boolean value);

	boolean getUseDefaultCredentials();

	void setCookies(CookieJar value);

	void setRequestHeader(String name, String value);

	void setSslPolicy(SslPolicy value);

	/**
	 * Gets the request as text, for the log.
	 */
	String dumpRequest();
}
