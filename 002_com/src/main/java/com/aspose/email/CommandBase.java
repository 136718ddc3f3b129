/*
 * Base for commands that run in an IMAP context through Pop3Command, with its second constructor
 * flag fixed to true. After a read, result holds the first response line, or an empty ResponseLine
 * when no responses arrived.
 */
package com.aspose.email;

class CommandBase extends Pop3Command
{
    /**
     * Volatile, so a result stored by readResponse is visible to getResult callers on other
     * threads.
     */
    protected volatile ResponseLine result;

    public CommandBase(String text, ImapContext context)
    {
        super(text, true, context);
    }

    public CommandBase(String text, ImapContext context, String tokenUid)
    {
        super(text, true, context, tokenUid);
    }

    public final ResponseLine getResult()
    {
        return this.result;
    }

    @Override
    public void readResponse()
    {
        this.result = this.getResponses() != null && this.getResponses().length > 0
                ? this.getResponses()[0]
                : new ResponseLine();
    }
}
