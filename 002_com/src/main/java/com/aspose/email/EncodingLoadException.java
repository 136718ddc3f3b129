/*
 * Thrown when a known code page's encoding cannot be created; passes code page and name up.
 */
package com.aspose.email;

class EncodingLoadException extends UnsupportedCodePageException
{
    public EncodingLoadException(int codePage, String encodingName)
    {
        super(codePage, encodingName);
    }
}
