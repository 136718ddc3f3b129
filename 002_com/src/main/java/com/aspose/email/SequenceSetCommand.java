package com.aspose.email;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The IMAP COPY command (RFC 3501, 6.4.7): copies the messages of the given sequence numbers
 * to a folder. The result is the unique ids they got there (COPYUID, RFC 4315), if the server tells them.
 */
class SequenceSetCommand extends ImapCommand {
    private static final Pattern COPY_UID = Pattern.compile("\\[COPYUID\\s+\\d+\\s+\\S+\\s+([^\\]\\s]+)\\]", Pattern.CASE_INSENSITIVE);

    private final String sequenceSet;
    private final String mailbox;
    private String result;

    public SequenceSetCommand(ImapContext context, int number, String mailbox) {
        super("COPY", context);
        this.sequenceSet = Integer.toString(number);
        this.mailbox = mailbox;
    }

    public SequenceSetCommand(ImapContext context, int start, int end, String mailbox) {
        super("COPY", context);
        this.sequenceSet = start + ":" + end;
        this.mailbox = mailbox;
    }

    public SequenceSetCommand(ImapContext context, Iterable<Integer> numbers, String mailbox) {
        super("COPY", context);
        StringBuilder set = new StringBuilder();
        for (int number : numbers) {
            set.append(set.length() > 0 ? "," : "").append(number);
        }
        this.sequenceSet = set.toString();
        this.mailbox = mailbox;
    }

    @Override
    public String getArguments() {
        return sequenceSet + " \"" + ImapQuoteHelper.encodeMailboxName(mailbox) + "\"";
    }

    @Override
    public void readResponse() {
        super.readResponse();
        result = findCopyUid(getTaggedResponse());
        for (int i = 0; result == null && i < getUntaggedResponses().length; i++) {
            result = findCopyUid(getUntaggedResponses()[i]);
        }
    }

    private static String findCopyUid(ImapResponse response) {
        if (response == null || response.getResponse() == null) {
            return null;
        }
        Matcher m = COPY_UID.matcher(response.getResponse());
        return m.find() ? m.group(1) : null;
    }

    public final String getResult() {
        return result;
    }
}
