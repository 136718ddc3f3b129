/*
 * Classifies a postal address as home, work or custom. A custom category may also carry a
 * description. Each instance works out its display text once, in the constructor. toString,
 * hashCode and equality all use that text, so two instances are equal exactly when their texts
 * match. It makes no difference whether they were built from the same value and description. The
 * three shared instances are created in static fields.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;

/** 
 Represents the different category .
*/
public class PostalAddressCategory 
{
	/** 
	 Home address.
	*/
	public static final String HOME_VALUE = ByteStringDecoder.decode( new byte[]{});
	/** 
	 Work address.
	*/
	public static final String WORK_VALUE = ByteStringDecoder.decode(new byte[]{});
	/** 
	 Custom address.
	*/
	public static final String CUSTOM_VALUE = ByteStringDecoder.decode(new byte[] {});

	private final String value;
	private final String text;
	private final String description;

	private final int hash;
	
	/**
	 * These shared instances are declared after the value constants for a reason. Static fields
	 * initialise in textual order, and the constructor compares against CUSTOM_VALUE, which must
	 * already be assigned.
	 */
	private static final PostalAddressCategory home = new PostalAddressCategory(HOME_VALUE, StringUtils.EMPTY);
	public static PostalAddressCategory getHome()	{
		return home;
	}
	
	private static final PostalAddressCategory work = new PostalAddressCategory(WORK_VALUE, StringUtils.EMPTY);
	public static PostalAddressCategory getWork()	{
		return work;
	}
	
	private static final PostalAddressCategory custom = new PostalAddressCategory(CUSTOM_VALUE, StringUtils.EMPTY);
	public static PostalAddressCategory getCustom()	{
		return custom;
	}
	
	PostalAddressCategory(String value, String description) {
		this.value = value;
		this.description = description;
		// A category that is not custom uses its value as its text. The description is stored but
		// plays no part in equality or hashing.
		if (CUSTOM_VALUE.equals( value ) == false) {
			text = value;
		}
		else {
			
			// A custom category with a null or empty description falls back to the bare value. For
			// example, new PostalAddressCategory(null) has the same text as getCustom() and so
			// equals it. Otherwise the text combines CUSTOM_VALUE with the description.
			text = StringUtils.isNullOrEmpty( description ) ? value :
					StringUtils.format( ByteStringDecoder.decode(new byte[]{}) , new Object[] { CUSTOM_VALUE, description });
		}
		// The hash is computed once. Every field is final, so the cached hash always stays
		// consistent with equals.
		hash = text.hashCode();
	}

	public PostalAddressCategory(String description) {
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

	/** 
	 Returns a <b>String</b> that represents the current <b>PostalAddressCategory</b>.
	 @return A <b>String</b> that represents the current <b>PostalAddressCategory</b>.
	*/	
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
		PostalAddressCategory other = CastHelper.asType(obj, PostalAddressCategory.class);
		if (other == null) {
			return false;
		}
		// other has the static type PostalAddressCategory, so this call resolves to the typed
		// overload below rather than back to this method.
		return equals(other);
	}

	
	public static boolean op_Equality(PostalAddressCategory left, PostalAddressCategory right)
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

	public static boolean op_Inequality(PostalAddressCategory left, PostalAddressCategory right)
	{
		return op_Equality(left, right) == false;
	}

	/**
	 * This compares the derived texts only, not value and description separately.
	 */
	public boolean equals(PostalAddressCategory other) {
		return other == null ? false : StringUtils.areEqual( toString() , other.toString() ) ;
	}
}
