/*
 * Builds an IMAP command for one mailbox and turns the server's untagged replies into an
 * ImapFolderInfo. getArguments formats the encoded mailbox name, follows it with a space-separated
 * list of items and closes the string with ')'; it adds one item when the folder reports
 * CONDSTORE. readResponse walks the untagged responses in order and creates a fresh ImapFolderInfo
 * for each matching data line, filling its counters from that line's key/value list. Certain
 * status lines clear the result or throw. The result sits in a volatile field and is read through
 * getFolderInfo after readResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class FolderParser extends ImapCommand
{
    /**
     * Raw mailbox name; it is encoded only when the argument string is built.
     */
    private final String folderName;
    /**
     * Null until a data line is parsed. It is reset to null at the start of readResponse and by
     * the status lines that end parsing early.
     */
    private volatile ImapFolderInfo folderInfo;

    public FolderParser(ImapContext connection, String mailboxName)
    {
        super(ByteStringDecoder.decode(new byte[] {}), connection);
        this.folderName = mailboxName;
    }

    @Override
    public String getArguments()
    {
        List<String> forParts = new List<String>();

        // The fixed item array here is empty, so without CONDSTORE nothing is appended between the
        // formatted name and ')'.
        forParts.addRange(Array.toGenericList(new String[] {}));

        // hasCapability returns a Boolean that may be null. The null test comes first so that an
        // unknown capability counts as absent instead of failing on unboxing.
        if (getFolder().hasCapability(ImapExtensionNames.CONDSTORE) != null && getFolder().hasCapability(ImapExtensionNames.CONDSTORE))
        {
            forParts.addItem(ByteStringDecoder.decode(new byte[] {}));
        }

        TextBuilder builder = new TextBuilder();
        builder.appendFormat(ByteStringDecoder.decode(new byte[] {}),
                new Object[] {ImapQuoteHelper.encodeMailboxName(folderName)});

        int i = 0;
        for (String s : forParts)
        {
            // Writes a separator only before the second and later items, e.g. items A and B give
            // "A B".
            builder.append(i++ > 0 ? " " : "").append(s);
        }

        builder.append(")");

        return builder.toString();
    }

    public final ImapFolderInfo getFolderInfo()
    {
        return this.folderInfo;
    }


    @Override
    public void readResponse()
    {
        checkResponse(16);

        // Cleared so that a result from an earlier run never survives a reply without a data line.
        this.folderInfo = null;
        for (ImapResponse untaggedResponse : this.getUntaggedResponses())
        {
            switch (untaggedResponse.getSize())
            {
                case 1:
                    if (untaggedResponse.getSequenceNumber() == 16)
                    {
                        throw new ImapException(untaggedResponse.getSequenceNumber(), untaggedResponse.getResponse());
                    }

                    // hasNext advances the enumerator and its result is ignored here; it is called
                    // once for each token to skip.
                    ImapTokenEnumerator enumerator = untaggedResponse.tokenize();
                    // Skip the leading tokens.
                    enumerator.hasNext();
                    enumerator.hasNext();
                    enumerator.hasNext();

                    // A new info object is made for every matching line, so when there are several
                    // such lines the last one wins.
                    this.folderInfo = new ImapFolderInfo(this.folderName);

                    // If the next token is not a parenthesized list, or is NIL, continue moves on
                    // to the next untagged response, not the next attribute, leaving an info
                    // object that holds only the name.
                    if (!enumerator.nextParenthesizedList() || enumerator.isNil())
                    {
                        // No attribute list follows
                        continue;
                    }

                    // The list is tokenized again so that its entries can be read as alternating
                    // key and value tokens.
                    ImapTokenEnumerator attributesEnumerator = new ImapTokenEnumerator(enumerator.getToken());

                    while (attributesEnumerator.hasNext())
                    {
                        // Each recognized key consumes the following token as its value. A key not
                        // in RESPONSE_KEYS matches no case, so the loop goes on to the next token.
                        switch (RESPONSE_KEYS.indexOf(attributesEnumerator.getToken()))
                        {
                            case 0:
                                int[] tempMessages = new int[] {0};
                                // The value is stored only when a next token exists and parses as
                                // a number. tempMessages is a one-slot array the parser fills, and
                                // the setter is skipped when parsing fails; the other five cases
                                // work the same way.
                                boolean messages = attributesEnumerator.hasNext() && ImapNumberParser.matchesIntArray(attributesEnumerator.getToken(), tempMessages);
                                int messageCount = tempMessages[0];
                                if (messages)
                                {
                                    this.folderInfo.setTotalMessageCount(messageCount);
                                }
                                break;
                            case 1:
                                int[] tempRecent = new int[] {0};
                                boolean recent = attributesEnumerator.hasNext() && ImapNumberParser.matchesIntArray(attributesEnumerator.getToken(), tempRecent);
                                int recentCount = tempRecent[0];
                                if (recent)
                                {
                                    this.folderInfo.setRecentCount(recentCount);
                                }
                                break;
                            case 2:
                                // Cases 2 and 3 parse into long, unlike the int cases, before
                                // setting the next UID and the UID validity.
                                long[] tempUidNext = new long[] {0};
                                boolean uidNext = attributesEnumerator.hasNext() && ImapNumberParser.matchesLongArray(attributesEnumerator.getToken(), tempUidNext);
                                long uidNextValue = tempUidNext[0];
                                if (uidNext)
                                {
                                    this.folderInfo.setUidNext(uidNextValue);
                                }
                                break;
                            case 3:
                                long[] tempUidValidity = new long[] {0};
                                boolean uidValidity = attributesEnumerator.hasNext() && ImapNumberParser.matchesLongArray(attributesEnumerator.getToken(), tempUidValidity);
                                long uidValidityValue = tempUidValidity[0];
                                if (uidValidity)
                                {
                                    this.folderInfo.setUidValidity(uidValidityValue);
                                }
                                break;
                            case 4:
                                int[] tempUnseen = new int[] {0};
                                boolean unseen = attributesEnumerator.hasNext() && ImapNumberParser.matchesIntArray(attributesEnumerator.getToken(), tempUnseen);
                                int unseenCount = tempUnseen[0];
                                if (unseen)
                                {
                                    this.folderInfo.setUnreadCount(unseenCount);
                                }
                                break;
                            case 5:
                                int[] tempSize = new int[] {0};
                                boolean size = attributesEnumerator.hasNext() && ImapNumberParser.matchesIntArray(attributesEnumerator.getToken(), tempSize);
                                int sizeValue = tempSize[0];
                                if (size)
                                {
                                    // Parsed as int and widened for setSize, so the accepted range
                                    // is that of int.
                                    this.folderInfo.setSize((long) sizeValue);
                                }
                                break;
                        }
                    }

                    break;
                case 2:
                    // A status line with sequence number 2, or with 4 and the matching label, ends
                    // parsing with a null result and discards any info built from earlier lines.
                    // Any other line with sequence number 4 raises ImapException.
                    if (untaggedResponse.getSequenceNumber() == 2 ||
                            (untaggedResponse.getSequenceNumber() == 4 &&
                                    StringUtils.equalsIgnoreCase(untaggedResponse.getLabel(), ByteStringDecoder.decode(new byte[] {}))))
                    {
                        this.folderInfo = null;
                        return;
                    }
                    else if (untaggedResponse.getSequenceNumber() == 4)
                    {
                        throw new ImapException(untaggedResponse.getSequenceNumber(), untaggedResponse.getResponse());
                    }

                    break;
            }
        }
    }

    /**
     * Key table for the attribute list. The index of each entry is its case number in
     * readResponse, so the order must match cases 0 to 5.
     */
    private static final EnumIndexMap RESPONSE_KEYS = new EnumIndexMap(ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}));
}
