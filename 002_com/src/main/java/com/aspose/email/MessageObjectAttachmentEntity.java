package com.aspose.email;

/** 
 The object that corresponds MAPI attachment object.
*/
public final class MessageObjectAttachmentEntity implements IMessageObjectPropertyContainer
{
	//
	// The object that corresponds MAPI attachment object.
	//

	private final MessageObjectPropertiesCollection properties;
	private MessageObject embeddedMessage;
	private CustomAttachmentStorage customAttachmentStorage;

	/** 
	 Gets the properties of MAPI object.
	*/
	@Override
	public final MessageObjectPropertiesCollection getProperties()
	{
		return this.properties;
	}
	/** 
	 Gets the embedded message.
	*/
	public final MessageObject getEmbeddedMessage()
	{
		return this.embeddedMessage;
	}
	/** 
	 Sets the embedded message.
	*/
	public final void setEmbeddedMessage(MessageObject value)
	{
		embeddedMessage = value;
		customAttachmentStorage = null;
	}
	/** 
	 Gets mapistore custom attachment embedded message data.
	*/
	public final CustomAttachmentStorage getCustomAttachmentStorageData()
	{
		return customAttachmentStorage;
	}
	/** 
	 Sets mapistore custom attachment embedded message data.
	*/
	public final void setCustomAttachmentStorageData(CustomAttachmentStorage value)
	{
		customAttachmentStorage = value;
		embeddedMessage = null;
	}
	//
	// Initialize object
	//
	public MessageObjectAttachmentEntity()
	{
		properties = new MessageObjectPropertiesCollection();
	}
	/** 
	 Initialize object.
	*/
	MessageObjectAttachmentEntity(MessageObjectPropertiesCollection properties)
	{
		this.properties = properties;
	}
}
