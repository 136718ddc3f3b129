package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

/** 
 Instant messenger types.
*/
public class InstantMessengerCategory
{
	/** 
	 Google talk ID.
	*/
	public static final String GOOGLE_TALK_VALUE = zblv.a(new byte[]{});
	/** 
	 AOL instant messenger class ID.
	*/
	public static final String AIM_VALUE = zblv.a(new byte[]{});
	/** 
	 Gets the Yahoo messenger ID
	*/
	public static final String YAHOO_VALUE = zblv.a(new byte[]{});
	/** 
	 Gets the Skype instant messaging ID
	*/
	public static final String SKYPE_VALUE = zblv.a(new byte[]{});
	/** 
	 Gets the QQ instant messaging ID.
	*/
	public static final String QQ_VALUE = "QQ";
	/** 
	 Gets the MSN messenger ID.
	*/
	public static final String MSN_VALUE = zblv.a(new byte[]{});
	/** 
	 Gets the ICQ Instant messaging ID.
	*/
	public static final String ICQ_VALUE = zblv.a(new byte[]{});
	/** 
	 Gets the Jabber instant messaging ID.
	*/
	public static final String JABBER_VALUE = zblv.a(new byte[]{});
	/** 
	 Gets the Custom instant messaging ID.
	*/
	public static final String CUSTOM_VALUE = zblv.a(new byte[]{});
	/** 
	 Gets the Default Im Address 1 ID.
	*/
	public static final String IM_ADDRESS_1_VALUE = zblv.a(new byte[]{});
	/** 
	 Gets the Default Im Address 2 ID.
	*/
	public static final String IM_ADDRESS_2_VALUE = zblv.a(new byte[]{});
	/** 
	 Gets the Default Im Address 3 ID.
	*/
	public static final String IM_ADDRESS_3_VALUE = zblv.a(new byte[]{});
	/** 
	 Google talk
	*/
	private static final InstantMessengerCategory GOOGLE_TALK = new InstantMessengerCategory(InstantMessengerCategory.GOOGLE_TALK_VALUE, StringUtils.EMPTY);
	/** 
	 Aol instant messenger
	*/
	private static final InstantMessengerCategory AIM = new InstantMessengerCategory(InstantMessengerCategory.AIM_VALUE, StringUtils.EMPTY);
	/** 
	 Yahoo instant messenger
	*/
	private static final InstantMessengerCategory YAHOO = new InstantMessengerCategory(InstantMessengerCategory.YAHOO_VALUE, StringUtils.EMPTY);
	/** 
	 Skype instant messenger
	*/
	private static final InstantMessengerCategory SKYPE = new InstantMessengerCategory(InstantMessengerCategory.SKYPE_VALUE, StringUtils.EMPTY);
	/** 
	 QQ messenger
	*/
	private static final InstantMessengerCategory QQ = new InstantMessengerCategory("QQ", StringUtils.EMPTY);
	/** 
	 MSN messenger
	*/
	private static final InstantMessengerCategory MSN = new InstantMessengerCategory(InstantMessengerCategory.MSN_VALUE, StringUtils.EMPTY);
	/** 
	 ICQ messenger
	*/
	private static final InstantMessengerCategory ICQ = new InstantMessengerCategory(InstantMessengerCategory.ICQ_VALUE, StringUtils.EMPTY);
	/** 
	 Jabber messenger
	*/
	private static final InstantMessengerCategory JABBER = new InstantMessengerCategory(InstantMessengerCategory.JABBER_VALUE, StringUtils.EMPTY);
	/** 
	 Custom messenger
	*/
	private static final InstantMessengerCategory CUSTOM = new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, StringUtils.EMPTY);
	/** 
	 Default Im Address 1 messenger
	*/
	private static final InstantMessengerCategory IM_ADDRESS_1 = new InstantMessengerCategory(InstantMessengerCategory.IM_ADDRESS_1_VALUE, StringUtils.EMPTY);
	/** 
	 Default Im Address 2 messenger
	*/
	private static final InstantMessengerCategory IM_ADDRESS_2 = new InstantMessengerCategory(InstantMessengerCategory.IM_ADDRESS_2_VALUE, StringUtils.EMPTY);
	/** 
	 Default Im Address 3 messenger
	*/
	private static final InstantMessengerCategory IM_ADDRESS_3 = new InstantMessengerCategory(InstantMessengerCategory.IM_ADDRESS_3_VALUE, StringUtils.EMPTY);

	public static InstantMessengerCategory getGoogleTalk()
	{
		return GOOGLE_TALK;
	}

	public static InstantMessengerCategory getAIM()
	{
		return AIM;
	}

	public static InstantMessengerCategory getYahoo()
	{
		return YAHOO;
	}

	public static InstantMessengerCategory getSkype()
	{
		return SKYPE;
	}

	public static InstantMessengerCategory getQQ()
	{
		return QQ;
	}

	public static InstantMessengerCategory getMSN()
	{
		return MSN;
	}

	public static InstantMessengerCategory getICQ()
	{
		return ICQ;
	}

	public static InstantMessengerCategory getJabber()
	{
		return JABBER;
	}

	public static InstantMessengerCategory getCustom()
	{
		return CUSTOM;
	}

	public static InstantMessengerCategory getImAddress1()
	{
		return IM_ADDRESS_1;
	}

	public static InstantMessengerCategory getImAddress2()
	{
		return IM_ADDRESS_2;
	}

	public static InstantMessengerCategory getImAddress3()
	{
		return IM_ADDRESS_3;
	}

	private final String value;

	/** 
	 String value of the Instant messenger Category
	*/
	public final String getValue()
	{
		return value;
	}

	private final String description;

	/** 
	 Freeform text applicable only to Custom value
	*/
	public final String getDescription()
	{
		return description;
	}

	private final int hashValue;
	private final String displayValue;

	/** 
	 Constructs an instant messenger.
	 @param value Value of instant messenger.
	 @param description Freeform text applicable only to custom value.
	*/
	InstantMessengerCategory (String value, String description)
	{
		this.value = value;

		this.description = description;

		if (!CUSTOM_VALUE.equals(value))
			this.displayValue = value;
		else
			this.displayValue = StringUtils.isNullOrEmpty(description) ? value : StringUtils.format(zblv.a(new byte[]{}), new Object[]{CUSTOM_VALUE, description});

		this.hashValue = this.displayValue.hashCode();
	}

	/** 
	 Constructs the custom Instant Messenger.
	 @param description Freeform Text applicable only to custom value.
	*/
	public InstantMessengerCategory (String description)
	{
		this(CUSTOM_VALUE, description);
	}

	@Override
	public String toString()
	{
		return this.displayValue;
	}

	@Override
	public int hashCode()
	{
		return this.hashValue;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		InstantMessengerCategory category = CastHelper.safeCast(obj, InstantMessengerCategory.class);
		return (category != null && equals(category));
	}

	/** 
	 Determines whether two categories can be treated as the same by attribute value.
	 @param left The first category.
	 @param right The second category.
	 @return true if both are null or equal; otherwise false.
	*/
	public static boolean op_Equality(InstantMessengerCategory left, InstantMessengerCategory right)
	{
		if (left == null && right == null)
			return true;
		if (left != null && right != null)
			return left.equals(right);

		return false;
	}

	public static boolean op_Inequality(InstantMessengerCategory left, InstantMessengerCategory right)
	{
		return !(op_Equality(left, right));
	}

	/** 
	 Determine whether current object can be treated as same as object other by attribute value
	 @param other other as current type.
	 @return true if current object is same as object other; otherwise false.
	*/
	public boolean equals(InstantMessengerCategory other)
	{
		if(other != null)
		{
			return StringUtils.areEqual(this.toString(), other.toString());
		}
		return false;
	}
}
