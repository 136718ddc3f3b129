/*
 * Sends a tagged command carrying a mailbox name and turns the server's replies into an
 * ImapFolderInfo, which becomes the selected folder. sendCommand writes the tag, the command name
 * and the encoded name, then the line ending. It adds a parenthesized option only when the folder
 * reports the CONDSTORE capability. readResponse lets the base class collect responses, then scans
 * each one-element response against the flagKeywords table by position. The response with sequence
 * number 1 is read as keyword followed by value, and the others as value followed by keyword.
 * Subclasses can pass another command name through the protected constructor and override
 * isRecursive.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

class FolderListCommand extends ImapCommand
{
    /**
     * Replaced by a new instance on every readResponse call; volatile so other threads see the
     * latest reference.
     */
    private volatile ImapFolderInfo folderInfo;

    private final String folderName;

    public FolderListCommand(ImapContext context, String folderName)
    {
        this(zblv.a(new byte[]{}), context, folderName);
    }

    protected FolderListCommand(String commandName, ImapContext context, String folderName)
    {
        super(commandName, context);
        this.folderName = folderName;
    }

    /**
     * Always false here; readResponse copies this value onto the folder at its end, so a subclass
     * that overrides it changes that folder flag.
     */
    public boolean isRecursive()
    {
        return false;
    }

    @Override
    public void sendCommand()
    {
        // Collects the optional parameters; when it stays empty, no parenthesized group is written
        // after the name.
        TextBuilder tb = new TextBuilder();
        ByteWriter writer = new ByteWriter();
        writer.writeString(getTag());
        writer.writeChar(' ');
        writer.writeString(getCommandName());
        writer.writeChar(' ');
        // The mailbox name goes through ImapQuoteHelper.encodeMailboxName before it is placed into
        // the format string.
        writer.writeFormat(zblv.a(new byte[]{}), ImapQuoteHelper.encodeMailboxName(folderName));
        // Optional parameter, sent in parentheses after the folder name
        if (getFolder().hasCapability(ImapExtensionNames.CONDSTORE) != null && getFolder().hasCapability(ImapExtensionNames.CONDSTORE))
            tb.append(zblv.a(new byte[]{}));
        if (tb.length() > 0)
        {
            writer.writeString(" (").writeString(tb.toString()).writeString(")");
        }
        writer.writeBytes(lineEnding);
        getConnection().write(writer.toByteArray());
        // The command is marked as sent only after the whole line has been written to the
        // connection.
        setSent(true);
    }

    @Override
    public void readResponse()
    {
        // The base class gathers the responses; the loop below only interprets them.
        super.readResponse();
        {
            // A fresh ImapFolderInfo is built on each call, so values from an earlier call never
            // carry over; fields absent from the responses keep their defaults.
            folderInfo = new ImapFolderInfo(folderName);
            for (int i = 0; i < getResponses().length; i++)
            {
                ImapResponse response = getResponses()[i];
                // Only responses whose size is 1 are parsed; all others are skipped.
                switch (response.getSize())
                {
                    case 1:
                        ImapTokenEnumerator tokens = response.tokenize();
                        // The first token is consumed without being inspected.
                        tokens.hasNext();
                        // In the response with sequence number 1, a second leading token is also
                        // skipped; after that, each keyword's value, if any, is the token that
                        // follows it.
                        if (response.getSequenceNumber() == 1)
                        {
                            tokens.hasNext();
                            while (tokens.hasNext())
                            {
                                // indexOf gives the keyword's position in flagKeywords. Positions
                                // 0 to 6 are handled in this branch and 7 to 9 only in the other
                                // branch. Any other result falls to default and the token is
                                // skipped.
                                switch (flagKeywords.indexOf(tokens.getToken()))
                                {
                                    case 0:
                                        // If the keyword is the last token, there is no value and
                                        // the message count is left unset.
                                        if (tokens.hasNext())
                                        {
                                            int[] intValue = { 0 };
                                            // The parser writes into the one-element array; value
                                            // is used only when parsed is true, so a non-numeric
                                            // token leaves the count untouched.
                                            boolean parsed = ImapNumberParser.matchesIntArray(tokens.getToken(), intValue);
                                            int value = intValue[0];
                                            if (parsed)
                                            {
                                                folderInfo.setMessageCount(value);
                                            }
                                        }
                                        break;
                                    case 1:
                                        // Only a non-NIL parenthesized list is split into its own
                                        // tokens, and each non-NIL entry is added to the folder's
                                        // flags.
                                        if (tokens.nextParenthesizedList() && !tokens.isNil())
                                        {
                                            ImapTokenEnumerator allTokens = new ImapTokenEnumerator(tokens.getToken());
                                            while (allTokens.hasNext())
                                            {
                                                if (!allTokens.isNil())
                                                {
                                                    folderInfo.getFlags().addItem(allTokens.getToken());
                                                }
                                            }
                                        }
                                        break;
                                    case 2:
                                        if (tokens.hasNext())
                                        {
                                            // Size, modification sequence and next UID are parsed
                                            // as long values, while the message count, unread
                                            // count and UID validity use int.
                                            long[] longValue = { 0L };
                                            boolean parsed = ImapNumberParser.matchesLongArray(tokens.getToken(), longValue);
                                            long value = longValue[0];
                                            if (parsed)
                                            {
                                                folderInfo.setSize(value);
                                            }
                                        }
                                        break;
                                    case 3:
                                        if (tokens.hasNext())
                                        {
                                            long[] longValue = { 0L };
                                            boolean parsed = ImapNumberParser.matchesLongArray(tokens.getToken(), longValue);
                                            long value = longValue[0];
                                            if (parsed)
                                            {
                                                folderInfo.setModificationSequence(value);
                                            }
                                        }
                                        break;
                                    case 4:
                                        if (tokens.hasNext())
                                        {
                                            long[] longValue = { 0L };
                                            boolean parsed = ImapNumberParser.matchesLongArray(tokens.getToken(), longValue);
                                            long value = longValue[0];
                                            if (parsed)
                                            {
                                                folderInfo.setNextUid(value);
                                            }
                                        }
                                        break;
                                    case 5:
                                        // Positions 5 and 6 take no value; the keyword on its own
                                        // sets the flag.
                                        folderInfo.setReadOnly(true);
                                        break;
                                    case 6:
                                        folderInfo.setWritable(true);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        else
                        {
                            // The number precedes its keyword, so the previous token is kept
                            String lastToken = StringUtils.EMPTY;
                            // E.g. for a number followed by the keyword at position 7, lastToken
                            // holds that number when the keyword is reached, so the number becomes
                            // the unread count.
                            while (tokens.hasNext())
                            {
                                switch (flagKeywords.indexOf(tokens.getToken()))
                                {
                                    case 7:
                                    {
                                        int[] intValue = { 0 };
                                        boolean parsed = ImapNumberParser.matchesIntArray(lastToken, intValue);
                                        int value = intValue[0];
                                        if (parsed)
                                        {
                                            folderInfo.setUnreadCount(value);
                                        }
                                        break;
                                    }
                                    case 8:
                                    {
                                        int[] intValue = { 0 };
                                        boolean parsed = ImapNumberParser.matchesIntArray(lastToken, intValue);
                                        int value = intValue[0];
                                        if (parsed)
                                        {
                                            folderInfo.setUidValidity(value);
                                        }
                                        break;
                                    }
                                    case 9:
                                        // Here a parenthesized list after the keyword at position
                                        // 9 fills the permanent flags rather than the ordinary
                                        // flags.
                                        if (tokens.nextParenthesizedList() && !tokens.isNil())
                                        {
                                            ImapTokenEnumerator allTokens = new ImapTokenEnumerator(tokens.getToken());
                                            while (allTokens.hasNext())
                                            {
                                                if (!allTokens.isNil())
                                                {
                                                    folderInfo.getPermanentFlags().addItem(allTokens.getToken());
                                                }
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // Updated after the switch, so at the next keyword lastToken is
                                // the token just before it; after a list it is the list token.
                                lastToken = tokens.getToken();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            // The parsed info replaces the selected folder even when no response matched; in that
            // case it carries only the folder name.
            getFolder().setSelectedFolder(folderInfo);
            getFolder().setRecursive(isRecursive());
        }
    }

    /**
     * Entry order matters: readResponse switches on each keyword's index, so inserting or
     * reordering entries changes which field a token sets.
     */
    private static final EnumIndexMap flagKeywords = new EnumIndexMap(zblv.a(new byte[]{}), zblv.a(new byte[]{}),
            zblv.a(new byte[]{}),
            zblv.a(new byte[]{}),
            zblv.a(new byte[]{}),
            zblv.a(new byte[]{}),
            zblv.a(new byte[]{}),
            zblv.a(new byte[]{}), zblv.a(new byte[]{}),
            zblv.a(new byte[]{}));
}
