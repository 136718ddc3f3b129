package com.aspose.email;

/**
	Contains the properties used to build queries on appointments.
*/
public final class AppointmentQueryBuilder extends MailQueryBuilder
{
    private final ExchangeQueryBuilder exchangeQueryBuilder;

	/**
	 Initializes a instance for appointment query builder.
	*/
	AppointmentQueryBuilder(ExchangeQueryBuilder exchangeQueryBuilder)
    {
		this.exchangeQueryBuilder = exchangeQueryBuilder;
	}
}
