/*
 * Marks messages with the Deleted flag through ImapStoreFlagsCommand2 and, when asked, follows
 * with an ImapQueryCommand. Each constructor records one of six ways to pick messages (a sequence
 * string, a pair of UID strings, a set of UID strings, one sequence number, an int range or a
 * collection of ints) and tags it with a selector from 1 to 6 that run switches on. Every form
 * comes in three variants, taking a connection, a client or an ImapContext, and each of them sets
 * uid, expunge and selector.
 */
package com.aspose.email;

class SetDeletedFlagTask extends ImapContextTask
{
    /**
     * Selector 1: sequenceSet is passed whole to the store command and, with auto-expunge on, to
     * the scoped ImapQueryCommand as well. In every constructor the last boolean, here
     * updateDateTime, is stored as expunge and only decides whether a query command follows.
     */
    public SetDeletedFlagTask(IConnection connection, String sequenceSet, long lastUid, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.sequence = sequenceSet;
        this.selector = 1;
        this.uid = lastUid;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(EmailClient client, String sequenceSet, long lastUid, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.sequence = sequenceSet;
        this.selector = 1;
        this.uid = lastUid;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(ImapContext context, String sequenceSet, long lastUid, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), context);
        this.sequence = sequenceSet;
        this.selector = 1;
        this.uid = lastUid;
        this.expunge = updateDateTime;
    }

