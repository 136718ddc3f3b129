package com.aspose.email;

/**
 * The mail tips the server gives for one recipient.
 */
public final class MailTips
{
	private MailAddress recipientAddress;
	private int pendingMailTips;
	private OutOfOfficeMailTip outOfOffice;
	private boolean mailboxFull;
	private boolean mailboxFullSpecified;
	private String customMailTip;
	private int totalMemberCount;
	private int externalMemberCount;
	private int maxMessageSize;
	private boolean deliveryRestricted;
	private boolean deliveryRestrictedSpecified;
	private boolean moderated;
	private boolean moderatedSpecified;
	private boolean invalidRecipient;
	private boolean invalidRecipientSpecified;

	MailTips()
	{
	}

	/**
	 * Gets the recipient the tips are for.
	 */
	public final MailAddress getRecipientAddress()
	{
		return recipientAddress;
	}

	final void setRecipientAddress(MailAddress value)
	{
		recipientAddress = value;
	}

	/**
	 * Gets the mail tips the server has not yet got ({@link MailTipsType} flags).
	 */
	public final int getPendingMailTips()
	{
		return pendingMailTips;
	}

	final void setPendingMailTips(int value)
	{
		pendingMailTips = value;
	}

	/**
	 * Gets the out-of-office state and reply of the recipient.
	 */
	public final OutOfOfficeMailTip getOutOfOffice()
	{
		return outOfOffice;
	}

	final void setOutOfOffice(OutOfOfficeMailTip value)
	{
		outOfOffice = value;
	}

	/**
	 * Gets whether the recipient's mailbox is full.
	 */
	public final boolean getMailboxFull()
	{
		return mailboxFull;
	}

	final void setMailboxFull(boolean value)
	{
		mailboxFull = value;
	}

	/**
	 * Gets whether the server said whether the mailbox is full.
	 */
	public final boolean getMailboxFullSpecified()
	{
		return mailboxFullSpecified;
	}

	final void setMailboxFullSpecified(boolean value)
	{
		mailboxFullSpecified = value;
	}

	/**
	 * Gets the recipient's custom mail tip.
	 */
	public final String getCustomMailTip()
	{
		return customMailTip;
	}

	final void setCustomMailTip(String value)
	{
		customMailTip = value;
	}

	/**
	 * Gets the number of members of the distribution list.
	 */
	public final int getTotalMemberCount()
	{
		return totalMemberCount;
	}

	final void setTotalMemberCount(int value)
	{
		totalMemberCount = value;
	}

	/**
	 * Gets the number of external members of the distribution list.
	 */
	public final int getExternalMemberCount()
	{
		return externalMemberCount;
	}

	final void setExternalMemberCount(int value)
	{
		externalMemberCount = value;
	}

	/**
	 * Gets the largest message size the recipient accepts.
	 */
	public final int getMaxMessageSize()
	{
		return maxMessageSize;
	}

	final void setMaxMessageSize(int value)
	{
		maxMessageSize = value;
	}

	/**
	 * Gets whether delivery to the recipient is restricted.
	 */
	public final boolean getDeliveryRestricted()
	{
		return deliveryRestricted;
	}

	final void setDeliveryRestricted(boolean value)
	{
		deliveryRestricted = value;
	}

	/**
	 * Gets whether the server said whether delivery is restricted.
	 */
	public final boolean getDeliveryRestrictedSpecified()
	{
		return deliveryRestrictedSpecified;
	}

	final void setDeliveryRestrictedSpecified(boolean value)
	{
		deliveryRestrictedSpecified = value;
	}

	/**
	 * Gets whether messages to the recipient are moderated.
	 */
	public final boolean getModerated()
	{
		return moderated;
	}

	final void setModerated(boolean value)
	{
		moderated = value;
	}

	/**
	 * Gets whether the server said whether messages are moderated.
	 */
	public final boolean getModeratedSpecified()
	{
		return moderatedSpecified;
	}

	final void setModeratedSpecified(boolean value)
	{
		moderatedSpecified = value;
	}

	/**
	 * Gets whether the recipient is invalid.
	 */
	public final boolean getInvalidRecipient()
	{
		return invalidRecipient;
	}

	final void setInvalidRecipient(boolean value)
	{
		invalidRecipient = value;
	}

	/**
	 * Gets whether the server said whether the recipient is invalid.
	 */
	public final boolean getInvalidRecipientSpecified()
	{
		return invalidRecipientSpecified;
	}

	final void setInvalidRecipientSpecified(boolean value)
	{
		invalidRecipientSpecified = value;
	}
}
