package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
* Represent a category of the person associate with the contact.
*  
*/
public class AssociatedPersonCategory  {

	/**
	* Value of the custom category.
	*  
	*/
	public static final String CUSTOM_VALUE = ByteStringDecoder.decode(new byte[]{});

	/**
	* Value of the spouse category.
	*  
	*/
	public static final String SPOUSE_VALUE = ByteStringDecoder.decode(new byte[]{});
	/**
	* Get the AssociatedPersonCategory which represents Spouse.
	*  
	*/
	public static AssociatedPersonCategory getSpouse() { return SPOUSE_CATEGORY; }
	  
	private static final AssociatedPersonCategory SPOUSE_CATEGORY = new AssociatedPersonCategory(SPOUSE_VALUE, StringUtils.EMPTY);
	  
	/**
	* Value of the child category.
	*  
	*/
	public static final String CHILD_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getChild() { return CHILD_CATEGORY; }
	  
	private static final AssociatedPersonCategory CHILD_CATEGORY = new AssociatedPersonCategory(CHILD_VALUE, StringUtils.EMPTY);
	  
	/**
	* Value of the mother category.
	*  
	*/
	public static final String MOTHER_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getMother() { return MOTHER_CATEGORY; }
	  
	private static final AssociatedPersonCategory MOTHER_CATEGORY = new AssociatedPersonCategory(MOTHER_VALUE, StringUtils.EMPTY);
	  
	/**
	* Value of the father category.
	*  
	*/
	public static final String FATHER_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getFather() { return FATHER_CATEGORY; }
	  
	private static final AssociatedPersonCategory FATHER_CATEGORY = new AssociatedPersonCategory(FATHER_VALUE, StringUtils.EMPTY);
	  
	/**
	* Value of the parent category.
	*  
	*/
	public static final String PARENT_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getParent() { return PARENT_CATEGORY; }
	  
	private static final AssociatedPersonCategory PARENT_CATEGORY = new AssociatedPersonCategory(PARENT_VALUE, 
	    StringUtils.EMPTY);
	  
	/**
	* Value of the brother category.
	*  
	*/
	public static final String BROTHER_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getBrother() { return BROTHER_CATEGORY; }
	  
	private static final AssociatedPersonCategory BROTHER_CATEGORY = new AssociatedPersonCategory(BROTHER_VALUE, 
	    StringUtils.EMPTY);
	  
	/**
	* Value of the sister category.
	*  
	*/
	public static final String SISTER_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getSister() { return SISTER_CATEGORY; }
	  
	private static final AssociatedPersonCategory SISTER_CATEGORY = new AssociatedPersonCategory(SISTER_VALUE, 
	    StringUtils.EMPTY);
	  
	/**
	* Value of the friend category.
	*  
	*/
	public static final String FRIEND_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getFriend() { return FRIEND_CATEGORY; }
	  
	private static final AssociatedPersonCategory FRIEND_CATEGORY = new AssociatedPersonCategory(FRIEND_VALUE, 
	    StringUtils.EMPTY);
	  
	/**
	* Value of the relative category.
	*  
	*/
	public static final String RELATIVE_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getRelative() { return RELATIVE_CATEGORY; }
	  
	private static final AssociatedPersonCategory RELATIVE_CATEGORY = new AssociatedPersonCategory(RELATIVE_VALUE, 
	    StringUtils.EMPTY);
	  
	/**
	* Value of the manager category.
	*  
	*/
	public static final String MANAGER_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getManager() { return MANAGER_CATEGORY; }
	  
	private static final AssociatedPersonCategory MANAGER_CATEGORY = new AssociatedPersonCategory(MANAGER_VALUE, 
	    StringUtils.EMPTY);
	  
	/**
	* Value of the assistant category.
	*  
	*/
	public static final String ASSISTANT_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getAssistant() { return ASSISTANT_CATEGORY; }
	  
	private static final AssociatedPersonCategory ASSISTANT_CATEGORY = new AssociatedPersonCategory(ASSISTANT_VALUE, 
	    StringUtils.EMPTY);
	  
	/**
	* Value of the referred-by category.
	*  
	*/
	public static final String REFERRED_BY_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getReferredBy() { return REFERRED_BY_CATEGORY; }
	  