    /**
     * Selector 2: the two UID strings go to the store command as a pair. totalSize is stored in
     * uid, which run passes as the store command's fourth argument.
     */
    public SetDeletedFlagTask(IConnection connection, String firstUid, String lastUid, long totalSize, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.startUid = firstUid;
        this.endUid = lastUid;
        this.selector = 2;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(EmailClient client, String firstUid, String lastUid, long totalSize, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.startUid = firstUid;
        this.endUid = lastUid;
        this.selector = 2;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(ImapContext context, String firstUid, String lastUid, long totalSize, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), context);
        this.startUid = firstUid;
        this.endUid = lastUid;
        this.selector = 2;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    /**
     * Selector 3: the trailing boolean keeps this overload apart from the selector 6 one, since
     * both collection parameters erase to Iterable.
     */
    public SetDeletedFlagTask(IConnection connection, Iterable<String> uidSet, long totalSize, boolean updateDateTime, boolean bUid)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.uidSet = uidSet;
        this.selector = 3;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(EmailClient client, Iterable<String> uidSet, long totalSize, boolean updateDateTime, boolean bUid)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.uidSet = uidSet;
        this.selector = 3;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(ImapContext context, Iterable<String> uidSet, long totalSize, boolean updateDateTime, boolean bUid)
    {
        super(StringDecoder.decode(new byte[] {}), context);
        this.uidSet = uidSet;
        this.selector = 3;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    /**
     * Selector 4 targets one sequence number. Unlike selectors 1–3, the auto-expunge setting never
     * changes which query command follows.
     */
    public SetDeletedFlagTask(IConnection connection, int sequenceNumber, long totalSize, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.sequenceNumber = sequenceNumber;
        this.selector = 4;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(EmailClient client, int sequenceNumber, long totalSize, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.sequenceNumber = sequenceNumber;
        this.selector = 4;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(ImapContext context, int sequenceNumber, long totalSize, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), context);
        this.sequenceNumber = sequenceNumber;
        this.selector = 4;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    /**
     * Selector 5: the two ints are kept as rangeStart and rangeEnd and passed in that order. This
     * overload differs from the selector 4 one by its extra int parameter.
     */
    public SetDeletedFlagTask(IConnection connection, int firstSequenceNumber, int totalSize, long lastUid, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.rangeStart = firstSequenceNumber;
        this.rangeEnd = totalSize;
        this.selector = 5;
        this.uid = lastUid;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(EmailClient client, int firstSequenceNumber, int totalSize, long lastUid, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.rangeStart = firstSequenceNumber;
        this.rangeEnd = totalSize;
        this.selector = 5;
        this.uid = lastUid;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(ImapContext context, int firstSequenceNumber, int totalSize, long lastUid, boolean updateDateTime)
    {
        super(StringDecoder.decode(new byte[] {}), context);
        this.rangeStart = firstSequenceNumber;
        this.rangeEnd = totalSize;
        this.selector = 5;
        this.uid = lastUid;
        this.expunge = updateDateTime;
    }

    /**
     * Selector 6: the trailing int, rather than a boolean, is what separates this overload from
     * selector 3 once generics are erased.
     */
    public SetDeletedFlagTask(IConnection connection, Iterable<Integer> sequenceNumbers, long totalSize, boolean updateDateTime, int bUid)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.numbers = sequenceNumbers;
        this.selector = 6;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(EmailClient client,  Iterable<Integer> sequenceNumbers, long totalSize, boolean updateDateTime, int bUid)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.numbers = sequenceNumbers;
        this.selector = 6;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    public SetDeletedFlagTask(ImapContext context,  Iterable<Integer> sequenceNumbers, long totalSize, boolean updateDateTime, int bUid)
    {
        super(StringDecoder.decode(new byte[] {}), context);
        this.numbers = sequenceNumbers;
        this.selector = 6;
        this.uid = totalSize;
        this.expunge = updateDateTime;
    }

    /**
     * Fields other than uid, expunge and selector are set only for their own selector and stay
     * null or zero otherwise. run reads only the fields that match the selector.
     */
    private final long uid;
    private final boolean expunge;
    private final int selector;
    private String sequence;
    private String startUid;
    private String endUid;
    private Iterable<String> uidSet;
    private int sequenceNumber;
    private int rangeStart;
    private int rangeEnd;
    private Iterable<Integer> numbers;

    @Override
    void run()
    {
        switch (selector)
        {
            case 1:
                new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uid, sequence).run();
                // getAutoExpunge returns a nullable value, so the null check comes before
                // unboxing. When it is true, the query is scoped to the same sequence, and return
                // skips the unscoped query at the end.
                if (expunge && getConnectionPool().getAutoExpunge() != null && getConnectionPool().getAutoExpunge()) {
                    // apply changes if auto-expunge option is on
                    new ImapQueryCommand(this, sequence).run();
                    return;
                }
                break;
            case 2:
                new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uid, startUid, endUid).run();
                // Same rule as selector 1, scoped to the start and end UID strings.
                if (expunge && getConnectionPool().getAutoExpunge() != null && getConnectionPool().getAutoExpunge()) {
                    // apply changes if auto-expunge option is on
                    new ImapQueryCommand(this, startUid, endUid).run();
                    return;
                }
                break;
            case 3:
                // Same rule, scoped to the UID set. true is passed as the store command's last
                // argument here, as 1 is for selector 6.
                new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uid, uidSet, true).run();
                if (expunge && getConnectionPool().getAutoExpunge() != null && getConnectionPool().getAutoExpunge()) {
                    // apply changes if auto-expunge option is on
                    new ImapQueryCommand(this, uidSet).run();
                    return;
                }
                break;
            case 4:
                new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uid, sequenceNumber).run();
                break;
            case 5:
                new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uid, rangeStart, rangeEnd).run();
                break;
            case 6:
                new ImapStoreFlagsCommand2(this, ImapMessageFlags.getDeleted(), 0, uid, numbers, 1).run();
                break;
            default:
                // No constructor sets a selector outside 1–6, so this branch is reached only if
                // selector holds some other value.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", selector);
        }

        // Reached by selectors 4–6, and by 1–3 when auto-expunge is off or unset. With the expunge
        // flag true, an ImapQueryCommand runs with no message scope. For example, selector 2 with
        // expunge true and auto-expunge null runs the store command and then this unscoped query.
        if (expunge) {
            new ImapQueryCommand(this).run();
        }
    }
}
