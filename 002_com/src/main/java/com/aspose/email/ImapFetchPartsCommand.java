/*
 * Builds a fetch request for a list of requested items and collects the bytes that come back as
 * memory streams. The four constructors each store either integers or strings, which getArguments
 * joins with commas into one fixed argument format. readResponse turns each kind-1 response into a
 * stream, and getStreams returns them in response order. Some labels and sequence numbers raise an
 * ImapException instead.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapFetchPartsCommand extends ImapCommand {

    private static final String commandFormat = StringDecoder.decode(new byte[]{});
    private final List<Stream> fetchedStreams = new List<Stream>();
    private final List requestedItems;

    /**
     * Initializes a new instance of the {@link ImapFetchPartsCommand} class.
     *
     * @param owner The session instance
     * @param parts MIME sections that must be fetched
     */
    public ImapFetchPartsCommand(ImapContext owner, boolean dummy, int... parts) {
        super(StringDecoder.decode(new byte[]{}), owner);
        // The int values are boxed and copied into a list, so later changes to the caller's array
        // do not alter the request.
        this.requestedItems = new List<>(Array.toGenericList(Array.boxing(parts)));
    }

    public ImapFetchPartsCommand(ImapContext owner, IGenericEnumerable<Integer> items, boolean dummy) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this.requestedItems = new List<>(items);
    }

    public ImapFetchPartsCommand(ImapContext owner, int notes, String... names) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this.requestedItems = new List<>(Array.toGenericList(names));
    }

    public ImapFetchPartsCommand(ImapContext owner, IGenericEnumerable<String> items, int notes) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this.requestedItems = new List<>(items);
    }

    public final Stream[] getStreams() {
        return fetchedStreams.toArray(new Stream[]{});
    }

    @Override
    public String getArguments() {
        final TextBuilder requestBuilder = new TextBuilder();
        // Items are joined with commas and no spaces; for example, parts 1, 2 and 3 become "1,2,3"
        // before formatting.
        for (Object item : this.requestedItems) {
            if (requestBuilder.length() > 0) {
                requestBuilder.append(",");
            }
            requestBuilder.append(item);
        }
        return StringUtils.format(ImapFetchPartsCommand.commandFormat, requestBuilder);
    }

    @Override
    public void readResponse() {
        for (int index = 0; index < getResponses().length; index++) {
            final ImapResponse response = getResponses()[index];
            // A response with no parts contributes an empty stream rather than being skipped, so
            // getStreams keeps one entry per kind-1 response.
            final byte[] bytesRead = response.getParts().size() > 0
                    ? (byte[]) response.getParts().get_Item(0)
                    : new byte[]{};
            switch (response.getSize()) {
                case 1:
                    // Leading and trailing '*', spaces, tabs, CR and LF are trimmed from the label
                    // before comparing, so "* OK\r\n" is compared as "OK".
                    if (StringUtils.compare(StringUtils.trim(response.getLabel(), (char) 42, ' ', (char) (byte) 9, (char) (byte) 13, (char) (byte) 10), StringDecoder.decode(new byte[]{}), (short) 3) == 0) {
                        throw new ImapException(response.getSequenceNumber(), response.getLabel());
                    }
                    fetchedStreams.addItem(new MemoryStream(bytesRead));
                    break;
                case 2:
                    // Kind-2 responses with sequence number 4 or 2 abort with an ImapException;
                    // any other kind-2 response is ignored.
                    if ((response.getSequenceNumber() == 4) || (response.getSequenceNumber() == 2)) {
                        throw new ImapException(response.getSequenceNumber(), response.getLabel());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
