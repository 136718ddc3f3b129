/*
 * Turns a parsed HTML element and the byte buffer it was parsed from into a MapiMessage, when the
 * element's name matches an expected tag. Recognized child elements supply the creation time, last
 * modification time, body and subject. Only the two-argument constructor sets state 2, the one
 * state that converts; the default constructor leaves state 0, so toMapiMessage throws
 * NotImplementedException.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.internal.reflect.EnumIndexMap;

class ElementMessageConverter {

    protected int state;
    protected HtmlElement source = null;
    protected byte[] data = null;

    public ElementMessageConverter() {
        super();
    }

    public ElementMessageConverter(HtmlElement element, byte[] buffer) {
        state = 2;
        source = element;
        data = buffer;
    }

    /**
     * States 0 and 1 throw NotImplementedException, and any other value outside 2 throws
     * ArgumentOutOfRangeException.
     */
    MapiMessage toMapiMessage() {
        switch (state) {
            case 0:
            case 1:
                throw new NotImplementedException();
            case 2:
                return buildMapiMessage();
        }
        throw new ArgumentOutOfRangeException();
    }

    private MapiMessage buildMapiMessage() {
        // A missing element or buffer yields null rather than an exception, as does a root element
        // whose name does not match.
        if (source == null || data == null) {
            return null;
        }

        if (StringDecoder.decode(new byte[] {}).equals(source.getName())) {
            MapiMessage result = new MapiMessage(1);
            result.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[] {}));

            for (HtmlElement current : source.getChildren()) {
                DateTime date;

                // A child's name is looked up in propertyMap, and names outside the table match no
                // case and are skipped.
                switch (propertyMap.indexOf(current.getName())) {
                    case 0:

                        date = current.parseDate(data).Clone();

                        // A parsed date equal to DateTime.MinValue counts as absent, so the
                        // property stays unset.
                        if (DateTime.op_Inequality(date, DateTime.MinValue)) {
                            result.setProperty(KnownPropertyList.CREATION_TIME, date.Clone());
                        }
                        break;
                    case 1:

                        date = current.parseDate(data).Clone();

                        if (DateTime.op_Inequality(date, DateTime.MinValue)) {
                            result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, date.Clone());
                        }
                        break;
                    case 2:
                        result.setBodyContent(current.getText(data), 1);
                        break;
                    case 3:
                        result.setProperty(KnownPropertyList.TAG_SUBJECT, current.getText(data));
                        break;
                }
            }

            return result;
        }

        return null;
    }

    /**
     * The order of the names fixes the case numbers in buildMapiMessage: creation time,
     * modification time, body, subject.
     */
    private static final EnumIndexMap propertyMap = new EnumIndexMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
