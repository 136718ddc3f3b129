/*
 * Holds a single CookieContainer reference, which stays null until setProvider stores one.
 */
package com.aspose.email;

import com.aspose.email.internal.net.CookieContainer;

class ProviderHolder
{
	private CookieContainer provider;

	public void setProvider(CookieContainer value)
	{
		this.provider = value;
	}

	public CookieContainer getProvider()
	{
		return this.provider;
	}
}
