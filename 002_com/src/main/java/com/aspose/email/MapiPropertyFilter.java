package com.aspose.email;

/**
 * Chooses which MAPI properties of a message are left out when they are copied to a server item.
 */
interface MapiPropertyFilter
{
	/**
	 * Whether the property is left out.
	 */
	boolean isExcluded(PropertyDescriptor descriptor);

	/**
	 * The id of the mailbox the properties are copied for.
	 */
	String getDelegateId();
}
