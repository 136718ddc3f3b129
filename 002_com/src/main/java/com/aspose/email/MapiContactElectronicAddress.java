package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 This class represents an electronic address.
*/
public final class MapiContactElectronicAddress
{
	private String displayName;
	private String addressType;
	private String emailAddress;
	private String faxNumber;
	private String originalDisplayName;

	/** 
	 Initializes a new instance of this class.
	*/
	public MapiContactElectronicAddress()
	{
	}

	/** 
	 Initializes a new instance of this class.
	 
	 @param displayName The display name.
	 @param addressType An address type. For example, "SMTP".
	 @param emailAddress An email address.
	*/
	public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		if (StringExtensions.isNullOrWhiteSpace(emailAddress))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}

	/** 
	 Initializes a new instance of this class.
	 
	 @param emailAddress An email address.
	*/
	public MapiContactElectronicAddress(String emailAddress)
	{
		this("", emailAddress);
	}

	/** 
	 Initializes a new instance of this class.
	 
	 @param faxNumber A fax number.
	 @param emailAddress An email address.
	*/
	public MapiContactElectronicAddress(String faxNumber, String emailAddress)
	{
		if (StringExtensions.isNullOrWhiteSpace(emailAddress))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;

	}

	/** 
	 Converts string to class object.
	 
	 @param emailAddress An email address.
	 @return This class object.
	*/
	public static MapiContactElectronicAddress to_MapiContactElectronicAddress(String emailAddress)
	{
		return StringExtensions.isNullOrWhiteSpace(emailAddress) ? null : new MapiContactElectronicAddress(emailAddress);
	}

	/** 
	 Returns a value indicating whether this class is empty.
	*/
	public final boolean isEmpty()
	{
		return StringExtensions.equals(StringExtensions.trim(CastHelper.valueOrDefault(displayName, StringExtensions.EMPTY)), StringExtensions.EMPTY)
			&& StringExtensions.equals(StringExtensions.trim(CastHelper.valueOrDefault(addressType, StringExtensions.EMPTY)), StringExtensions.EMPTY)
			&& StringExtensions.equals(StringExtensions.trim(CastHelper.valueOrDefault(emailAddress, StringExtensions.EMPTY)), StringExtensions.EMPTY)
			&& StringExtensions.equals(StringExtensions.trim(CastHelper.valueOrDefault(faxNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
			&& StringExtensions.equals(StringExtensions.trim(CastHelper.valueOrDefault(originalDisplayName, StringExtensions.EMPTY)), StringExtensions.EMPTY);
	}

	/** 
	 Gets a display name.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/** 
	 Sets a display name.
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 Gets an original display name.
	*/
	public final String getOriginalDisplayName()
	{
		return originalDisplayName;
	}
	/** 
	 Sets an original display name.
	*/
	public final void setOriginalDisplayName(String value)
	{
		originalDisplayName = value;
	}

	/** 
	 Gets an address type. For example, "SMTP".
	*/
	public final String getAddressType()
	{
		return addressType;
	}
	/** 
	 Sets an address type. For example, "SMTP".
	*/
	public final void setAddressType(String value)
	{
		addressType = value;
	}

	/** 
	 Gets an email address.
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	/** 
	 Sets an email address.
	*/
	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	/** 
	 Gets a fax number.
	*/
	public final String getFaxNumber()
	{
		return faxNumber;
	}
	/** 
	 Sets a fax number
	*/
	public final void setFaxNumber(String value)
	{
		faxNumber = value;
	}

	/** 
	 Returns a string representation of this instance.
	 
	 @return A string representation of this instance.
	*/
	@Override
	public String toString()
	{
		return getEmailAddress();
	}

	/** 
	 Determines whether the specified object is equal to the current object.
	 
	 @param obj The object to compare with the current object.
	 @return true if the specified object is equal to the current object; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		MapiContactElectronicAddress address = CastHelper.safeCast(obj, MapiContactElectronicAddress.class);
		return address != null && StringExtensions.equals(displayName, address.displayName) 
			&& StringExtensions.equals(addressType, address.addressType) && StringExtensions.equals(emailAddress, address.emailAddress) 
			&& StringExtensions.equals(faxNumber, address.faxNumber) && StringExtensions.equals(originalDisplayName, address.originalDisplayName);
	}

	/** 
	 Returns a hash code for this instance.
	 
	 @return A hash code for this instance.
	*/
	@Override
	public int hashCode()
	{
		int hashCode = 1220641010;
		
		hashCode += hashCode * -1521134295 + hashOrZero(displayName);
		hashCode += hashCode * -1521134295 + hashOrZero(addressType);
		hashCode += hashCode * -1521134295 + hashOrZero(emailAddress);
		hashCode += hashCode * -1521134295 + hashOrZero(faxNumber);
		hashCode += hashCode * -1521134295 + hashOrZero(originalDisplayName);
		
		return hashCode;
	}
	
	private static int hashOrZero(String s)
	{
		return s == null ? 0 : s.hashCode();
	}
}
