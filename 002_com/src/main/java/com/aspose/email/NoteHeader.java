package com.aspose.email;

/**
 * The header of a stored note: where its body stream starts, the size of its body and the number of its properties.
 */
class NoteHeader {
    long streamOffset;
    long bodySize;
    int propertyCount;
}
