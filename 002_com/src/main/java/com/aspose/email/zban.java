package com.aspose.email;

/**
 * The word or whitespace a text-run reader (zbat) stands on, as its word enumerator hands it out.
 */
class zban
{
    private final zbat reader;

    zban(zbat reader)
    {
        this.reader = reader;
    }
}
