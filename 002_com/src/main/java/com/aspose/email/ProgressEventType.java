package com.aspose.email;

/** 
 Specifies the type of process for the <b>ProcessingSavedEvent</b> event.
*/

   
public final class ProgressEventType extends com.aspose.email.system.Enum
{
	private ProgressEventType() {}
	
	/** 
	 Structures are created.
	*/
	public static final int MimeStructureCreated = 0;
	/** 
	 MIME part are saved.
	*/
	public static final int MimePartSaved = 1;
	/** 
	 Message saved to stream.
	*/
	public static final int SavedToStream = 2;
	
	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(ProgressEventType.class , Integer.class ) {{
			addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
		}});
	}
	
}
