package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents the information about a folder of an IMAP mailbox.
 */
public final class ImapFolderInfo
{
	/**
	 * The name of the inbox folder.
	 */
	public static final String IN_BOX = "INBOX";

	private String name;
	private String delimiter;
	private int folderType;
	private boolean selectable = true;
	private boolean noInferiors;
	private boolean marked;
	private boolean exists = true;
	private boolean subscribed;
	private boolean hasChildren;
	private boolean hasNoChildren;
	private boolean readOnly;
	private boolean writable;
	private boolean noModSeq;
	private int totalMessageCount;
	private int recentCount;
	private int unreadCount;
	private long size;
	private long uidValidity;
	private long uidNext;
	private long modificationSequence;
	private final List<String> flags = new List<String>();
	private final List<String> permanentFlags = new List<String>();

	ImapFolderInfo(String name)
	{
		this.name = name;
	}

	/**
	 * Gets the full name of the folder.
	 */
	public final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	/**
	 * Gets the hierarchy delimiter of the folder name.
	 */
	public final String getDelimiter()
	{
		return delimiter;
	}

	final void setDelimiter(String value)
	{
		delimiter = value;
	}

	/**
	 * Gets the special use of the folder (see {@link ImapSpecialFolderTypes}).
	 */
	public final int getFolderType()
	{
		return folderType;
	}

	final void setFolderType(int value)
	{
		folderType = value;
	}

	public final boolean getSelectable()
	{
		return selectable;
	}

	final void setSelectable(boolean value)
	{
		selectable = value;
	}

	public final boolean getNoInferiors()
	{
		return noInferiors;
	}

	final void setNoInferiors(boolean value)
	{
		noInferiors = value;
	}

	public final boolean getMarked()
	{
		return marked;
	}

	final void setMarked(boolean value)
	{
		marked = value;
	}

	public final boolean getExists()
	{
		return exists;
	}

	final void setExists(boolean value)
	{
		exists = value;
	}

	public final boolean getSubscribed()
	{
		return subscribed;
	}

	final void setSubscribed(boolean value)
	{
		subscribed = value;
	}

	public final boolean hasChildren()
	{
		return hasChildren;
	}

	final void setHasChildren(boolean value)
	{
		hasChildren = value;
	}

	public final boolean hasNoChildren()
	{
		return hasNoChildren;
	}

	final void setHasNoChildren(boolean value)
	{
		hasNoChildren = value;
	}

	public final boolean getReadOnly()
	{
		return readOnly;
	}

	final void setReadOnly(boolean value)
	{
		readOnly = value;
	}

	public final boolean getWritable()
	{
		return writable;
	}

	final void setWritable(boolean value)
	{
		writable = value;
	}

	final boolean getNoModSeq()
	{
		return noModSeq;
	}

	final void setNoModSeq(boolean value)
	{
		noModSeq = value;
	}

	/**
	 * Gets the number of messages in the folder.
	 */
	public final int getTotalMessageCount()
	{
		return totalMessageCount;
	}

	final void setTotalMessageCount(int value)
	{
		totalMessageCount = value;
	}

	final void setMessageCount(int value)
	{
		setTotalMessageCount(value);
	}

	public final int getRecentCount()
	{
		return recentCount;
	}

	final void setRecentCount(int value)
	{
		recentCount = value;
	}

	public final int getUnreadCount()
	{
		return unreadCount;
	}

	final void setUnreadCount(int value)
	{
		unreadCount = value;
	}

	public final long getSize()
	{
		return size;
	}

	final void setSize(long value)
	{
		size = value;
	}

	public final long getUidValidity()
	{
		return uidValidity;
	}

	final void setUidValidity(long value)
	{
		uidValidity = value;
	}

	public final long getUidNext()
	{
		return uidNext;
	}

	final void setUidNext(long value)
	{
		uidNext = value;
	}

	final void setNextUid(long value)
	{
		setUidNext(value);
	}

	public final long getModificationSequence()
	{
		return modificationSequence;
	}

	final void setModificationSequence(long value)
	{
		modificationSequence = value;
	}

	/**
	 * Gets the flags defined in the folder.
	 */
	public final List<String> getFlags()
	{
		return flags;
	}

	/**
	 * Gets the flags the client can change permanently in the folder.
	 */
	public final List<String> getPermanentFlags()
	{
		return permanentFlags;
	}
}
