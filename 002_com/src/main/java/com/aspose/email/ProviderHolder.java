package com.aspose.email;

import com.aspose.email.internal.net.ConnectionProvider;

class ProviderHolder
{
	private ConnectionProvider provider;

	public void setProvider(ConnectionProvider value)
	{
		this.provider = value;
	}

	public ConnectionProvider getProvider()
	{
		return this.provider;
	}
}
