package com.aspose.email;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.WebProxy;

import java.io.Closeable;

/**
 * The settings every Exchange client shares: proxy, credentials and HTTP timeout.
 */
public interface IExchangeClientBase extends IDisposable, Closeable {
	WebProxy getProxy();

	void setProxy(WebProxy value);

	ICredentials getCredentials();

	void setCredentials(ICredentials value);

	int getTimeout();

	void setTimeout(int value);

	@Override
	void close();
}
