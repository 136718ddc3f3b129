package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// Command with two mailbox name arguments.
/// </summary>
class FormattedTask extends ImapCommand {
    private final String firstArgument;
    private final String secondArgument;

    /// <summary>
    /// Initializes a new instance of the FormattedTask class.
    /// </summary>
    /// <param name="context">The ImapContext.</param>
    public FormattedTask(ImapContext context, String quotedRoot, String formattedLetterboxName) {
        super(StringDecoder.decode(new byte[]{}), context);
        firstArgument = quotedRoot;
        secondArgument = formattedLetterboxName;
    }

    @Override
    public String getArguments() {
        return StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[]{ImapQuoteHelper.encodeMailboxName(firstArgument),
                        ImapQuoteHelper.encodeMailboxName(secondArgument)});
    }
}