	private static final AssociatedPersonCategory REFERRED_BY_CATEGORY = new AssociatedPersonCategory(REFERRED_BY_VALUE, 
	    StringUtils.EMPTY);
	  
	/**
	* Value of the partner category.
	*  
	*/
	public static final String PARTNER_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getPartner() { return PARTNER_CATEGORY; }
	  
	private static final AssociatedPersonCategory PARTNER_CATEGORY = new AssociatedPersonCategory(PARTNER_VALUE, 
	    StringUtils.EMPTY);
	  
	/**
	* Value of the domestic partner category.
	*  
	*/
	public static final String DOMESTIC_PARTNER_VALUE = ByteStringDecoder.decode(new byte[]{});
	public static AssociatedPersonCategory getDomesticPartner() { return DOMESTIC_PARTNER_CATEGORY; }
	  
	private static final AssociatedPersonCategory DOMESTIC_PARTNER_CATEGORY = new AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE, 
	    StringUtils.EMPTY);
	  
	public static AssociatedPersonCategory getCustom() { return CUSTOM_CATEGORY; }
	  
	private static final AssociatedPersonCategory CUSTOM_CATEGORY = new AssociatedPersonCategory(CUSTOM_VALUE, 
	    StringUtils.EMPTY);

	  
	private final String value;
	private final String description;
	private final int hash;
	private final String stringValue;
	  
	/**
	* Initialize a new instance of the <see cref="AssociatedPersonCategory"/> of the specified value, with the custom category description.
	*  
	* @param value Value of the category.
	* @param description Custom category description.
	*/
	AssociatedPersonCategory(String value, String description) { 
		this.value = value; this.description = description;
		stringValue = (!CUSTOM_VALUE.equals(value)) ? value : (StringUtils.isNullOrEmpty(description) ? value : StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description}));
		hash = stringValue.hashCode();
	}

	/**
	* Initialize a new instance of the <see cref="AssociatedPersonCategory"/> create the custom, with the custom category description.
	*  
	* @param description Custom category description.
	*/
	public AssociatedPersonCategory(String description) { this(CUSTOM_VALUE, description); }
	  
	/**
	* Get the associated direct value.
	*  
	*/
	public final String getValue() { return value; }
	  
	/**
	* Get custom category description.
	*  
	*/
	public final String getDescription() { return description; }
	  
	/**
	* Returns the string representation of this instance.
	*  
	*/
	public String toString() { return stringValue; }
	  
	/**
	* Returns the hash code for this instance.
	*  
	*/
	public int hashCode() { return hash; }
	  
	/**
	* Determines whether the specified object is equal to this instance.
	*  
	*/
	public boolean equals(Object obj) { 
		if (obj == null)
			return false;
		AssociatedPersonCategory objCategory = (AssociatedPersonCategory)((obj instanceof AssociatedPersonCategory) ? obj : null);
		return objCategory != null && equals(objCategory); 
	}
	  
	/**
	* Returns a value indicating whether two instances of <see cref="AssociatedPersonCategory"/> are equal.
	*  
	* @param lCategory  first AssociatedPersonCategory object to test
	* @param rCategory  second AssociatedPersonCategory object to test
	* @return  true if category parameter is equal; otherwise, false.
	*/
	public static boolean op_Equality(AssociatedPersonCategory lCategory, AssociatedPersonCategory rCategory) {
		if (lCategory == null && rCategory == null)
			return true;
		return (lCategory != null && rCategory != null) ? lCategory.equals(rCategory) : false;
	}
	  
	/**
	* Returns a value indicating whether two instances of <see cref="AssociatedPersonCategory"/> are not equal.
	*  
	* @param lCategory  first AssociatedPersonCategory object to test
	* @param rCategory  second AssociatedPersonCategory object to test
	* @return true if category parameter is not equal; otherwise, false.
	*/
	public static boolean op_Inequality(AssociatedPersonCategory lCategory, AssociatedPersonCategory rCategory) { return (!op_Equality(lCategory, rCategory)); }
	  
	public boolean equals(AssociatedPersonCategory other) { return other != null && StringUtils.areEqual(toString(), other.toString()); }
}
