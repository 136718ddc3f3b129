/*
 * Acts on one message or on every message of a mailbox through ScheduledAction objects. The target
 * is resolved in order: a non-blank unique id is turned into a message number by
 * Pop3UidLookupCommand, otherwise a stored message number is used as given, and with neither the
 * STAT message count drives one action per message. In that last case every action is started with
 * beginExecute before any is finished with endExecute.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

class DeleteMessageTask extends ImapBaseCommand
{
    public DeleteMessageTask(IConnection connection)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
    }

    public DeleteMessageTask(EmailClient client)
    {
        super(StringDecoder.decode(new byte[] {}), client);
    }

    public DeleteMessageTask(IConnection connection, int emailId)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        messageNumber = emailId;
    }

    public DeleteMessageTask(EmailClient client, int emailId)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        messageNumber = emailId;
    }

    public DeleteMessageTask(IConnection connection, String emailId)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        uniqueId = emailId;
    }

    public DeleteMessageTask(EmailClient client, String emailId)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        uniqueId = emailId;
    }

    /**
     * -1 means no message was chosen. The initializer runs before each constructor body, so the
     * int constructors still override it, and passing -1 to them selects every message.
     */
    private int messageNumber = -1;
    private String uniqueId;

    @Override
    void execute()
    {
        if (!"".equals(StringUtils.trim(uniqueId != null ? uniqueId : String.valueOf("")))) {
            if (StringUtils.isInvalid(uniqueId))
                throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
            Pop3UidLookupCommand pop3UidLookupCommand = new Pop3UidLookupCommand(this, uniqueId);
            pop3UidLookupCommand.run();

            messageNumber = CastHelper.unbox(pop3UidLookupCommand.getResult(), int.class);

            // A negative lookup result is rejected, so after a UID lookup the all-messages branch
            // is never taken.
            if (messageNumber < 0)
                throw new AsposeArgumentException("Wrong unique identifier");
        }

        if (messageNumber != -1) {
            new ScheduledAction(this, messageNumber).run();
        } else {
            Pop3StatCommand pop3StatCommand = new Pop3StatCommand(this, false);
            pop3StatCommand.run();

            // Adding one makes count an exclusive bound for 1-based numbers: a mailbox reporting 3
            // messages gives count 4 and actions for 1, 2 and 3.
            int count = ((Pop3MailboxInfo)pop3StatCommand.getResult()).getMessageCount() + 1;
            List<ScheduledAction> pop3tasks = new List<ScheduledAction>();
            for (int i = 1; i < count; i++) {
                ScheduledAction action = new ScheduledAction(this, i);
                action.beginExecute(null, null);
                pop3tasks.addItem(action);
            }

            for (ScheduledAction task : pop3tasks)
                task.endExecute(task);
        }
    }
}
