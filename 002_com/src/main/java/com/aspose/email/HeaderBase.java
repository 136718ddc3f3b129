package com.aspose.email;

/**
 * The two bytes that start each page map entry of an archive section (its kind and flags), and the
 * version bytes of a tagged header.
 */
class HeaderBase
{
	byte kind;
	byte flags;
	byte versionMajor;
	byte versionMinor;

	HeaderBase(byte[] data)
	{
		this.kind = data[0];
		this.flags = data[1];
	}

	protected HeaderBase()
	{
	}
}
