package com.aspose.email;

/** 
 Provides the constants that indicate the kind of the message.
*/
public final class MessageKind extends com.aspose.email.system.Enum {
	/** 
	 Is normal message.
	*/
	public static final int Normal = 1;

	/** 
	 Is associated information about some other message, folder or view.
	*/
	public static final int FolderAssociatedInformation = 2;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MessageKind.class, Integer.class) {
			{
			addConstant(zblv.a(new byte[]{}), 1L);
			addConstant(zblv.a(new byte[]{}), 2L);
			}
		});
	}

	private MessageKind() {
	}
}
