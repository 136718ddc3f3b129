package com.aspose.email;

/**
 * The segment a text-run reader (zbat) stands on, as its segment enumerator hands it out.
 */
class zbae
{
    private final zbat reader;

    zbae(zbat reader)
    {
        this.reader = reader;
    }
}
