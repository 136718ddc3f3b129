package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

import java.util.Date;

/**
 You may create an instance of this class and apply it to the ExchangeMessageQuery. This class represents information about Exchange conversation: getConversationId, getConversationTopic, getUniqueRecipients, getUniqueUnreadSenders, getUniqueSenders, getLastDeliveryTime, getCategories, getFlagStatus, hasAttachments, getMessageCount, getUnreadCount, getSize, getItemClasses
 and
 getImportance.
*/
public final class ExchangeConversation
{		
	/** 
	 Identifier of the conversation.
	*/
	private String conversationId;
	public final String getConversationId()
	{
		return conversationId;
	}
	final void setConversationId(String value)
	{
		conversationId = value;
	}

	/** 
	 Subject of the conversation.
	*/
	private String conversationTopic;
	public final String getConversationTopic()
	{
		return conversationTopic;
	}
	final void setConversationTopic(String value)
	{
		conversationTopic = value;
	}

	/** 
	 List of unique recipients by conversation.
	*/
	private final StringCollection uniqueRecipients = new StringCollection();
	public final StringCollection getUniqueRecipients()
	{
		return uniqueRecipients;
	}

	/** 
	 List of unique recipients by conversation seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private final StringCollection globalUniqueRecipients = new StringCollection();
	public final StringCollection getGlobalUniqueRecipients()
	{
		return globalUniqueRecipients;
	}

	/** 
	 List of unique senders by conversation, restricted to unread messages.
	*/
	private final StringCollection uniqueUnreadSenders = new StringCollection();
	public final StringCollection getUniqueUnreadSenders()
	{
		return uniqueUnreadSenders;
	}

	/** 
	 List of unique senders by conversation, restricted to unread messages sent to deleted items and the recoverable items of the Deletions subfolder.
	*/
	private final StringCollection globalUniqueUnreadSenders = new StringCollection();
	public final StringCollection getGlobalUniqueUnreadSenders()
	{
		return globalUniqueUnreadSenders;
	}

	/** 
	 List of unique sender email addresses by conversation.
	*/
	private final StringCollection uniqueSenders = new StringCollection();
	public final StringCollection getUniqueSenders()
	{
		return uniqueSenders;
	}

