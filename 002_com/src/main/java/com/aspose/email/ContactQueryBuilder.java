package com.aspose.email;

/**
 
	Contains the properties used to build queries on contacts.
*/
public final class ContactQueryBuilder extends MailQueryBuilder
{
    private ExchangeQueryBuilder exchangeQueryBuilder;

	/**
	 Gets creation time field for filtering contacts.
	*/
	private DateComparisonField creationTime;
	public final DateComparisonField getCreationTime()
	{
		return creationTime;
	}

	/**
	 Gets display name field for filtering contacts.
	*/
	private StringComparisonField displayName;
	public final StringComparisonField getDisplayName()
	{
		return displayName;
	}

    /**
     Gets contact's creation time field for filtering contacts.
     @deprecated
     This feature is obsolete.
     */
    private DateComparisonField contactCreationTime;
    @Deprecated
    public DateComparisonField getContactCreationTime()
    {
        return contactCreationTime;
    }

    /**
     Gets contact's display name field for filtering contacts.
     @deprecated
     This feature is obsolete.
     */
    private StringComparisonField contactDisplayName;

    @Deprecated
    public StringComparisonField getContactDisplayName()
    {
        return contactDisplayName;
    }

    /**
	 Initializes a instance for contact query builder.
	*/
	ContactQueryBuilder(ExchangeQueryBuilder exchangeQueryBuilder)
    {
		this.exchangeQueryBuilder = exchangeQueryBuilder;
		creationTime = new DateComparisonField(zblv.a(new byte[]{}), exchangeQueryBuilder);
        displayName = new StringComparisonField(zblv.a(new byte[]{}), exchangeQueryBuilder);
	}

    /**
     Initializes a instance for contact query builder.
     @deprecated
     This feature is obsolete.
     */
    @Deprecated
    public ContactQueryBuilder()
    {
        contactCreationTime = new DateComparisonField(zblv.a(new byte[]{}), this);
        contactDisplayName = new StringComparisonField(zblv.a(new byte[]{}), this);
    }
}
