package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A token of an address header as MailboxListValidator splits it: text (0), a quoted pair (1),
 * or the tokens of a quoted string (2), a comment (3), an angle address (4), a domain literal (5),
 * a mailbox (6) or a group (7).
 */
class AddressToken
{
    private final int type;
    private final String value;
    private final List<AddressToken> tokens;

    AddressToken(int type, String value)
    {
        this.type = type;
        this.value = value;
        this.tokens = null;
    }

    AddressToken(int type, List<AddressToken> tokens)
    {
        this.type = type;
        this.value = null;
        this.tokens = tokens;
    }

    int getType()
    {
        return type;
    }

    /**
     * The token's text; for a token of tokens, the text they make together.
     */
    String getValue()
    {
        return value != null ? value : toString();
    }

    @Override
    public String toString()
    {
        if (tokens == null)
        {
            return value;
        }
        StringBuilder text = new StringBuilder();
        for (AddressToken token : tokens)
        {
            if (text.length() > 0 && token.getType() != 1)
            {
                text.append(' ');
            }
            text.append(token.toString());
        }
        switch (type)
        {
            case 2:
                return "\"" + text + "\"";
            case 3:
                return "(" + text + ")";
            case 4:
                return "<" + text + ">";
            case 5:
                return "[" + text + "]";
            default:
                return text.toString();
        }
    }
}
