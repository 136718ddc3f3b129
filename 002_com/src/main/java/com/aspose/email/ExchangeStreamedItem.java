/*
 * Holds one streamed item as an id, a byte payload and the encoding of that payload. The encoding
 * is kept internally as an EncodingProvider, and the public Charset getter and setter convert to
 * and from it on each call.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

public final class ExchangeStreamedItem
{
	/// <summary>	
	/// The item id
	/// </summary>	

	private String privateItemId;

    public final String getItemId()
    {
        return privateItemId;
    }

	public final void setItemId(String value)
	{
		privateItemId = value;
	}

	/// <summary>	
	/// The data encoding of the item data
	/// </summary>	
    public final Charset getDataEncoding()
    {
        // The Charset is rebuilt from the stored provider on every call, so it always reflects the
        // last setDataEncoding or setEncoding.
        return EncodingProvider.toCharset(getEncodingRaw());
    }
	
	EncodingProvider getEncodingRaw()
	{
		return privateDataEncoding;
	}

    public final void setDataEncoding(Charset value)
    {
        setEncoding(EncodingProvider.fromCharset(value));
    }

    void setEncoding(EncodingProvider value)
    {
        privateDataEncoding = value;
    }

	/**
	 * Starts at the provider's default encoding, so getDataEncoding returns a value even before
	 * any setter has run.
	 */
	private com.aspose.email.internal.formula.EncodingProvider privateDataEncoding = com.aspose.email.internal.formula.EncodingProvider.getDefaultEncoding();

	/// <summary>
	/// The item data.
	/// </summary>
	 private byte[] privateData;
	 
    public final byte[] getData()
    {
        return privateData;
    }
		
	public final void setData(byte[] value) 
	{
		// Null is rejected, so the data field can only be null before the first successful call.
		if (value == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
		
		privateData = value;
	}	
}
