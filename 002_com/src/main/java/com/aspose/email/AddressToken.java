package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * A token of a mailbox list as {@link MailboxListValidator} reads it: 0 text, 1 quoted pair,
 * 2 quoted string, 3 comment, 4 angle address, 5 domain literal, 6 mailbox, 7 group; the last
 * kinds hold the tokens they are made of.
 */
class AddressToken
{
    private final int type;
    private final String value;
    private final IGenericList<AddressToken> tokens;

    AddressToken(int type, String value)
    {
        this.type = type;
        this.value = value;
        this.tokens = null;
    }

    AddressToken(int type, IGenericList<AddressToken> tokens)
    {
        this.type = type;
        this.value = null;
        this.tokens = tokens;
    }

    final int getType()
    {
        return type;
    }

    final String getValue()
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
        StringBuilder sb = new StringBuilder();
        for (AddressToken token : tokens)
        {
            if (sb.length() > 0)
            {
                sb.append(' ');
            }
            sb.append(token.toString());
        }
        switch (type)
        {
            case 2:
                return "\"" + sb + "\"";
            case 4:
                return "<" + sb + ">";
            case 5:
                return "[" + sb + "]";
            default:
                return sb.toString();
        }
    }
}
