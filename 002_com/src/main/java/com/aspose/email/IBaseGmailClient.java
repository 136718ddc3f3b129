package com.aspose.email;

import com.aspose.email.system.WebProxy;
import com.aspose.email.system.IDisposable;

import java.io.Closeable;

/**
 * The base of the Gmail clients: the account, its access token and the connection settings.
 */
public interface IBaseGmailClient extends IDisposable, Closeable
{
	/**
	 * Requests a new access token from the token provider.
	 */
	void refreshToken();

	String getDefaultEmail();

	String getAccessToken();

	void setAccessToken(String value);

	WebProxy getProxy();

	void setProxy(WebProxy value);

	int getTimeout();

	void setTimeout(int value);

	@Override
	void close();
}
