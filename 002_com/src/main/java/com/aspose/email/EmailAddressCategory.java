package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/** 
 Represents the category of a contact's email address.
*/
public class EmailAddressCategory 
{
	/** 
	 First email address.
	*/
	private static final EmailAddressCategory email1 = new EmailAddressCategory("Email1");
	public static EmailAddressCategory getEmail1()	{
		return email1;
	}

	/** 
	 Second email address.
	*/
	private static final EmailAddressCategory email2 = new EmailAddressCategory("Email2");
	public static EmailAddressCategory getEmail2()	{
		return email2;
	}

	/** 
	 Third email address.
	*/
	private static final EmailAddressCategory email3 = new EmailAddressCategory("Email3");
	public static EmailAddressCategory getEmail3()	{
		return email3;
	}

	/** 
	 Home email address.
	*/
	private static final EmailAddressCategory home = new EmailAddressCategory("Home");
	public static EmailAddressCategory getHome()	{
		return home;
	}

	/** 
	 Work email address.
	*/
	private static final EmailAddressCategory work = new EmailAddressCategory("Work");
	public static EmailAddressCategory getWork()	{
		return work;
	}

	/** 
	 Custom email address.
	*/
	private static final EmailAddressCategory custom = new EmailAddressCategory("Custom");
	public static EmailAddressCategory getCustom()	{
		return custom;
	}

	private final String value;

	EmailAddressCategory(String value) {
		this.value = value;
	}

	/** 
	 Gets a value that identifies the category.
	*/	
	public final String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof EmailAddressCategory && StringUtils.areEqual(value, ((EmailAddressCategory) obj).value);
	}

	public static boolean op_Equality(EmailAddressCategory left, EmailAddressCategory right)
	{
		if (left == null && right == null)
		{
			return true;
		}
		if (left == null || right == null)
		{
			return false;
		}
		return left.equals(right);
	}
}
