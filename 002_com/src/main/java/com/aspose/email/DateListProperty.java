package com.aspose.email;

/**
 * The EXDATE property of a recurring calendar component: the dates left out of the recurrence.
 */
class DateListProperty extends AddressListHeader {
    static final String NAME = "EXDATE";

    public DateListProperty(AddressList dates) {
        super(NAME, dates);
    }
}
