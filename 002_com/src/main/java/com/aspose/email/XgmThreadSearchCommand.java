/*
 * Requests the messages of one XGM conversation and collects the returned identifiers into a flat
 * result list. The constructor requires folder support for XGM and a non-null conversation id.
 * sendCommand writes, in order, the tag, an optional UID prefix, the command name, the
 * conversation id and optional since and text clauses. readResponse turns each space-separated
 * token after the first two into one MessageThreadResult.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

class XgmThreadSearchCommand extends ImapCommand {
    private final XGMThreadSearchConditions conditions;
    private final List<MessageThreadResult> results = new List<>();

    public XgmThreadSearchCommand(ImapContext context, XGMThreadSearchConditions searchConditions) {
        super(StringDecoder.decode(new byte[]{}), context);

        // A null support flag counts as unsupported, so the command cannot be built for such a
        // folder.
        if (getFolder().getXgmSupported() == null || !getFolder().getXgmSupported().booleanValue()) {
            throw new AsposeNotSupportedException("Operation '{0}' is not supported", getCommandName());
        }
        // A conversation id is required, because it is written straight into the request.
        if (searchConditions.getConversationId() == null) {
            throw new AsposeArgumentException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }

        this.conditions = searchConditions;
    }

    //#region ImapCommand members

    @Override
    public void sendCommand() {
        ByteWriter writer = new ByteWriter();

        // The sent flag stays false while writing. It becomes true only after the bytes are
        // written and responseEvent has been reset.
        setSent(false);

        writer.writeString(getTag());
        writer.writeChar(' ');
        if (this.conditions.getUseUId()) {
            writer.writeString(StringDecoder.decode(new byte[]{}));
        }
        writer.writeString(getCommandName());
        writer.writeString(StringDecoder.decode(new byte[]{}));
        writer.writeString(this.conditions.getConversationId());

        // The since date is added only when one is set, formatted with the DefaultCharset
        // instance.
        if (this.conditions.getSinceDate() != null) {
            String since = StringUtils.concatAll(new String[]{StringDecoder.decode(new byte[]{}),
                    this.conditions.getSinceDate().toString(StringDecoder.decode(new byte[]{}),
                            com.aspose.email.internal.globalization.DefaultCharset.getInstance())});
            writer.writeString(since);
        }

        String text = this.conditions.getText() == null ? "" : this.conditions.getText();
        if (StringUtils.trim(text).length() > 0) {
            writer.writeFormat(StringDecoder.decode(new byte[]{}), this.conditions.getText())
                    .writeBytes(lineEnding);
        }
        writer.writeBytes(lineEnding);
        getConnection().write(writer.toByteArray());

        responseEvent.reset();

        setSent(true);
    }

    @Override
    public void readResponse() {
        super.readResponse();

        // The list is cleared so that reading again replaces earlier results instead of appending
        // to them.
        this.results.clear();

        for (ImapResponse resp : getResponses()) {
            if (resp.getSize() == 1 && StringUtils.startsWith(resp.getResponse(), StringDecoder.decode(new byte[]{}))) {
                String[] tokens = StringUtils.split(resp.getResponse(), ' ');
                // The first two tokens belong to the response prefix. For a line of five tokens,
                // tokens 2, 3 and 4 each become one result, in server order and with no parent.
                for (int index = 2; index < tokens.length; index++) {
                    String mark = tokens[index];
                    // A null token is treated as empty before trimming.
                    if (mark == null) {
                        mark = "";
                    }
                    mark = StringUtils.trim(mark);
                    MessageThreadResult result = new MessageThreadResult();
                    result.setUseUId(this.conditions.getUseUId());

                    // The trimmed token is stored as a unique id, or as a sequence number through
                    // GenderConverter.parse, following the UID choice.
                    if (result.getUseUId()) {
                        result.setUniqueId(mark);
                    } else {
                        result.setSequenceNumber(GenderConverter.parse(mark));
                    }
                    results.addItem(result);
                }
            }
        }
    }

    //#endregion

    public final List<MessageThreadResult> getResults() {
        // Returns the live list, which the next readResponse call clears and refills.
        return this.results;
    }
}
