package com.aspose.email;

/**
 * Specifies Eml Validation Error Types. Possible values for this type are:Possible values:
 * <ul>
 * <li><b>MessageStructureError</b> - Indicates that message structure is not correct.
*</li>
 * <li><b>EmailAddressError</b> - Indicates that message contains one or more invalid email adresses.
*</li>
 * <li><b> TransferEncodingError</b> - Indicates Content-Transfer-Encoding doesn't match or contain incorrect value.
*</li></ul>
 */
public final class EmlValidationErrorType extends com.aspose.email.system.Enum
{
	/** 
	 Indicates that message structure is not correct.
 
	*/
	public static final int MessageStructureError = 0;

	/** 
	 Indicates that message contains one or more invalid email adresses.
 
	*/
	public static final int EmailAddressError = 1;

	/** 
	 Indicates Content-Transfer-Encoding doesn't match or contain incorrect value.
 
	*/
	public static final int TransferEncodingError = 2;

	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(EmlValidationErrorType.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}

	private EmlValidationErrorType()
	{
	}
}
