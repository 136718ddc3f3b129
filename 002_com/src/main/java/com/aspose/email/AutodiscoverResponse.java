package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.UriSource;

/**
 * Contains information about an individual Autodiscover response value. This
 * abstract class is not meant to be used directly.
 */
public abstract class AutodiscoverResponse {
    /**
     * Default constructor.
     */
    protected AutodiscoverResponse() {
    }

    void readResponse(XmlReader reader, String endElement) {
        switch (descriptor.indexOf(reader.getName())) {
        case 0:
            String value = reader.readValue(String.class);
            setErrorCode((int) com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, value));
            break;
        case 1:
            setErrorMessage(reader.readText());
            break;
        }
    }

    /**
     * Gets the numeric code that identifies the error if one occurs during an
     * Autodiscover call.
     */
    private int errorCode = 0;

    /**
     * Gets the property.
     * 
     * @return The error code.
     */
    public final int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the property.
     * 
     * @param value
     *            The value.
     */
    /*package*/final void setErrorCode(int value) {
        errorCode = value;
    }

    /**
     * Gets the descriptive string that describes the error that occurred if one
     * occurs during an Autodiscover call.
     */
    private String errorMessage = "No error.";

    /**
     * Gets the property.
     * 
     * @return The error message.
     */
    public final String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the property.
     * 
     * @param value
     *            The value.
     */
    /*package*/final void setErrorMessage(String value) {
        errorMessage = value;
    }

    private UriSource body;

    /*package*/final UriSource getBody() {
        return body;
    }

    /*package*/final void setBody(UriSource value) {
        body = value;
    }

    private static final EnumIndexMap descriptor = new EnumIndexMap(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
}
