package com.aspose.email;

/**
 * An e-mail address of a contact, with its display name, routing type, category and whether it is
 * the preferred one.
 */
public class EmailAddress
{
	private String address;
	private String displayName;
	private String routingType;
	private EmailAddressCategory category;
	private boolean prefered;

	/**
	 * Initializes a new instance with the given address.
	 */
	public EmailAddress(String address)
	{
		this(address, null);
	}

	/**
	 * Initializes a new instance with the given address and display name.
	 */
	public EmailAddress(String address, String displayName)
	{
		this.address = address != null ? address.trim() : null;
		this.displayName = displayName;
	}

	public final String getAddress()
	{
		return address;
	}

	public final void setAddress(String value)
	{
		address = value;
	}

	public final String getDisplayName()
	{
		return displayName;
	}

	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/**
	 * Gets the routing type, such as SMTP or EX.
	 */
	public final String getRoutingType()
	{
		return routingType;
	}

	public final void setRoutingType(String value)
	{
		routingType = value;
	}

	/**
	 * Gets the category: which of the contact's addresses this is (e-mail 1 to 3, work, home ...).
	 */
	public final EmailAddressCategory getCategory()
	{
		return category;
	}

	public final void setCategory(EmailAddressCategory value)
	{
		category = value;
	}

	/**
	 * Gets whether this is the contact's preferred address.
	 */
	public final boolean isPrefered()
	{
		return prefered;
	}

	public final void setPrefered(boolean value)
	{
		prefered = value;
	}

	@Override
	public String toString()
	{
		return displayName == null || displayName.length() == 0 ? String.valueOf(address) : displayName + " <" + address + ">";
	}
}
