package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Writes the properties of a vCard to a stream, in the form of one vCard version.
 */
interface VCardPropertyWriter
{
    void writeTo(Stream stream, VCardPropertyList properties);
}
