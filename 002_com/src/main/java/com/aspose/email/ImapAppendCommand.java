/*
 * Uploads a message stream to an IMAP mailbox in two phases, driven by a state counter shared by
 * waitForResponse and sendCommand. The first waitForResponse call arms the response event and
 * moves to state 1, where sendCommand sends the command line. The next waitForResponse blocks for
 * the server reply and moves to state 2, where sendCommand streams the message body. A third
 * waitForResponse reaches Integer.MAX_VALUE, which isFinished treats as done. readResponse checks
 * the untagged responses it receives and keeps the last one as the status response.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Uploads a message stream to the IMAP server.
/// 
/// </summary>
class ImapAppendCommand extends ImapCommand
{
    /// <summary>
    /// Message stream.
    /// 
    /// </summary>
    private final Stream contentStream;
    private final ImapMessageFlags flags;
    private final String mailbox;
    /**
     * Starts at DateTime.MinValue, which means no date was given; getCommandText then uses the
     * format without a date argument.
     */
    private final DateTime internalDate = DateTime.MinValue.Clone();
    /**
     * Phase counter, read and written only through getState and setState under stateLock; it
     * starts at 0 and is only ever set to 1, 2 or Integer.MAX_VALUE.
     */
    private volatile int state = 0;
    private final Object stateLock = new Object();
    /**
     * Set by readResponse from the last untagged response; waitForResponse checks its status while
     * in state 1.
     */
    private volatile ImapStatusResponse response;

    /// <summary>
    /// Initializes a new instance of <see cref="T:com.aspose.email.ImapAppendCommand" /> class.
    /// 
    /// </summary>
    /// 
    /// 
    /// <param name="text">       The stream to be read.</param><param name="mailbox">    The mailbox.</param><param name="flags">      The IMAP message flags.</param><param name="date">       The message date.</param><param name="context">    The <see cref="T:com.aspose.email.ImapContext" />.</param>
    public ImapAppendCommand(ImapContext context, String mailbox, ImapMessageFlags flags, DateTime date, Stream text)
    {
        super(ByteStringDecoder.decode(new byte[] {}), context);
        this.contentStream = text;
        this.mailbox = mailbox;
        this.flags = flags;
        // A date equal to MinValue leaves internalDate at MinValue, so the command text carries no
        // date.
        if (DateTime.op_Inequality(date, DateTime.MinValue))
        {
            // A date of kind 0 is relabelled as kind 2 before conversion, and because CloneTo
            // writes into date, the caller's object is changed as well.
            if (date.getKind() == 0L)
                DateTime.specifyKind(date.Clone(), 2L).CloneTo(date);
            // Only the universal-time copy is stored; the argument keeps its possibly relabelled
            // value.
            date.toUniversalTime().CloneTo(this.internalDate);
        }
    }

    private int getState()
    {
        synchronized (this.stateLock)
        {
            return this.state;
        }
    }

    private void setState(int value)
    {
        synchronized (this.stateLock)
        {
            this.state = value;
        }
    }

    @Override
    public String getCommandText()
    {
        // Both formats receive the encoded mailbox name, the flag names and the full stream
        // length; the second also inserts internalDate, formatted with the culture from
        // CultureHelper.
        return DateTime.op_Equality(this.internalDate, DateTime.MinValue) ? StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { ImapQuoteHelper.encodeMailboxName(this.mailbox), this.flags.getFlagNames(), Long.valueOf(this.contentStream.getLength()) }) : StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { ImapQuoteHelper.encodeMailboxName(this.mailbox), this.flags.getFlagNames(), this.internalDate.toString(ByteStringDecoder.decode(new byte[] {}), com.aspose.email.internal.globalization.CultureHelper.getCulture()), Long.valueOf(this.contentStream.getLength()) });
    }

    /// <summary>
    /// Checks whether command is finished.
    /// 
    /// </summary>
    /// 
    /// 
    /// <returns>
    /// True if command is finished, otherwise false.
    ///             </returns>
    @Override
    public boolean isFinished()
    {
        // Integer.MAX_VALUE is reached only on the third waitForResponse call, so a command that
        // is not terminated, canceled or failed counts as finished only after both phases.
        return this.isTerminated() || this.isCanceled() || super.getErrorInfo() != null || this.getState() == Integer.MAX_VALUE;
    }

    /// <summary>
    /// Implements synchronous command behavior.
    /// 
    /// </summary>
    @Override
    public void waitForResponse()
    {
        switch (this.getState())
        {
            case 0:
                // Resetting before entering state 1 makes the later waitOne wait for a signal
                // raised after this point, not an earlier one.
                this.responseEvent.reset();
                this.setState(1);
                break;
            case 1:
                // Blocks until responseEvent is signalled; a status other than 0 throws here, so
                // the body is never sent.
                this.responseEvent.waitOne();
                if (this.getResponse().getStatus() != 0)
                    throw new ImapException("The server returned an invalid response.");
                this.setState(2);
                break;
            case 2:
                this.setState(Integer.MAX_VALUE);
                break;
            default:
                break;
        }
    }

    /// <summary>
    /// Send commands to server.
    /// 
    /// </summary>
    @Override
    public void sendCommand()
    {
        try
        {
            switch (this.getState())
            {
                case 1:
                    super.sendCommand();
                    break;
                case 2:
                    // Rewinds with offset 0 from origin 0 so the whole stream is sent, matching
                    // the length already announced in the command text.
                    this.contentStream.seek(0L, 0);
                    getConnection().writeStream(this.contentStream);
                    // The trailing lineEnding ends the upload, and the flush pushes the buffered
                    // bytes out before the reply is awaited.
                    getConnection().write(lineEnding);
                    getConnection().flush();
                    break;
                default:
                    break;
            }
        }
        catch (RuntimeException ex)
        {
            // A runtime failure in either phase is rethrown as an ImapException, with the original
            // exception as its cause.
            throw new ImapException("An error has arisen while command is sent.", ex);
        }
    }

    public final ImapStatusResponse getResponse()
    {
        return this.response;
    }

    /// <summary>
    /// Handle IMAP response.
    /// 
    /// </summary>
    @Override
    public void readResponse()
    {
        // A null or empty array is rejected before any element is indexed.
        if (this.getUntaggedResponses() == null || this.getUntaggedResponses().length == 0)
            throw new ImapException("Empty response was received");
        ImapResponse untaggedResponse1 = this.getUntaggedResponses()[0];
        // The first response's label, with '*' and whitespace trimmed, is matched against a
        // pattern; a match throws with that response's sequence number and label.
        if (StringUtils.matches(StringUtils.trimChars(untaggedResponse1.getLabel(), '*', ' ', '\t', '\r', '\n'), ByteStringDecoder.decode(new byte[] {}), (short)3))
            throw new ImapException(untaggedResponse1.getSequenceNumber(), untaggedResponse1.getLabel());
        ImapResponse untaggedResponse2 = this.getUntaggedResponses()[this.getUntaggedResponses().length - 1];
        // The last response fails the command when its size is non-zero and its sequence number is
        // not 1; otherwise it becomes the status response that waitForResponse checks.
        if (untaggedResponse2.getSize() != 0 && untaggedResponse2.getSequenceNumber() != 1)
            throw new ImapException(untaggedResponse2.getSequenceNumber(), untaggedResponse2.getResponse());
        this.response = new ImapStatusResponse(super.getUntaggedResponses()[super.getUntaggedResponses().length - 1]);
    }
}
