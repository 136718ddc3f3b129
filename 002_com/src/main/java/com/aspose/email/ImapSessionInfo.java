package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.collections.generic.List;

/**
 * What an IMAP session knows of its server: the capabilities the CAPABILITY response
 * announced (read by {@link ImapFlagsCommand}), the hierarchy delimiter and the special
 * mailboxes (read by {@link ImapListCommand}), the encoding of its command arguments.
 */
class ImapSessionInfo extends ConnectionSettings
{
	private final Boolean[] flags = new Boolean[21];
	private final List<String> flagArguments = new List<String>();
	private volatile boolean flagsLoaded;
	private volatile long flagsValue;
	private volatile int folderFlags;
	private volatile int folderFlagsMode;
	private volatile String delimiter;
	private volatile ImapMailboxInfo mailboxInfo;
	private volatile EncodingProvider encoding = EncodingProvider.getDefault();
	private volatile ImapIdentificationInfo identificationInfo;

	final void setFlag0(Boolean value)
	{
		flags[0] = value;
	}

	final void setFlag1(Boolean value)
	{
		flags[1] = value;
	}

	final void setFlag2(Boolean value)
	{
		flags[2] = value;
	}

	final void setFlag3(Boolean value)
	{
		flags[3] = value;
	}

	final void setFlag4(Boolean value)
	{
		flags[4] = value;
	}

	final void setFlag5(Boolean value)
	{
		flags[5] = value;
	}

	final void setFlag6(Boolean value)
	{
		flags[6] = value;
	}

	final void setFlag7(Boolean value)
	{
		flags[7] = value;
	}

	final void setFlag8(Boolean value)
	{
		flags[8] = value;
	}

	final void setFlag9(Boolean value)
	{
		flags[9] = value;
	}

	final void setFlag10(Boolean value)
	{
		flags[10] = value;
	}

	final void setFlag11(Boolean value)
	{
		flags[11] = value;
	}

	final void setFlag12(Boolean value)
	{
		flags[12] = value;
	}

	final void setFlag13(Boolean value)
	{
		flags[13] = value;
	}

	final void setFlag16(Boolean value)
	{
		flags[16] = value;
	}

	final void setFlag19(Boolean value)
	{
		flags[19] = value;
	}

	final void setFlag20(Boolean value)
	{
		flags[20] = value;
	}

	/**
	 * The announced default behaviour; cleared when the server names the capability that turns it off.
	 */
	final void setDefaultFlag(Boolean value)
	{
		flags[14] = value;
	}

	final void setFolderFlagsEnabled(Boolean value)
	{
		flags[15] = value;
	}

	final void setFlagArgumentsEnabled(Boolean value)
	{
		flags[18] = value;
	}

	final void addFlagArgument(String value)
	{
		flagArguments.addItem(value);
	}

	final void clearFlagArguments()
	{
		flagArguments.clear();
	}

	/**
	 * Sets the capability bits the server announced; the capabilities count as read from then on.
	 */
	final void setFlagsValue(long value)
	{
		flagsValue = value;
		flagsLoaded = true;
	}

	final void setFlagsLoaded(boolean value)
	{
		flagsLoaded = value;
	}

	final int getFolderFlags()
	{
		return folderFlags;
	}

	final void setFolderFlags(int value)
	{
		folderFlags = value;
	}

	final void setFolderFlagsMode(int value)
	{
		folderFlagsMode = value;
	}

	final String getDelimiter()
	{
		return delimiter;
	}

	final void setDelimiter(String value)
	{
		delimiter = value;
	}

	final ImapMailboxInfo getMailboxInfo()
	{
		return mailboxInfo;
	}

	final void setMailboxInfo(ImapMailboxInfo value)
	{
		mailboxInfo = value;
	}

	/**
	 * Sets what the server told of itself in its ID response (null when it told nothing).
	 */
	final void setIdentificationInfo(ImapIdentificationInfo value)
	{
		identificationInfo = value;
	}

	final EncodingProvider getEncoding()
	{
		return encoding;
	}
}
