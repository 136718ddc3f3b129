/*
 * Lists twelve folder kinds as int constants numbered 0 to 11 and registers them with the Enum
 * registry as a flagged enum, each value paired with a decoded name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the type of known folders.
*/
public final class KnownFolders extends Enum
{


	public static final int NotDefined = 0;

	public static final int Root = 1;

	public static final int Calendar = 2;

	public static final int Contacts = 3;

	public static final int DeletedItems = 4;

	public static final int Drafts = 5;

	public static final int Inbox = 6;

	public static final int Journal = 7;

	public static final int Notes = 8;

	public static final int Outbox = 9;

	public static final int SentItems = 10;

	public static final int Tasks = 11;

	static
	{
		// Registration runs in a static initializer, so it happens once, when the class is
		// initialized. The anonymous subclass's instance initializer adds the constants one by
		// one.
		Enum.register(new Enum.FlaggedEnum(KnownFolders.class, Integer.class)
		{
			{
				// Each long value must stay in step with the int field in the same position.
				// Changing one without the other makes the registered values disagree with the
				// public constants.
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
				addConstant(StringDecoder.decode(new byte[]{}), 8L);
				addConstant(StringDecoder.decode(new byte[]{}), 9L);
				addConstant(StringDecoder.decode(new byte[]{}), 10L);
				addConstant(StringDecoder.decode(new byte[]{}), 11L);

			}
		});
	}

	/** 
	 Private constructor to prevent instantiation
	*/
	private KnownFolders()
	{
	}
}
