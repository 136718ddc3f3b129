/*
 * Builds and sends an IMAP thread command and then parses the nested parenthesised thread list in
 * the reply into a tree of MessageThreadResult. The constructor refuses to build the command when
 * the folder does not report thread support. sendCommand writes, in order, the tag, an optional
 * UID prefix, the command name, an algorithm, a charset and the criteria. readResponse passes each
 * matching line to parseThread and readToken. These methods walk the line by recursive descent and
 * share one cursor held in a one-element int array.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ThreadSearchCommand extends ImapCommand {
    private final ThreadSearchConditions conditions;
    private final List<MessageThreadResult> results = new List<MessageThreadResult>();

    public ThreadSearchCommand(ImapContext context, ThreadSearchConditions searchConditions) {
        super(StringDecoder.decode(new byte[]{}), context);

        // A null support flag counts as unsupported. Because the check is in the constructor, no
        // command object exists for such a folder.
        if (getFolder().getThreadSupported() == null || !getFolder().getThreadSupported().booleanValue()) {
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ConstantStrings2.THREAD_EXTENSION);
        }

        // Null conditions are replaced by defaults, so later reads of conditions never see null.
        this.conditions = (searchConditions != null) ? searchConditions : new ThreadSearchConditions();
    }

    //#region ImapCommand members

    @Override
    public void sendCommand() {
        ByteWriter writer = new ByteWriter();
        writer.writeString(getTag());
        writer.writeChar(' ');
        // The prefix is written only when results should carry unique ids instead of sequence
        // numbers.
        if (this.conditions.getUseUId()) {
            writer.writeString(StringDecoder.decode(new byte[]{}));
        }
        writer.writeString(getCommandName());
        writer.writeChar(' ');

        List<String> algorithms = new List<String>(Array.toGenericList(getFolder().getThreadAlgorithms()));

        String algorithm = this.conditions.getAlgorithm() == null ? "" : this.conditions.getAlgorithm();
        // The requested algorithm is used only when it is non-blank and the folder advertises it;
        // otherwise the folder's first algorithm is used. For example, a request for REFERENCES on
        // a folder listing only ORDEREDSUBJECT sends ORDEREDSUBJECT. If the folder advertises
        // none, the command fails here.
        if (StringUtils.trim(algorithm).length() > 0 && algorithms.containsItem(this.conditions.getAlgorithm())) {
            writer.writeString(this.conditions.getAlgorithm());
        } else if (algorithms.size() == 0) {
            throw new AsposeArgumentOutOfRangeException("Value '{0}' cann't be empty.", StringDecoder.decode(new byte[]{}));
        } else {
            writer.writeString(getFolder().getThreadAlgorithms()[0]);
        }
        writer.writeChar(' ');

        String charset = this.conditions.getCharset() == null ? "" : this.conditions.getCharset();
        // A blank charset falls back to the charset name of the settings' encoding.
        writer.writeString(StringUtils.trim(charset).length() > 0
                ? this.conditions.getCharset()
                : getSettings().getEncoding().getCharsetName()).writeChar(' ');

        // The criteria add text first and then the since date. If both are blank, a default
        // criterion is sent instead.
        String criteria = "";
        String text = this.conditions.getText() == null ? "" : this.conditions.getText();
        if (StringUtils.trim(text).length() > 0) {
            criteria = StringUtils.concat(criteria,
                    StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{this.conditions.getText()}));
        }
        if (this.conditions.getSince() != null) {
            criteria = StringUtils.concat(criteria,
                    StringUtils.concatAll(new String[]{StringDecoder.decode(new byte[]{}),
                            this.conditions.getSinceDate().toString(StringDecoder.decode(new byte[]{}),
                                    com.aspose.email.internal.globalization.DefaultCharset.getInstance())}));
        }

        if (criteria == null) {
            criteria = "";
        }
        if (StringUtils.trim(criteria).length() == 0) {
            criteria = StringDecoder.decode(new byte[]{});
        }
        // Trimming removes any separator left at the start by the concatenation.
        writer.writeString(StringUtils.trim(criteria));

        writer.writeBytes(lineEnding);
        getConnection().write(writer.toByteArray());

        // The sent flag is set only after the bytes have been written to the connection.
        setSent(true);
    }

    @Override
    public void readResponse() {
        super.readResponse();
        // The list is cleared so that reading again replaces earlier results instead of appending
        // to them.
        this.results.clear();

        for (ImapResponse resp : getResponses()) {
            // Only single-part responses that carry the expected prefix are parsed. The first
            // eight characters are removed before the thread list is read.
            if (resp.getSize() == 1 && StringUtils.startsWith(resp.getResponse(), StringDecoder.decode(new byte[]{}))) {
                // Skip the leading response prefix before the thread list.
                String line = StringUtils.trim(StringUtils.remove(resp.getResponse(), 0, 8));

                // Each pass parses one top-level thread. parseThread moves the shared cursor in
                // position[0], and the loop goes on while the cursor sits on '(' or a space.
                for (int index = 0; isThreadStart(line, index); ) {
                    int[] position = new int[]{index};
                    parseThread(line, position, this.results, null);
                    index = position[0];
                }
            }
        }
    }

    //#endregion

    private boolean parseThread(String line, int[] position, List<MessageThreadResult> messages, MessageThreadResult parentResult) {
        // One-element arrays act as out-parameters. readToken fills them with the character that
        // stopped it and the text it read.
        char[] c = new char[]{0};
        String[] token = new String[]{null};

        boolean tokenRead = readToken(line, position, c, token);
        // A stop character of 0 means the end of the line was reached, so nothing is added.
        if (c[0] == 0)
            return false;
        // A leading '(' or space is consumed, and then a token is read. A space followed directly
        // by '(' opens a nested group, so that parenthesis is consumed too. For example, "(3 6 (4
        // 23)(44 7))" yields 3 with child 6, and 6 has children 4 (with child 23) and 44 (with
        // child 7).
        boolean leftParentheses = line.charAt(position[0]) == '(';
        boolean space = line.charAt(position[0]) == ' ';
        if (space || leftParentheses) {
            position[0]++;

            tokenRead = readToken(line, position, c, token);
            if (space && !tokenRead && c[0] == '(') {
                leftParentheses = true;
                position[0]++;

                tokenRead = readToken(line, position, c, token);
            }
        }

        // Top-level nodes go into the results list and nested ones go into their parent's
        // children. A node is added even when no token was read, and its id is then left unset.
        MessageThreadResult message = new MessageThreadResult();
        message.setParent(parentResult);
        message.setUseUId(this.conditions.getUseUId());

        (parentResult != null ? parentResult.getChildMessagesList() : messages).addItem(message);
        if (tokenRead) {
            // The token becomes the unique id, or a sequence number through GenderConverter.parse,
            // matching the UID choice made in sendCommand.
            if (this.conditions.getUseUId()) {
                message.setUniqueId(token[0]);
            } else {
                message.setSequenceNumber(GenderConverter.parse(token[0]));
            }
        }
        // Every following '(' or space starts a child of this node. So a run like "3 6 4" nests
        // each number under the one before it.
        while (isThreadStart(line, position[0])) {
            parseThread(line, position, messages, message);
        }
        // The closing ')' is consumed only by the call that consumed the matching '('.
        if (leftParentheses) {
            position[0]++;
        }

        return true;
    }

    private boolean isThreadStart(String line, int position) {
        // The bounds check comes first, so charAt is never called past the end of the line.
        return position < line.length() && (line.charAt(position) == '(' || line.charAt(position) == ' ');
    }

    /**
     * Collects characters up to a delimiter but does not consume the delimiter. It returns true
     * only for a non-empty token. For example, "12)" gives token "12", stop character ')', and the
     * cursor left on ')'.
     */
    private boolean readToken(String line, int[] position, char[] stoppedBy, String[] token) {
        TextBuilder str = new TextBuilder();

        while (position[0] < line.length()) {
            char ch = line.charAt(position[0]);

            switch (ch) {
                case '(':
                case ')':
                case '\r':
                case '\n':
                case ' ':
                case (char) 0:
                    stoppedBy[0] = ch;
                    token[0] = str.toString();

                    return str.length() > 0;

                default:
                    str.append(ch);
                    position[0]++;
                    break;
            }
        }

        // At the end of the line the stop character is reported as 0, which parseThread treats as
        // having nothing more to read.
        stoppedBy[0] = (char) 0;
        token[0] = str.toString();

        return str.length() > 0;
    }

    /**
     * Returns the live list, which the next readResponse call clears and refills.
     */
    public final List<MessageThreadResult> getResults() {
        return this.results;
    }


}
