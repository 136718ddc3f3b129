package com.aspose.email;

/** 
 The object that corresponds MAPI RecipientMessageObject object.
*/
public class MessageObjectRecipientEntity implements IMessageObjectPropertyContainer
{
	//
	// The object that corresponds MAPI RecipientMessageObject object.
	//

	private final MessageObjectPropertiesCollection properties;

	/** 
	 Gets the properties of MAPI object.
	*/
	@Override
	public final MessageObjectPropertiesCollection getProperties()
	{
		return this.properties;
	}
	//
	// Initialize MessageObjectRecipientEntity object
	//
	public MessageObjectRecipientEntity()
	{
		properties = new MessageObjectPropertiesCollection();
	}
	/** 
	 Initialize MessageObjectRecipientEntity object
	 
	 @param properties Properties
	*/
	MessageObjectRecipientEntity(MessageObjectPropertiesCollection properties)
	{
		this.properties = properties;
	}
}
