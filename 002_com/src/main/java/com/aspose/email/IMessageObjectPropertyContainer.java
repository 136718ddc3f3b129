package com.aspose.email;

/** 
 An object of a message (the message, a recipient, an attachment) that holds properties.
*/
public interface IMessageObjectPropertyContainer
{
	/** 
	 Gets the properties of the object.
	*/
	MessageObjectPropertiesCollection getProperties();
}
