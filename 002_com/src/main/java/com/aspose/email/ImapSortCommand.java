/*
 * Sends an IMAP sort request built from SortConditions and collects the message identifiers the
 * server returns. The constructor refuses servers without the SORT capability. sendCommand writes
 * one line: the tag, an optional UID prefix, the parenthesized sort keys, a charset and the search
 * criteria. readResponse then turns each matching untagged line into MessageThreadResult entries,
 * holding either unique ids or sequence numbers depending on the same useUId flag.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class ImapSortCommand extends ImapCommand
{
    private final SortConditions conditions;
    private final List<MessageThreadResult> threadResults = new List<MessageThreadResult>();

    public ImapSortCommand(ImapContext connection, SortConditions conditions)
    {
        super(ByteStringDecoder.decode(new byte[] {}), connection);

        // A null capability result is treated like false, so both cases throw
        // AsposeNotSupportedException.
        if (getFolder().hasCapability(ImapExtensionNames.SORT) == null || !getFolder().hasCapability(ImapExtensionNames.SORT))
        {
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ImapExtensionNames.SORT);

        }
        // Null conditions are replaced by defaults, so later code never checks conditions for
        // null.
        this.conditions = conditions != null ? conditions : new SortConditions();
    }

    @Override
    public void sendCommand()
    {
        ByteWriter builder = new ByteWriter();

        builder.writeString(this.getTag());
        builder.writeChar(' ');

        // The same flag decides, when the response is read, whether results are unique ids or
        // sequence numbers.
        if (this.conditions.getUseUId())
        {
            builder.writeString(ByteStringDecoder.decode(new byte[] {}));
        }

        builder.writeString(getCommandName());
        builder.writeChar(' ');
        builder.writeChar('(');
        int count = 0;

        // Both loops visit every SortingKey value in enum order, so keys are written in that order
        // however the masks were built.
        int[] sortingKeys = CastHelper.cast(com.aspose.email.system.Enum.getValues(CastHelper.typeOf(SortingKey.class)), int[].class);
        for (int item : sortingKeys)
        {
            // A key is selected when its bits overlap sortBy, e.g. a key value of 4 with sortBy 5
            // gives 4 & 5 = 4 > 0.
            if ((item & this.conditions.getSortBy()) > 0)
            {
                if (count++ > 0)
                {
                    builder.writeChar(' ');
                }
                builder.writeString(StringUtils.toUpperCase(EnumExtensions.toString(SortingKey.class, item)));
            }
        }

        for (int item : sortingKeys)
        {
            // Reversed keys are appended after all plain keys, each with a fixed prefix. A key set
            // in both masks was already written in plain form above and is not repeated here.
            if ((item & this.conditions.getReverseBy()) > 0 && (item & this.conditions.getSortBy()) == 0)
            {
                if (count++ > 0)
                {
                    builder.writeChar(' ');
                }
                builder.writeString(ByteStringDecoder.decode(new byte[] {}))
                        .writeString(StringUtils.toUpperCase(EnumExtensions.toString(SortingKey.class, item)));
            }
        }

        builder.writeString(") ");

        // A null or blank charset falls back to the name of the connection settings' encoding.
        String tempCharset = conditions.getCharset();
        if (tempCharset == null)
            tempCharset = "";

        builder.writeString(StringUtils.trim(tempCharset).length() > 0 ? (conditions.getCharset()) : getSettings().getEncoding().getName()).writeChar(' ');

        String queryString = "";

        String tempText = conditions.getText();
        if (tempText == null)
            tempText = "";

        if (StringUtils.trim(tempText).length() > 0)
        {
            queryString = StringUtils.concat(queryString, StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {conditions.getText()}));
        }

        // The date is formatted with a fixed pattern and the default format provider.
        if (conditions.getSince() != null)
        {
            queryString = StringUtils.concat(queryString, StringUtils.concatAll(new String[] {ByteStringDecoder.decode(new byte[] {}),
                    conditions.getSinceDate().toString(ByteStringDecoder.decode(new byte[] {}),
                            com.aspose.email.internal.globalization.FormatProviders.getDefault())}));
        }


        String tempQueryString = queryString;
        if (tempQueryString == null)
            tempQueryString = "";

        // When neither text nor date was given, a fixed default criterion replaces the empty
        // query.
        if (StringUtils.trim(tempQueryString).length() == 0)
        {
            queryString = ByteStringDecoder.decode(new byte[] {});
        }

        builder.writeString(StringUtils.trim(queryString));

        // The line ending completes the command before the bytes go out in one write; setSent then
        // records that the command was sent.
        builder.writeBytes(lineEnding);
        getConnection().write(builder.toByteArray());
        setSent(true);
    }

    @Override
    public void readResponse()
    {
        super.readResponse();
        // Results are cleared first so that a repeated read does not append to an earlier list.
        this.threadResults.clear();
        for (ImapResponse response : this.getUntaggedResponses())
        {
            // Only untagged lines of size 1 that start with a fixed prefix are read.
            if (response.getSize() == 1 && StringUtils.startsWith(response.getResponse(), ByteStringDecoder.decode(new byte[] {})))
            {
                String[] components = StringUtils.split(response.getResponse(), ' ');
                // The first two space-separated words are skipped, so a line "A B 5 3 9" yields
                // three results, 5, 3 and 9, in server order.
                for (int i = 2; i < components.length; i++)
                {
                    // replace null with empty string
                    String uniqueId = components[i];
                    if (uniqueId == null)
                        uniqueId = "";

                    uniqueId = StringUtils.trim(uniqueId);

                    MessageThreadResult messageThreadResult = new MessageThreadResult();
                    messageThreadResult.setUseUId(conditions.getUseUId());

                    if (messageThreadResult.getUseUId())
                    {
                        messageThreadResult.setUniqueId(uniqueId);
                    }

                    else
                    {
                        // Without UID mode, each token is parsed as an int sequence number.
                        messageThreadResult.setSequenceNumber(com.aspose.email.internal.system.IntParser.parse(uniqueId));
                    }

                    this.threadResults.addItem(messageThreadResult);
                }
            }
        }
    }

    /**
     * Returns the command's own list, which the next readResponse clears and refills.
     */
    public final List<MessageThreadResult> getThreadResults()
    {
        return this.threadResults;
    }
}
