package com.aspose.email;

import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.system.collections.generic.List;

/** 
 Defines the result object when message threading is done.
*/
public final class MessageThreadResult
{
	private MessageThreadResult parent;
	private boolean useUId;
	private int sequenceNumber;
	private String uniqueId;
	private List<MessageThreadResult> childMessages;
	private String conversationId;

	/** 
	 Initializes a new instance of the MessageThreadResult class.
	*/
	public MessageThreadResult()
	{
		setChildMessages(new List<MessageThreadResult>());
	}

	final void setParent(MessageThreadResult value)
	{
		parent = value;
	}

	public final boolean getUseUId()
	{
		return useUId;
	}

	final void setUseUId(boolean value)
	{
		useUId = value;
	}

	public final int getSequenceNumber()
	{
		return sequenceNumber;
	}

	final void setSequenceNumber(int value)
	{
		sequenceNumber = value;
	}

	/** 
	 Gets the unique identifier.
	*/
	public final String getUniqueId()
	{
		return uniqueId;
	}

	final void setUniqueId(String value)
	{
		uniqueId = value;
	}

	/** 
	 Gets the child messages.
	*/
	public final java.util.List<MessageThreadResult> getChildMessages()
	{
		return List.toJava(getChildMessagesList());
	}

	List<MessageThreadResult> getChildMessagesList()
	{
		return childMessages;
	}

	final void setChildMessages(List<MessageThreadResult> value)
	{
		childMessages = value;
	}

	/** 
	 Gets the conversation identifier of thread.
	*/
	public final String getConversationId()
	{
		return conversationId;
	}
	public final void setConversationId(String value)
	{
		conversationId = value;
	}

	/** 
	 Returns UID or sequence number as String.
	*/
	@Override
	public String toString()
	{
		return getUseUId() ? getUniqueId() : GenderConverter.toString(getSequenceNumber());
	}
}
