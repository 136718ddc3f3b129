package com.aspose.email;

/**
 * No encoding is known, or one could not be loaded, for a code page.
 */
class UnsupportedCodePageException extends AsposeException
{
    private final int codePage;

    public UnsupportedCodePageException(int codePage)
    {
        super("Code page " + codePage + " is not supported.");
        this.codePage = codePage;
    }

    public UnsupportedCodePageException(int codePage, String encodingName)
    {
        super("The encoding " + encodingName + " of code page " + codePage + " could not be loaded.");
        this.codePage = codePage;
    }

    public final int getCodePage()
    {
        return codePage;
    }
}
