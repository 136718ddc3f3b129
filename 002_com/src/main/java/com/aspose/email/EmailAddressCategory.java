package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;

/** 
 Which of a contact's e-mail addresses an address is.
*/
public class EmailAddressCategory 
{
	/** 
	 First e-mail address.
	*/
	public static final String EMAIL1_VALUE = "Email1";
	/** 
	 Second e-mail address.
	*/
	public static final String EMAIL2_VALUE = "Email2";
	/** 
	 Third e-mail address.
	*/
	public static final String EMAIL3_VALUE = "Email3";
	/** 
	 Home e-mail address.
	*/
	public static final String HOME_VALUE = "Home";
	/** 
	 Work e-mail address.
	*/
	public static final String WORK_VALUE = "Work";
	/** 
	 Custom e-mail address.
	*/
	public static final String CUSTOM_VALUE = "Custom";

	private final String value;
	private final String text;
	private final String description;

	private final int hash;
	
	private static final EmailAddressCategory email1 = new EmailAddressCategory(EMAIL1_VALUE, StringUtils.EMPTY);
	public static EmailAddressCategory getEmail1()	{
		return email1;
	}
	
	private static final EmailAddressCategory email2 = new EmailAddressCategory(EMAIL2_VALUE, StringUtils.EMPTY);
	public static EmailAddressCategory getEmail2()	{
		return email2;
	}
	
	private static final EmailAddressCategory email3 = new EmailAddressCategory(EMAIL3_VALUE, StringUtils.EMPTY);
	public static EmailAddressCategory getEmail3()	{
		return email3;
	}
	
	private static final EmailAddressCategory home = new EmailAddressCategory(HOME_VALUE, StringUtils.EMPTY);
	public static EmailAddressCategory getHome()	{
		return home;
	}
	
	private static final EmailAddressCategory work = new EmailAddressCategory(WORK_VALUE, StringUtils.EMPTY);
	public static EmailAddressCategory getWork()	{
		return work;
	}
	
	private static final EmailAddressCategory custom = new EmailAddressCategory(CUSTOM_VALUE, StringUtils.EMPTY);
	public static EmailAddressCategory getCustom()	{
		return custom;
	}
	
	EmailAddressCategory(String value, String description) {
		this.value = value;
		this.description = description;
		if (CUSTOM_VALUE.equals( value ) == false) {
			text = value;
		}
		else {
			text = StringUtils.isNullOrEmpty( description ) ? value : CUSTOM_VALUE + ": " + description;
		}
		hash = text.hashCode();
	}

	public EmailAddressCategory(String description) {
		this(CUSTOM_VALUE, description);
	}

	/** 
	 Gets a value that identifies the category.
	*/	
	public final String getValue() {
		return value;
	}

	/** 
	 Gets a description of the category.
	*/	
	public final String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return text;
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		EmailAddressCategory other = CastHelper.asType(obj, EmailAddressCategory.class);
		if (other == null) {
			return false;
		}
		return equals(other);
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

	public boolean equals(EmailAddressCategory other) {
		return other == null ? false : StringUtils.areEqual( toString() , other.toString() ) ;
	}
}
