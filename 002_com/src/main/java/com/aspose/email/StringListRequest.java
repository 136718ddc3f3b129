/*
 * IMAP command whose arguments are the given strings joined by single spaces. Its result is the
 * third space-separated field of each single-line untagged response that starts with the expected
 * prefix.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class StringListRequest extends ImapCommand {
    private final IGenericEnumerable<String> values;

    public StringListRequest(ImapContext context, IGenericEnumerable<String> items) {
        super(StringDecoder.decode(new byte[]{}), context);
        this.values = items;
    }

    @Override
    public String getArguments() {
        TextBuilder builder = new TextBuilder();
        for (String value : values) {
            // A separator goes in only once the builder holds text, so ["A", "B"] becomes "A B"
            // with no leading space.
            builder.append(builder.length() > 0 ? " " : "").append(value);
        }
        return builder.toString();
    }

    @Override
    public void readResponse() {
        super.readResponse();
        List<String> items = new List<String>();
        for (ImapResponse untaggedResponse : getUntaggedResponses()) {
            // Responses made of more than one line, or without the expected prefix, are skipped.
            if (untaggedResponse.getSize() != (int) 1 ||
                    !StringUtils.startsWith(untaggedResponse.getResponse(), StringDecoder.decode(new byte[]{})))
                continue;

            String[] pieces = StringUtils.split(untaggedResponse.getResponse(), ' ');
            // Lines with fewer than three fields are ignored; "a b c d" contributes "c".
            if (pieces.length >= 3)
                items.addItem(pieces[2]);
        }
        // The result is an empty array when no response matched.
        setResult(items.toArray(new String[0]));
    }
}
