package com.aspose.email;

/**
 * Takes the text of a run split into words and whitespace.
 */
interface TextRunWordSink
{
    // a word (or other non-space text), with the run's text flags
    void a(char[] buffer, int offset, int count, byte flags);

    // breaking whitespace of the given length
    void b(int count);

    // non-breaking spaces of the given count
    void a(int count);
}
