package com.aspose.email;

/**
 * A template that does not parse: the message and the span of the source it was found in.
 */
class SyntaxException extends AsposeException
{
    private final int start;
    private final int end;

    public SyntaxException(String message, int start, int end)
    {
        super(message);
        this.start = start;
        this.end = end;
    }

    public final int getStart()
    {
        return start;
    }

    public final int getEnd()
    {
        return end;
    }
}
