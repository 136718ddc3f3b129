package com.aspose.email;

class GmailRequest2 extends CalendarProperty {
    public GmailRequest2(String name, PropertyParameters parameters) {
        super(name, parameters);

    }
}
