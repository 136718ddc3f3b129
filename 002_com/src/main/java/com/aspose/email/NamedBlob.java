/*
 * Pairs a name fixed at construction with a replaceable byte array, and can check whether a blob's
 * name matches one entry of HeaderTokenTable.
 */
package com.aspose.email;

class NamedBlob
{

	public NamedBlob(String name, byte[] data)
	{
		this.name = name;
		this.data = data;
	}

	private String name;

	public final String getName()
	{
		return name;
	}

	private byte[] data;

	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		data = value;
	}

	/**
	 * Compares the blob's name with HeaderTokenTable entry 8 using StringUtils.equals option 5; a
	 * null blob throws NullPointerException.
	 */
	static boolean hasValidName(NamedBlob blob)
	{
		int nameIndex = 8;
		return com.aspose.email.internal.util.StringUtils.equals(blob.getName(), HeaderTokenTable.getNameByIndex(nameIndex), (short)5);
	}
}