	/** 
	 List of unique sender email addresses by conversation seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private final StringCollection globalUniqueSenders = new StringCollection();
	public final StringCollection getGlobalUniqueSenders()
	{
		return globalUniqueSenders;
	}

	/** 
	 Date and time of the last received message in the conversation.
	*/
	private com.aspose.email.system.DateTime lastDeliveryTime = new com.aspose.email.system.DateTime();
	public final Date getLastDeliveryTime()
	{
		return com.aspose.email.system.DateTime.toJava(getLastDeliveryDateTime());
	}
	final com.aspose.email.system.DateTime getLastDeliveryDateTime()
	{
		return lastDeliveryTime;
	}
	final void setLastDeliveryTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(lastDeliveryTime);
	}

	/** 
	 Date and time of the last received message in the conversation seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private com.aspose.email.system.DateTime globalLastDeliveryTime = new com.aspose.email.system.DateTime();
	public final Date getGlobalLastDeliveryTime()
	{
		return com.aspose.email.system.DateTime.toJava(getGlobalLastDeliveryDateTime());
	}
	final com.aspose.email.system.DateTime getGlobalLastDeliveryDateTime()
	{
		return globalLastDeliveryTime;
	}
	final void setGlobalLastDeliveryTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(globalLastDeliveryTime);
	}

	/** 
	 Categories assigned to the conversation.
	*/
	private final StringCollection categories = new StringCollection();
	public final StringCollection getCategories()
	{
		return categories;
	}

	/** 
	 Global categories assigned to the conversation seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private final StringCollection globalCategories = new StringCollection();
	public final StringCollection getGlobalCategories()
	{
		return globalCategories;
	}

	/** 
	 Follow-up flag status of the conversation.
	*/
	private int flagStatus;
	public final int getFlagStatus()
	{
		return flagStatus;
	}
	final void setFlagStatus(int value)
	{
		flagStatus = value;
	}

	/** 
	 Follow-up flag status of the conversation seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private int globalFlagStatus;
	public final int getGlobalFlagStatus()
	{
		return globalFlagStatus;
	}
	final void setGlobalFlagStatus(int value)
	{
		globalFlagStatus = value;
	}

	/** 
	 True if any message in the conversation has one ore more attachments.
	*/
	private boolean hasAttachments;
	public final boolean hasAttachments()
	{
		return hasAttachments;
	}
	final void setHasAttachments(boolean value)
	{
		hasAttachments = value;
	}

	/** 
	 True if any message in the conversation has one ore more attachments seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private boolean globalHasAttachments;
	public final boolean getGlobalHasAttachments()
	{
		return globalHasAttachments;
	}
	final void setGlobalHasAttachments(boolean value)
	{
		globalHasAttachments = value;
	}

	/** 
	 Number of messages in the conversation.
	*/
	private int messageCount = -1;
	public final int getMessageCount()
	{
		return messageCount;
	}
	final void setMessageCount(int value)
	{
		messageCount = value;
	}

	/** 
	 Number of messages in the conversation seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private int globalMessageCount = -1;
	public final int getGlobalMessageCount()
	{
		return globalMessageCount;
	}
	final void setGlobalMessageCount(int value)
	{
		globalMessageCount = value;
	}

	/** 
	 Number of unread messages in the conversation.
	*/
	private int unreadCount = -1;
	public final int getUnreadCount()
	{
		return unreadCount;
	}
	final void setUnreadCount(int value)
	{
		unreadCount = value;
	}

	/** 
	 Number of unread messages in the conversation seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private int globalUnreadCount = -1;
	public final int getGlobalUnreadCount()
	{
		return globalUnreadCount;
	}
	final void setGlobalUnreadCount(int value)
	{
		globalUnreadCount = value;
	}

	/** 
	 Size (in bytes) of the conversation.
	*/
	private int size = -1;
	public final int getSize()
	{
		return size;
	}
	final void setSize(int value)
	{
		size = value;
	}

	/** 
	 Size (in bytes) of the conversation seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private int globalSize = -1;
	public final int getGlobalSize()
	{
		return globalSize;
	}
	final void setGlobalSize(int value)
	{
		globalSize = value;
	}

	/** 
	 List of content types used in the conversation, such as email, meeting invites and requests, and others.
	*/
	private final StringCollection itemClasses = new StringCollection();
	public final StringCollection getItemClasses()
	{
		return itemClasses;
	}

	/** 
	 List of content types used in the conversation, such as email, meeting invites and requests, and others seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private final StringCollection globalItemClasses = new StringCollection();
	public final StringCollection getGlobalItemClasses()
	{
		return globalItemClasses;
	}

	/** 
	 Exchange Convesation Importance. See ExchangeConversationImportance.
	*/
	private int importance;
	public final int getImportance()
	{
		return importance;
	}
	final void setImportance(int value)
	{
		importance = value;
	}

	/** 
	 Global Exchange Convesation Importance seen across deleted items and the recoverable items of the Deletions subfolder. See ExchangeConversationImportance.
	*/
	private int globalImportance;
	public final int getGlobalImportance()
	{
		return globalImportance;
	}
	final void setGlobalImportance(int value)
	{
		globalImportance = value;
	}
	
	/**
	 * Initializes a new instance of the ExchangeConversation class.
	 */
	ExchangeConversation()
	{
	}	

	/** 
	 Identifiers of items in the conversation.
	*/
	private final StringCollection itemIds = new StringCollection();
	public final StringCollection getItemIds()
	{
		return itemIds;
	}

	/** 
	 Global Identifiers of items in the conversation seen across deleted items and the recoverable items of the Deletions subfolder.
	*/
	private final StringCollection globalItemIds = new StringCollection();
	public final StringCollection getGlobalItemIds()
	{
		return globalItemIds;
	}
}
