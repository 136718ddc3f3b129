package com.aspose.email;

/**
 * The excluded dates (EXDATE) of a recurring event: a list of dates.
 */
class CategoryItem extends AddressListHeader
{
	public CategoryItem(AddressList dates)
	{
		super(HeaderField.EXCLUDED_DATES, dates);
	}

	@SuppressWarnings("unchecked")
	public final Iterable<DateValueProperty> getDates()
	{
		return (Iterable<DateValueProperty>) (Iterable<?>) getAddresses();
	}
}
