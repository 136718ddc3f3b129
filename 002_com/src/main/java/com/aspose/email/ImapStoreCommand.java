/*
 * Builds the argument text of an IMAP command that changes message flags, and checks the responses
 * it gets back. Each constructor picks the message set: an explicit list, a single number, or a
 * start and end pair. getArguments lays out the set, then an optional CONDSTORE modifier carrying
 * modSeq, then text chosen by operation 0, 1 or 2, and finally the flag names. readResponse scans
 * the responses collected for the command and throws on one particular size and sequence number.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

class ImapStoreCommand extends ImapCommand {
    private volatile Iterable<Integer> sequenceNumbers;
    private final ImapMessageFlags flags;
    private final int operation;
    private final long modSeq;
    private volatile int endNumber;
    private volatile int startNumber;

    /**
     * List form: startNumber and endNumber stay 0, and getArguments uses the list.
     */
    public ImapStoreCommand(ImapContext context, Iterable<Integer> sequenceNumbers, int operation, ImapMessageFlags flags, long modSeq) {
        super(StringDecoder.decode(new byte[] {}), context);
        this.sequenceNumbers = sequenceNumbers;
        this.flags = flags;
        this.operation = operation;
        this.modSeq = modSeq;
    }

    /**
     * Single-number form: endNumber stays 0, so getArguments writes startNumber alone when it is
     * positive.
     */
    public ImapStoreCommand(ImapContext context, int startNumber, int operation, ImapMessageFlags flags, long modSeq) {
        super(StringDecoder.decode(new byte[] {}), context);
        this.startNumber = startNumber;
        this.flags = flags;
        this.operation = operation;
        this.modSeq = modSeq;
    }

    /**
     * Range form: both ends go through the decoded range pattern.
     */
    public ImapStoreCommand(ImapContext context, int startNumber, int endNumber, int operation, ImapMessageFlags flags, long modSeq) {
        super(StringDecoder.decode(new byte[] {}), context);
        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.flags = flags;
        this.operation = operation;
        this.modSeq = modSeq;
    }

    @Override
    public String getArguments() {
        int itemsCount = 0;
        TextBuilder sequenceNumbersSection = new TextBuilder();
        TextBuilder commandIdentifier = new TextBuilder();
        // A list of 3, 5 and 8 becomes "3,5,8"; an empty list leaves the set empty.
        if (sequenceNumbers != null) {
            for (int sequenceNumber : sequenceNumbers) {
                sequenceNumbersSection.append(itemsCount++ > 0 ? "," : "").appendInt(sequenceNumber);
            }
        } else {
            // startNumber 7 with endNumber 0 gives "7". Any other combination, a start of 0
            // included, goes through the decoded range pattern with both numbers.
            if (startNumber > 0 && endNumber <= 0)
                sequenceNumbersSection.appendInt(startNumber);
            else
                sequenceNumbersSection.append(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { startNumber, endNumber }));
        }
        sequenceNumbersSection.append(" ");
        // hasCapability returns a nullable Boolean, so the null check comes before unboxing. The
        // modifier is added only when CONDSTORE is reported as supported and modSeq is positive.
        if (getFolder().hasCapability(ImapExtensionNames.CONDSTORE) != null && getFolder().hasCapability(ImapExtensionNames.CONDSTORE) && modSeq > 0)
            commandIdentifier.append(StringDecoder.decode(new byte[] {})).appendLong(modSeq);
        if (commandIdentifier.length() > 0) {
            sequenceNumbersSection.append("(").append(commandIdentifier.toString()).append(") ");
        }
        // operation must be 0, 1 or 2; any other value throws before the flags are appended.
        switch (operation) {
            case 0:
                sequenceNumbersSection.append(StringDecoder.decode(new byte[] {}));
                break;
            case 1:
                sequenceNumbersSection.append(StringDecoder.decode(new byte[] {}));
                break;
            case 2:
                sequenceNumbersSection.append(StringDecoder.decode(new byte[] {}));
                break;
            default:
                throw new ImapException("Unexpected value is discovered: {0}", operation);
        }
        sequenceNumbersSection.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { flags.getFlagNames() });
        return sequenceNumbersSection.toString();
    }

    @Override
    public void readResponse() {
        // Only responses of size 2 whose sequence number is 4 raise an exception; all others pass.
        for (ImapResponse fetchResponses : getResponses()) {
            switch (fetchResponses.getSize()) {
                case 2:
                    if (fetchResponses.getSequenceNumber() == 4)
                        throw new ImapException(fetchResponses.getSequenceNumber(), fetchResponses.getResponse());
                    break;
            }
        }
    }
}
