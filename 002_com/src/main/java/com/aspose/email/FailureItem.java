package com.aspose.email;

/// <summary>
/// Failure item type
/// </summary>
public final class FailureItem extends com.aspose.email.system.Enum {
	private FailureItem() {}

	/// <summary>
	/// The exception is not in the context of any other item, but is warning for the entire extraction
	/// </summary>
	public static final int None = 0;
	/// <summary>
	/// Failure occurs when Pst folders are extracted
	/// </summary>
	public static final int Folder = 1;
	/// <summary>
	/// Failure occurs when messages in Pst file are extracted
	/// </summary>
	public static final int Message = 2;
	/// <summary>
	/// Failure occurs when attachments in messages are extracted
	/// </summary>
	public static final int Attachment = 3;
	/// <summary>
	/// Failure occurs when recipients of messages in Pst are extracted
	/// </summary>
	public static final int Recipient = 4;
	/// <summary>
	/// Failure occurs when property of message (like From, To, CC or other property) is extracted
	/// </summary>
	public static final int Property = 5;
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FailureItem.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
			}
		});
	}
}
