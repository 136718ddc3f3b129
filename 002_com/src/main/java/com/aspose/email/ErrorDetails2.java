/*
 * Holds the fields of an error element read from XML. parse creates an empty instance, reads two
 * attributes from the current element, and then walks the child elements. It assigns status,
 * message or details by looking up the child's name in fieldIndex, and it stops at the end of the
 * error element.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;

final class ErrorDetails2 {
    private String title;
    private String version;
    private int status;
    private String message;
    private String details;

    /**
     * Used only by parse; status stays 0 and the other fields stay null unless a matching child
     * element is read.
     */
    private ErrorDetails2() {}

    ErrorDetails2(int status, String message, String details) {
        // The version is fixed at "0" for details built in code rather than parsed.
        this.version = "0";
        this.status = status;
        this.message = message;
        this.details = details;
    }

    static ErrorDetails2 parse(XmlReader reader) {
        Preconditions.requireNonNull(reader, ByteStringDecoder.decode(new byte[]{}));

        ErrorDetails2 details = new ErrorDetails2();
        details.title = reader.getAttribute(AutodiscoverElements.titleAttribute);
        details.version = reader.getAttribute("");

        // read is called before the first check, so the reader is expected to sit on the error
        // element itself when parse starts.
        do {
            reader.read();

            // 1: element node
            if (reader.getNodeType() == 1) {
                // The index is the position of the name in fieldIndex, so the order of its three
                // entries decides which field each child fills; any other index skips the element.
                switch (fieldIndex.indexOf(reader.getLocalName())) {
                    case 0:
                        details.status = reader.readElementValue(Integer.class).intValue();
                        break;
                    case 1:
                        details.message = reader.readElementString();
                        break;
                    case 2:
                        details.details = reader.readElementString();
                        break;
                    default:
                        reader.skip();
                        break;
                }
            }
        }
        while (!reader.isEndElement(0, AutodiscoverElements.errorElement));

        return details;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * The order of the entries must stay aligned with cases 0, 1 and 2 in parse.
     */
    private static final EnumIndexMap fieldIndex = new EnumIndexMap(ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
}
