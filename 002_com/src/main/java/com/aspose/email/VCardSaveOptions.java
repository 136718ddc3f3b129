package com.aspose.email;

import com.aspose.email.internal.reflection.TypeResolver;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 <p>Represents format specific saving options for VCF contact document.</p>
*/
public final class VCardSaveOptions extends ContactSaveOptions
{
	/** 
	 Default ctor
	*/
	public VCardSaveOptions()
	{
		super(0);
		useExtensions = true;
	}

	/** 
	 Ctor with the version of the document.
	 
	 @param version The document version.
	*/
	public VCardSaveOptions(int version)
	{
		this(version, true);
	}

	/** 
	 Ctor with the version of the document and a flag indicating whether to use 
	 extensions or not.
	 
	 @param version The document version.
	 @param useExtensions Whether to use extensions or not.
	*/
	public VCardSaveOptions(int version, boolean useExtensions)
	{
		this();
		setVersion(version);
		setUseExtensions(useExtensions);
	}

	private int version;
	/** 
	 The version of the document.
	*/
	public final int getVersion()
	{
		return version;
	}

	public final void setVersion(int value)
	{
		if (!Enum.isDefined(TypeResolver.typeOf(VCardVersion.class), value))
		{
			throw new ArgumentException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}

		version = value;
	}

	private boolean useExtensions;
	/** 
	 A flag indicating whether to use extensions or not.
	*/
	public final boolean getUseExtensions()
	{
		return useExtensions;
	}

	public final void setUseExtensions(boolean value)
	{
		useExtensions = value;
	}

	/** 
	 Default save options for VCard file.
	*/
	public static VCardSaveOptions getDefault()
	{
		return new VCardSaveOptions(0, true);
	}
}
