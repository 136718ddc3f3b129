package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

import java.nio.charset.Charset;

/** 
 Base class encapsulating options for loading messages.
 
*/
public abstract class LoadOptions
{
	boolean encodingSet = false;
	// whether loading with these options is counted as metered usage
	boolean countUsage = true;
	EncodingProvider textEncoding;

	/** 
	 Gets used text encoding.
	 
	*/
	public final Charset getPrefferedTextEncoding()
	{
		return EncodingProvider.toCharset(resolveTextEncoding());
	}

	EncodingProvider resolveTextEncoding()
	{
		return this.textEncoding;
	}

	/** 
	 Sets text encoding used by default. 
	 
	*/
	public final void setPrefferedTextEncoding(Charset value)
	{
		setTextEncoding(EncodingProvider.fromCharset(value));
	}

	void setTextEncoding(EncodingProvider value)
	{
		this.textEncoding = value;
	}

	private CheckedEntry internalOptions;

	/** 
	 Gets message format of the loading message.
	 
	*/
	public final MessageFormat getMessageFormat()
	{
		return messageFormat;
	}

	MessageFormat messageFormat;

	/** 
	 Preserves message format of all embedded messages. The default value is <b>false</b>.
	 
	*/
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}

	public final void setPreserveEmbeddedMessageFormat(boolean value)
	{
		preserveEmbeddedMessageFormat = value;
	}

	private boolean preserveEmbeddedMessageFormat;

	final CheckedEntry getInternalOptions()
	{
		return internalOptions;
	}
	final void setInternalOptions(CheckedEntry value)
	{
		internalOptions = value;
	}
}
