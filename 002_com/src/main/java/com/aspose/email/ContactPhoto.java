package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 
	Represents contact photo.
*/
public class ContactPhoto
{
	/**
	 Photo image format
	*/
	int photoImageFormat = -1;
	/**
	 Photo data
	*/
	byte[] data;
	private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();

	ContactPhoto()
	{
	}

	/**
	 Initializes a new instance of ContactPhoto class.
	 @param data Data of photo
	 @param photoImageFormat Photo image format
	*/
	public ContactPhoto(byte[] data, int photoImageFormat)
	{
		if (data == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}), "Parameter can not be null");
		}

		this.data = data;
		this.photoImageFormat = photoImageFormat;
	}

	/**
	 Id of photo
	*/
	public final ObjectIdentifier getId()
	{
		return objectIdentifier;
	}

	/**
	 Gets photo image format
	*/
	public final int getPhotoImageFormat()
	{
		return photoImageFormat;
	}
	final void setPhotoImageFormat(int value)
	{
		photoImageFormat = value;
	}

	/**
	 Gets photo data
	*/
	public final byte[] getData()
	{
		return this.data;
	}
	final void setData(byte[] value)
	{
		this.data = value;
	}
}
