package com.aspose.email;

/**
 * The input stage of a text conversion: a reader of encoded text (such as EncodedTextReader)
 * that a buffered reader draws its characters from.
 */
abstract class BaseReader
{
}
