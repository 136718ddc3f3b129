package com.aspose.email;

/**
 * Takes the characters of a run as they are read.
 */
interface TextRunCharSink
{
    void a(char[] buffer, int offset, int count);
}
