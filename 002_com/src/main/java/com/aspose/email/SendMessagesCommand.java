/*
 * Sends one or more mail messages over SMTP and records each message's outcome in a
 * SendMessagesResult. That result is set before any work starts. The single-message constructors
 * overwrite From and To on the message. The list constructors copy the messages and take a Unicode
 * override, a parallelism mode and a spool path. run sends in parallel only when there is more
 * than one message and the nesting level is 0. Parallel sending spreads the messages over pooled
 * sessions, each running a nested instance at level 1. Otherwise sendSequential walks the queue
 * and either writes each message to a spool folder or sends it through sendMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class SendMessagesCommand extends SmtpSessionCommand
{
    /**
     * Queue of messages still to send. Both send paths drain it from the front. In parallel mode
     * the worker callbacks share it and it is locked.
     */
    private final List<MailMessage> pendingMessages = new List<MailMessage>();

    /**
     * Null means each message uses the client's isUseUnicode setting.
     */
    private Boolean unicodeOverride;

    /**
     * In sendSequential, 1 spools to spoolPath, 2 spools to the folder from
     * EnvironmentHelper.getSystemProperty, and any other value sends directly.
     */
    private int parallelism = 0;

    private String spoolPath;

    /**
     * In parallel mode, every nested command's callback merges into this object under its lock.
     */
    private final SendMessagesResult sendResult = new SendMessagesResult();

    // 0 for the command the client runs; the commands it starts per session send their one message as is
    private int nestingLevel;

    final int getNestingLevel()
    {
        return nestingLevel;
    }

    final void setNestingLevel(int value)
    {
        nestingLevel = value;
    }

    public SendMessagesCommand(IConnection connection, MailAddress from, MailAddressCollection to, Stream mimeSteam)
    {
        super(zblv.a(new byte[]{})
                , connection);

        // The stream is parsed into a new MailMessage, whose From and To are then replaced by the
        // given values.
        MailMessage email = MailMessage.loadMessageInternal(mimeSteam);
        email.setFrom(from);
        email.setTo(to);

        pendingMessages.addItem(email);
    }

    public SendMessagesCommand(EmailClient client, MailAddress from, MailAddressCollection to, Stream mimeStream)
    {
        super(zblv.a(new byte[]{}), client);

        MailMessage email = MailMessage.loadMessageInternal(mimeStream);
        email.setFrom(from);
        email.setTo(to);

        pendingMessages.addItem(email);

    }

    public SendMessagesCommand(EmailClient client, MailAddress from, MailAddressCollection to, MailMessage email)
    {
        super(zblv.a(new byte[]{}), client);

        // The caller's message object itself is changed: its From and To are overwritten before it
        // is queued.
        email.setFrom(from);
        email.setTo(to);

        pendingMessages.addItem(email);
    }

    public SendMessagesCommand(IConnection connection, MailAddress from, MailAddressCollection to, MailMessage email)
    {
        super(zblv.a(new byte[]{}), connection);

        email.setFrom(from);
        email.setTo(to);

        pendingMessages.addItem(email);
    }

    public SendMessagesCommand(SendQueueSession session, Iterable<MailMessage> mailMessageList, Boolean unicodeOverride, int parallelism, String spoolPath)
    {
        super(zblv.a(new byte[]{}), session);

        // A null list is rejected, but null entries inside it are queued and later skipped by
        // sendSequential.
        if (mailMessageList == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    zblv.a(new byte[]{}));

        for (MailMessage message : mailMessageList)
        {
            pendingMessages.add(message);
        }

        this.unicodeOverride = unicodeOverride;
        this.parallelism = parallelism;
        this.spoolPath = spoolPath;
    }

    public SendMessagesCommand(IConnection connection, Iterable<MailMessage> mailMessageList, Boolean unicodeOverride, int parallelism, String spoolPath)
    {
        super(zblv.a(new byte[]{}), connection);

        if (mailMessageList == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    zblv.a(new byte[]{}));

        for (MailMessage message : mailMessageList)
        {
            pendingMessages.add(message);
        }

        this.unicodeOverride = unicodeOverride;
        this.parallelism = parallelism;
        this.spoolPath = spoolPath;
    }

    public SendMessagesCommand(EmailClient client, Iterable<MailMessage> mailMessageList, Boolean unicodeOverride, int parallelism, String spoolPath)
    {
        super(zblv.a(new byte[]{}), client);

        if (mailMessageList == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    zblv.a(new byte[]{}));

        for (MailMessage message : mailMessageList)
        {
            pendingMessages.add(message);
        }

        this.unicodeOverride = unicodeOverride;
        this.parallelism = parallelism;
        this.spoolPath = spoolPath;
    }

    public SendMessagesCommand(ImapContext context, Iterable<MailMessage> mailMessageList, Boolean unicodeOverride, int parallelism, String spoolPath)
    {
        super(zblv.a(new byte[]{}), context);

        if (mailMessageList == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    zblv.a(new byte[]{}));

        for (MailMessage message : mailMessageList)
        {
            pendingMessages.add(message);
        }

        this.unicodeOverride = unicodeOverride;
        this.parallelism = parallelism;
        this.spoolPath = spoolPath;
    }

    public SendMessagesCommand(SendQueueSession session, Iterable<MailMessage> mailMessageList, Boolean unicodeOverride)
    {
        // Delegates with parallelism 0, so the messages are sent directly rather than spooled;
        // sendParallel builds its nested commands through this constructor.
        this(session, mailMessageList, unicodeOverride, 0, null);
    }

    public SendMessagesCommand(ImapContext context, Iterable<MailMessage> mailMessageList, Boolean unicodeOverride)
    {
        this(context, mailMessageList, unicodeOverride, 0, null);
    }

    @Override
    void run()
    {
        // The result is set before the empty check, so an empty queue still yields an empty
        // SendMessagesResult.
        setResult(sendResult);

        if (pendingMessages.size() == 0)
        {
            return;
        }

        // Sending messages in parallel mode
        if (pendingMessages.size() > 1 && getNestingLevel() == 0)
            sendParallel();
        else
            sendSequential();
    }

    private void sendParallel()
    {
        // The session count is the smaller of the message count and the client's max connections;
        // e.g. 5 messages with a maximum of 3 open 3 sessions.
        int threadCount = pendingMessages.size() < getClient().getMaxConnections() ? pendingMessages.size() : getClient().getMaxConnections();

        // Sessions are keyed by connection id. threadsList holds the ids currently free, and m is
        // signalled whenever a callback hands one back.
        final Dictionary<Integer, SendQueueSession> threadSessions = new Dictionary<Integer, SendQueueSession>();
        final List<Integer> threadsList = new List<Integer>();
        final List<RuntimeException> failures = new List<RuntimeException>();

        final com.aspose.email.internal.ah.ResetEvent m = new com.aspose.email.internal.ah.ResetEvent(false);

        // Init sessions
        try
        {
            for (int index = 0; index < threadCount; index++)
            {
                // Sessions acquired here are released from the finally block, even if this loop
                // throws partway.
                SendQueueSession session = com.aspose.email.internal.reflect.CastHelper.cast(getClient().acquireConnection(false, null), SendQueueSession.class);
                threadSessions.addItem(Integer.valueOf(session.getConnectionId()), session);
                threadsList.addItem(session.getConnectionId());
            }

            while (true)
            {
                MailMessage message = null;
                int tId = 0;

                // Messages are taken under the queue lock because a failing callback may clear the
                // queue at the same moment; an empty queue ends dispatch.
                synchronized (pendingMessages)
                {
                    if (pendingMessages.size() > 0)
                    {
                        message = pendingMessages.get_Item(0);
                        pendingMessages.removeAt(0);
                    }
                    else
                    {
                        break;
                    }

                }

                while (tId == 0)
                {
                    synchronized (threadsList)
                    {
                        // The event is reset under the same lock that callbacks use to return ids.
                        // An id returned after this check still sets the event, so the wait below
                        // wakes.
                        m.reset();
                        if (threadsList.size() > 0)
                        {
                            tId = threadsList.get_Item(0);
                            threadsList.removeAt(0);
                        }
                    }

                    if (tId == 0)
                    {
                        // Waits for a callback to free a session. If none is freed within the
                        // timeout, a TimeoutException is thrown and the finally block moves the
                        // remaining messages to not-handled.
                        if (!m.waitOne(getTimeout()))
                        {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getCommandName(), getTimeout());
                        }
                    }
                }

                SendQueueSession tSession = threadSessions.get_Item(tId);
                // The nested command gets a one-message list and the Unicode override but
                // parallelism 0, so it sends directly; nesting level 1 also keeps it off the
                // parallel path.
                SendMessagesCommand sendCmd = new SendMessagesCommand(tSession, Array.toGenericList(new MailMessage[] { message }), unicodeOverride);
                sendCmd.setNestingLevel(1);
                sendCmd.setTimeout(getTimeout());
                AsyncCallback callBack = new AsyncCallback()
                {
                    @Override
                    public void invoke(IAsyncResult op)
                    {
                        // op is cast back to the nested command to read both its result and any
                        // error it recorded.
                        SendMessagesCommand cmd = (SendMessagesCommand) op;

                        SendMessagesResult res = (SendMessagesResult) cmd.getResult();
                        synchronized (sendResult)
                        {
                            sendResult.addResults(res);
                        }

                        RuntimeException failedException = cmd.getErrorInfo();
                        if (failedException != null)
                        {
                            synchronized (failures)
                            {
                                failures.addItem(failedException);
                            }

                            // Requested to stop execution if error occurred
                            if (!SendMessagesCommand.this.isSilent())
                            {
                                synchronized (pendingMessages)
                                {
                                    synchronized (sendResult)
                                    {
                                        sendResult.getNotHandledItems().addRange(pendingMessages);
                                    }
                                    pendingMessages.clear();
                                }
                            }
                        }

                        // The async state is the connection id passed to begin, so the same
                        // session goes back into the free list.
                        int threadId = com.aspose.email.internal.reflect.CastHelper.unbox(op.getAsyncState(), int.class);
                        synchronized (threadsList)
                        {
                            threadsList.addItem(threadId);
                            m.set();
                        }

                    }
                };

                // tId travels as the async state so the callback knows which session to hand back.
                sendCmd.begin(callBack, Integer.valueOf(tId));
            }

            while (true)
            {
                synchronized (threadsList)
                {
                    m.reset();

                    // All work is finished once every session id is back in the free list.
                    if (threadsList.size() == threadSessions.size())
                    {
                        synchronized (failures)
                        {
                            if (failures.size() > 0)
                            {
                                // With failures and not silent, an SmtpException carrying the
                                // whole result is thrown; in silent mode, failures are only
                                // recorded in the result.
                                if (isSilent() == false)
                                {
                                    SmtpException ex = new SmtpException("Operation failed.");
                                    ex.setErrorDetails(sendResult);
                                    throw ex;
                                }
                            }

                            // return if all threads finished
                            return;
                        }
                    }
                }

                // A timeout while waiting for sessions to come back throws unless silent; in
                // silent mode the method returns without waiting further.
                if (!m.waitOne(getTimeout()))
                {
                    if (isSilent() == false)
                    {
                        TimeoutException ex = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                getCommandName(), getTimeout());
                        ex.setErrorDetails(sendResult);
                        throw ex;
                    }

                    // return on timeout
                    return;
                }
            }
        }
        finally
        {
            // Move messages that were not sent to the result
            synchronized (pendingMessages)
            {
                synchronized (sendResult)
                {
                    // Runs on every exit path, including timeouts and exceptions, so undispatched
                    // messages always end up in the not-handled list.
                    sendResult.getNotHandledItems().addRange(pendingMessages);
                }
                pendingMessages.clear();
            }

            // release threads
            com.aspose.email.internal.threading.ThreadPool.queueWorkItem(new com.aspose.email.internal.threading.WorkItemCallback()
            {
                @Override
                public void invoke(Object arg)
                {
                    // Close the evt
                    m.close();

                    // Dispose all sessions
                    for (SendQueueSession sess : threadSessions.getValues())
                    {
                        try
                        {
                            SendMessagesCommand.this.getClient().releaseConnections(new int[] { sess.getConnectionId() });
                        }
                        catch (RuntimeException ex)
                        {
                            // Ignore the exception
                        }
                    }
                }
            });

        }
    }

    private void sendSequential()
    {
        MailMessage message = null;

        try
        {
            String tmpSpoolFolder = null;
            // Messages are taken from the front one at a time. When an exception escapes, those
            // not yet taken are left for the finally block.
            while (pendingMessages.size() > 0)
            {
                // Get a message
                message = pendingMessages.get_Item(0);
                pendingMessages.removeAt(0);

                if (message != null)
                {
                    // Sending and spooling work on a deep clone. The original message is
                    // afterwards only marked non-draft, stripped of internal headers and added to
                    // the succeeded list.
                    MailMessage currMessage = message.deepClone();
                    currMessage.setUseUnicode(this.unicodeOverride == null
                            ? getClient().isUseUnicode()
                            : this.unicodeOverride);

                    // Spooling requested
                    switch (parallelism)
                    {
                        case 1:
                            // The spool folder is chosen on first use and kept for the rest of the
                            // batch.
                            if (tmpSpoolFolder == null)
                                tmpSpoolFolder = spoolPath;
                            // Save message in the spool
                            saveToSpool(currMessage, tmpSpoolFolder);
                            break;

                        case 2:
                            if (tmpSpoolFolder == null)
                                tmpSpoolFolder = EnvironmentHelper.getSystemProperty();
                            // Save message in the spool
                            saveToSpool(currMessage, tmpSpoolFolder);
                            break;

                        default:
                            // Send in non async mode
                            sendMessage(currMessage);
                            break;
                    }

                    // Reached only when sending or spooling did not throw.
                    message.isDraft(false);

                    // Remove all internal headers
                    getClient().removeInternalHeaders(message);
                    sendResult.getSucceededItems().addItem(message);
                }
            }
        }
        catch (RuntimeException ex)
        {
            AsposeException lastException = null;
            // An AsposeException is rethrown as it is, and any other runtime exception is wrapped
            // in an SmtpException. In both cases the current message is recorded as failed and the
            // result is attached as error details.
            if (com.aspose.email.internal.reflect.CastHelper.isInstance(ex, AsposeException.class))
            {
                lastException = com.aspose.email.internal.reflect.CastHelper.cast(ex, AsposeException.class);
                if (message != null)
                {
                    sendResult.getFailed().addItem(message, lastException);
                    lastException.setErrorDetails(sendResult);
                }

                throw ex;
            }
            else
            {

                lastException = new SmtpException("Failure sending mail.", ex);
                if (message != null)
                {
                    sendResult.getFailed().addItem(message, lastException);
                    lastException.setErrorDetails(sendResult);
                }
                throw lastException;
            }
        }
        finally
        {
            // Messages still queued are reported as not handled; e.g. after a failure on the
            // second of four messages, the last two.
            sendResult.getNotHandledItems().addRange(pendingMessages);
        }
    }

    @SuppressWarnings("unchecked")
    private void sendMessage(MailMessage message)
    {
        if (message == null)
        {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }

        // Build a recipient list
        MailAddressCollection toColl = new MailAddressCollection();

        // Recipients are To, CC and Bcc combined; e.g. 2 To, 1 CC and 1 Bcc give 4 recipient
        // commands.
        if (message.getTo() != null)
        {
            for (MailAddress address : message.getTo())
            {
                toColl.addMailAddress(address);
            }
        }
        if (message.getCC() != null)
        {
            for (MailAddress address : message.getCC())
            {
                toColl.addMailAddress(address);
            }
        }
        if (message.getBcc() != null)
        {
            for (MailAddress address : message.getBcc())
            {
                toColl.addMailAddress(address);
            }

            // Bcc is cleared after its addresses are collected, so those addresses are not written
            // into the message data below.
            message.getBcc().clear();
        }

        // The sender is the first non-null of reverse path, Sender and From.
        MailAddress sender = message.getReversePath();
        if (sender == null)
            sender = message.getSender();
        if (sender == null)
            sender = message.getFrom();

        // Check if the message does not have a recepient or a sender.
        if (toColl.size() == 0)
            throw new AsposeInvalidOperationException("A recipient must be specified.");
        if (sender == null)
            throw new AsposeInvalidOperationException("A from address must be specified.");

        List<SmtpFailedRecipientException> failedRecipients = new List<SmtpFailedRecipientException>();
        Dictionary<SmtpCommand, IAsyncResult> recipientCommands = new Dictionary<SmtpCommand, IAsyncResult>();
        SmtpSimpleCommand senderCommand = new SmtpSimpleCommand(this, sender.getAddress());
        // The sender, recipient and data commands are all begun before any is ended, and their
        // results are then collected in that same order.
        IAsyncResult senderRes = senderCommand.beginExecute();

        String currRequestID = message != null
                ? message.getOptionsString()
                : StringUtils.EMPTY;

        for (MailAddress r : toColl)
        {
            // When the client appends a request id, the message's options string is joined
            // directly after each recipient address.
            String senderText = getClient().isAppendRequestId() == true
                    ? StringUtils.concat(new String[] { r.getAddress(), currRequestID })
                    : r.getAddress();
            SmtpCommand recipientCommand = new SmtpCommand(this, senderText);
            recipientCommands.addItem(recipientCommand, recipientCommand.beginExecute());
        }

        // send DATA command and pass it process mail message
        MemoryStream dataStream = new MemoryStream();
        MimeHeaderSink headerSink = new MimeHeaderSink(dataStream);
        headerSink.setException((com.aspose.email.system.exceptions.Exception) null);
        message.writeTo(headerSink, null);

        byte[] data = dataStream.toArray();
        SmtpDataCommand dataCommand = new SmtpDataCommand(this, data);
        IAsyncResult dataComRes = dataCommand.beginExecute();
        senderCommand.endExecute(senderRes);

        for (KeyValuePair<SmtpCommand, IAsyncResult> command : recipientCommands)
        {
            SmtpCommand recipientCommand = command.getKey();
            recipientCommand.endExecute(command.getValue());
            // Reply codes 250 and 251 count as accepted; any other code records a failed
            // recipient.
            if (recipientCommand.getReplyCode() != 250 && recipientCommand.getReplyCode() != 251)
            {
                failedRecipients.addItem(new SmtpFailedRecipientException(recipientCommand.getReplyCode(), recipientCommand.getCommandText(), recipientCommand.getReplyText()));
            }

            // Checked after each recipient, but it throws only once every recipient has failed.
            // E.g. with 3 recipients it can throw only after the third reply, and only if all
            // three failed. A partial failure builds the exception without throwing, and the data
            // command is still awaited.
            if (failedRecipients.size() > 0)
            {
                SmtpFailedRecipientException exception = failedRecipients.size() == 1
                        ? (SmtpFailedRecipientException) failedRecipients.get_Item(0)
                        : new SmtpFailedRecipientsException(failedRecipients, failedRecipients.size() == toColl.size());

                if (failedRecipients.size() == toColl.size())
                {
                    exception.serverResponded = true;
                    throw new AsposeException(exception.getMessage(), exception);
                }
            }
        }

        // wait for DATA 
        dataCommand.endExecute(dataComRes);
    }

    private void saveToSpool(MailMessage message, String tmpSpoolFolder)
    {
        // Each attempt writes to a new file named from a fresh GUID, so a retry never reuses the
        // name from a failed attempt.
        int attempts = 20;

        while (attempts > 0)
        {
            try
            {
                String fn = FileNameUtils.combine(tmpSpoolFolder, StringUtils.concat(new String[] { GuidGenerator.newGuid().toString(), zblv.a(new byte[]{}) }));
                FileStream fs = new FileStream(fn, 1);

                MimeHeaderSink sink = new MimeHeaderSink(fs);
                try
                {
                    // Spool mode is on only around writeTo and is switched off in finally, even if
                    // writing fails.
                    message.setSpoolMode(true);
                    try
                    {
                        message.writeTo(sink, null);
                        message.isDraft(false);
                    }
                    finally
                    {
                        message.setSpoolMode(false);
                    }
                }
                finally
                {
                    // The sink is disposed whether or not writing succeeded.
                    if (sink != null)
                        sink.dispose();
                }
                return;
            }
            catch (RuntimeException ex)
            {
                if (attempts-- > 0)
                {
                    // After a failure it waits before the next attempt with a new file name.
                    ThreadIds.waitForGate(100);
                }
                else
                {
                    throw new SmtpException(ErrorMessages.spoolError, ex);
                }
            }
        }

        throw new SmtpException();
    }
}
