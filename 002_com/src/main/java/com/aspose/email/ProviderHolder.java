package com.aspose.email;

import com.aspose.email.internal.providers.Provider;

class ProviderHolder
{
	private Provider provider;

	public void setProvider(Provider value)
	{
		this.provider = value;
	}

	public Provider getProvider()
	{
		return this.provider;
	}
}
