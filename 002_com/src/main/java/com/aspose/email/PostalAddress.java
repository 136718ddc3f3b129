package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;

/** 
 Represents an address as a street, city, state/province, country/region, and zip code.
*/
public class PostalAddress implements Comparable<PostalAddress>
{
	private String address;
	private String countryCode;

	private String street;
	private String city;
	private String country;
	private String postalCode;
	private String stateOrProvince;
	private String postOfficeBox;
	private PostalAddressCategory category;
	private boolean mailingAddress;
	private boolean prefered;

	
	public final boolean getPrefered() {
		return this.prefered;
	}
	
	public final void setPrefered(boolean value){
		this.prefered = value;
	}
	
	public final PostalAddressCategory getCategory() {
		return category;
	}

	public final void setCategory(PostalAddressCategory value) {
		category = value;
	}

	public final boolean isMailingAddress() {
		return mailingAddress;
	}

	public final void setMailingAddress(boolean value) {
		mailingAddress = value;
	}
	
	/** 
	 Gets or sets street of the address.
	*/	
	public final String getStreet() {
		return street;
	}

	public final void setStreet(String value) {
		street = value;
	}

	/** 
	 Gets or sets city of the address.
	*/	
	public final String getCity() {
		return city;
	}

	public final void setCity(String value) {
		city = value;
	}

	/** 
	 Gets the address. Contact's email address.
	*/	
	public final String getAddress() {
		return address;
	}

	public final void setAddress(String value) {
		address = value;
	}

	/** 
	 Gets or sets code of address country.
	*/	
	public final String getCountryCode() {
		return countryCode;
	}

	public final void setCountryCode(String value) {
		countryCode = value;
	}

	/** 
	 Gets a post office box of the address.
	*/	
	public final String getPostOfficeBox() {
		return postOfficeBox;
	}

	public final void setPostOfficeBox(String value) {
		postOfficeBox = value;
	}

	/** 
	 Gets or sets a country of the address.
	*/	
	public final String getCountry() {
		return country;
	}

	public final void setCountry(String value) {
		country = value;
	}

	/** 
	 Gets or sets postal code of the address.
	*/	
	public final String getPostalCode() {
		return postalCode;
	}

	public final void setPostalCode(String value) {
		postalCode = value;
	}

	/**
	 Gets a state or province of the address.
	*/	
	public final String getStateOrProvince() {
		return stateOrProvince;
	}

	public final void setStateOrProvince(String value) {
		stateOrProvince = value;
	}

	/** 
	 Returns string that represents the <b>PostalAddress</b> object.
	 @return A string that represents the <b>PostalAddress</b> object.
	*/	
	@Override
	public String toString() {
		String template = ByteStringDecoder.decode(new byte[]{});
		return StringUtils.format(template, new Object[] { getCategory(), getStreet(), getCity(), getStateOrProvince(), getCountry(), getPostalCode() });
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	public int hashCode(PostalAddress obj) {
		if (obj == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		return obj.hashCode();
	}

	public final boolean equals(PostalAddress obj) {
		if (obj == null) {
			return false;
		}
		return StringUtils.areEqual(toString() , obj.toString());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!CastHelper.isInstance(obj, PostalAddress.class)) {
			return false;
		}
		return equals((PostalAddress) obj);
	}

	public final boolean equals(PostalAddress x, PostalAddress y) {
		if (x == null && y == null) {
			return true;
		}
		if (x == null || y == null) {
			return false;
		}
		return x.equals(y);
	} 
	public static boolean op_Equality(PostalAddress left, PostalAddress right)
	{
		if (left == null && right == null) {
			return true;
		}
		if (left == null || right == null) {
			return false;
		}
		return left.equals(right);
	}

	public static boolean op_Inequality(PostalAddress left, PostalAddress right)
	{
		return op_Equality(left, right) == false;
	}

	/** 
	 Compares the current instance of the string with specified value and returns a value indicating their relative values.
	 @param obj Other string
	 @return Less than zero if this string is less than the <b>other</b> value parameter. Zero if this string is equal to the <b>other</b> value parameter. Greater than zero if this string is greater than the <b>other</b> value parameter or <b>value</b> is <b>null</b>.
	*/
	@Override
	public int compareTo(PostalAddress obj) {
		if (obj == null) {
			return 1;
		}
		return StringUtils.compare(toString() , obj.toString(), (short)3);
	}
}
