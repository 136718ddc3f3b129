package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Defines mailbox information.
 * 
 */
public class Pop3MailboxInfo
{
	/**
	 * Defines mailbox information.
	 * @param count The number of messages in the mailbox.
	 * @param size The size of the mailbox in bytes.
	 */
	public Pop3MailboxInfo(int count, long size)
	{
		this.messageCount = count;
		this.occupiedSize = size;
	}

	private final int messageCount;

	/**
	 * The number of messages in the mailbox.
	 * @return int
	 */
	public final int getMessageCount()
	{
		return this.messageCount;
	}

	private final long occupiedSize;

	/**
	 * The size of the mailbox in bytes.
	 * @return long
	 */
	public final long getOccupiedSize()
	{
		return this.occupiedSize;
	}

	/**
	 * Returns a string that represents the current mailbox info.
	 * @return java.lang.String
	 */
	@Override
	public String toString()
	{
		return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.reflect.CastHelper.box(this.messageCount), com.aspose.email.internal.reflect.CastHelper.box(this.occupiedSize)  });
	}

}
