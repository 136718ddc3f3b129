package com.aspose.email;

/**
 * An attachment of a message.
 */
public interface IAttachment {
    String getName();

    void setName(String value);
}
