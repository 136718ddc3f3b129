package com.aspose.email;

/**
 * The word or whitespace a text-run reader (TextRunReader) stands on, as its word enumerator hands it out.
 */
class CurrentTextRunWord
{
    private final TextRunReader reader;

    CurrentTextRunWord(TextRunReader reader)
    {
        this.reader = reader;
    }
}
