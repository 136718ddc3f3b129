/*
 * Sends one IMAP command whose body is split into items, writing one item per sendCommand call,
 * and gathers numbers from the replies. Items are pushed in reverse so that pops yield them in the
 * order given. Raw byte items go out as they are, while the first text item also carries the tag,
 * command name and optional prefixes.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ItemStack;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

class UidFetchCommand extends ImapCommand {
    private final ItemStack<QueryBuilder> pendingItems;
    private final List<Long> uids;
    private volatile boolean headerSent;

    public UidFetchCommand(ImapContext imapContext, QueryBuilder[] items) {
        super(StringDecoder.decode(new byte[]{}), imapContext);
        this.pendingItems = new ItemStack<>();
        this.uids = new List<>();
        for (int i = items.length - 1; i >= 0; i--) {
            this.pendingItems.push(items[i]);
        }
    }

    /**
     * The event is reset only while more than one item remains, so the final wait leaves it set.
     * When the next item to send is raw bytes, a first response with a non-zero getSize is raised
     * as ImapException.
     */
    @Override
    public void waitForResponse() {
        responseEvent.waitOne();
        if (this.pendingItems.size() > 1) {
            responseEvent.reset();
        }
        if (CastHelper.isInstanceOf(this.pendingItems.peek(), EncodedBytes.class)) {
            ImapResponse response = getResponses()[0];
            if (response.getSize() != 0) {
                throw new ImapException(response.getResponse());
            }
        }
    }

    @Override
    public void sendCommand() {
        QueryBuilder item = this.pendingItems.pop();
        ByteWriter byteWriter = new ByteWriter();
        EncodedBytes encodedBytes = CastHelper.tryCast(item, EncodedBytes.class);
        if (encodedBytes != null) {
            byteWriter.writeBytes(encodedBytes.getData());
            byteWriter.writeBytes(lineEnding);
        } else {
            // headerSent puts the tag and command name ahead of the first text item only; later
            // text items go out as bare lines.
            if (!headerSent) {
                byteWriter.writeString(getTag());
                byteWriter.writeChar(' ');
                byteWriter.writeString(getCommandName());
                byteWriter.writeChar(' ');
                // hasCapability returns a Boolean that may be null, so it is checked before being
                // unboxed to avoid a NullPointerException.
                if (getFolder().hasCapability(ImapExtensionNames.ESEARCH) != null && getFolder().hasCapability(ImapExtensionNames.ESEARCH) && !StringUtils.isNullOrEmpty(item.getValue())) {
                    byteWriter.writeFormat(StringDecoder.decode(new byte[]{}), item.getValue());
                }
                if (item.getCodec() != null) {
                    byteWriter.writeString(StringDecoder.decode(new byte[]{}));
                    byteWriter.writeString(StringUtils.normalize(item.getCodec().getCharsetName()));
                    byteWriter.writeChar(' ');
                }
                headerSent = true;
            }
            byteWriter.writeString(item.getText().toString());
            byteWriter.writeBytes(lineEnding);
        }
        getConnection().write(byteWriter.toByteArray());
        // The command counts as sent only after its last item has been written.
        if (this.pendingItems.size() == 0) {
            setSent(true);
        }
    }

    /**
     * Returns the live list, which keeps gathering numbers across every readResponse call and is
     * never cleared.
     */
    public final List<Long> getUids() {
        return this.uids;
    }

    @Override
    public void readResponse() {
        super.readResponse();
        ImapResponse[] responses = getResponses();
        int length = responses.length;
        int i = 0;
        while (i < length) {
            // Only responses whose getSize is 1 are read for numbers; all others are skipped.
            switch (responses[i].getSize()) {
                case 1:
                    ImapTokenEnumerator tokens = responses[i].tokenize();
                    // skip the two leading tokens
                    tokens.hasNext();
                    tokens.hasNext();
                    while (tokens.hasNext()) {
                        int[] parsed = new int[]{0};
                        // Tokens that fail to parse are dropped, and each parsed int is widened to
                        // a long.
                        boolean ok = GenderConverter.tryParse(tokens.getToken(), parsed);
                        int value = parsed[0];
                        if (ok) {
                            this.uids.addItem(Long.valueOf((long) value));
                        }
                    }
                    break;
                default:
                    break;
            }
            i++;
        }
    }
}
