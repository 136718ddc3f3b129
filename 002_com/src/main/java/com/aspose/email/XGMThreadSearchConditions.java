package com.aspose.email;

/**
 * The conditions of a search of message threads with the Gmail extensions (X-GM-THRID).
 */
public final class XGMThreadSearchConditions extends BaseSearchConditions
{
	private String conversationId;

	/**
	 * Gets the thread identifier the messages belong to, or null for threads found by the other conditions.
	 */
	public final String getConversationId()
	{
		return conversationId;
	}

	public final void setConversationId(String value)
	{
		conversationId = value;
	}
}
