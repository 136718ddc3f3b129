/*
 * A CalendarProperty type that adds nothing and passes its name and parameters straight to the
 * base constructor.
 */
package com.aspose.email;

class GmailRequest2 extends CalendarProperty {
    public GmailRequest2(String name, HeaderCollection parameters) {
        super(name, parameters);

    }
}
