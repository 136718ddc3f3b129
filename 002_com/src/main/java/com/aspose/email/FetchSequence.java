/*
 * Builds an IMAP command over message sequence numbers and pulls one value out of its reply. The
 * constructor that ran decides whether the sequence set comes from an explicit list, a single
 * number or a range. getArguments turns that set into text and appends the encoded item name.
 * readResponse stores the first regex capture it finds.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.TextMatch;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

//IMAP Sequence command

class FetchSequence extends ImapCommand {
    /**
     * This is zero unless a constructor sets it. getArguments treats a positive start paired with
     * a non-positive end as a single number.
     */
    private volatile int rangeStart;
    private volatile int rangeEnd;
    private final String itemName;
    private String parsedValue;
    /**
     * When this is not null, it takes precedence over rangeStart and rangeEnd.
     */
    private volatile Iterable<Integer> idSet;

    public FetchSequence(ImapContext context, int index, String itemName) {
        super(ByteStringDecoder.decode(new byte[]{}), context);
        rangeStart = index;
        this.itemName = itemName;
    }

    public FetchSequence(ImapContext context, Iterable<Integer> indexes, String itemName) {
        super(ByteStringDecoder.decode(new byte[]{}), context);
        idSet = indexes;
        this.itemName = itemName;
    }

    public FetchSequence(ImapContext context, int startIndex, int endIndex, String itemName) {
        super(ByteStringDecoder.decode(new byte[]{}), context);
        rangeStart = startIndex;
        rangeEnd = endIndex;
        this.itemName = itemName;
    }

    @Override
    public String getArguments() {
        TextBuilder indexSet = new TextBuilder();
        if (idSet != null) {
            for (int index : idSet) {
                // Commas go only between numbers, so indexes 3, 5, 9 give "3,5,9", and an empty
                // list gives no numbers at all.
                indexSet.append(indexSet.length() > 0 ? "," : "").appendInt(index);
            }
        } else {
            // For example, start 7 with end 0 gives just "7", while start 2 with end 5 goes
            // through the range format.
            if (rangeStart > 0 && rangeEnd <= 0) {
                indexSet.appendInt(rangeStart);
            } else {
                indexSet.append(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ Integer.valueOf(rangeStart), Integer.valueOf(rangeEnd) }));
            }
        }
        indexSet.appendFormat(ByteStringDecoder.decode(new byte[]{}), new Object[]{ ImapQuoteHelper.encodeMailboxName(itemName) });
        return indexSet.toString();
    }

    @Override
    public void readResponse() {
        super.readResponse();
        // The tagged completion line is tried first. The untagged lines are scanned in order only
        // if it has no match, the first hit wins, and the value stays null when nothing matches.
        parsedValue = extractValue(getTaggedResponse().getResponse());
        if (parsedValue != null) {
            return;
        }
        for (ImapResponse res : getUntaggedResponses()) {
            parsedValue = extractValue(res.getLabel());
            if (parsedValue != null) {
                return;
            }
        }
    }

    private String extractValue(String responseLine) {
        TextMatch m = TextSearcher.search(responseLine, ByteStringDecoder.decode(new byte[]{}));
        return m.isFound() ? m.getGroups().get(1).getValue() : null;
    }

    public final String getParsedValue() {
        return parsedValue;
    }
}
