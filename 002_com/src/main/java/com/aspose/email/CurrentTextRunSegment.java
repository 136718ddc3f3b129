package com.aspose.email;

/**
 * The segment a text-run reader (TextRunReader) stands on, as its segment enumerator hands it out.
 */
class CurrentTextRunSegment
{
    private final TextRunReader reader;

    CurrentTextRunSegment(TextRunReader reader)
    {
        this.reader = reader;
    }
}
