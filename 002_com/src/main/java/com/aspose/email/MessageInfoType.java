package com.aspose.email;

/** 
 Specifies the type of a message item.
*/
public final class MessageInfoType extends com.aspose.email.system.Enum {
	/** 
	 None type.
	*/
	public static final int None = 0;

	/** 
	 Mail message
	*/
	public static final int MailMessage = 1;

	/** 
	 The Appointment
	*/
	public static final int Appointment = 2;

	/** 
	 The Task
	*/
	public static final int Task = 3;

	/** 
	 The Post
	*/
	public static final int Post = 4;

	/** 
	 The Contact
	*/
	public static final int Contact = 5;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageInfoType.class, Integer.class) {
			{
			addConstant(zblv.a(new byte[]{}), 0L);
			addConstant(zblv.a(new byte[]{}), 1L);
			addConstant(zblv.a(new byte[]{}), 2L);
			addConstant(zblv.a(new byte[]{}), 3L);
			addConstant(zblv.a(new byte[]{}), 4L);
			addConstant(zblv.a(new byte[]{}), 5L);
			}
		});
	}

	private MessageInfoType() {
	}
}
