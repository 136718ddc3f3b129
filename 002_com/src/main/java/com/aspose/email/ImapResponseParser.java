/*
 * Splits a response string into tokens, treating parentheses, square brackets, spaces, CR and LF
 * as separators, and keeping a double-quoted run as one token with its quotes removed. It works as
 * a cursor: hasNext finds the next token and moves the bounds, and nextToken reads those bounds.
 * Each true hasNext must therefore be followed by one nextToken, and calling hasNext twice skips a
 * token.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ImapResponseParser extends Object implements IGenericEnumerator
{
    final String text;
    private int tokenStart = 0;
    private int tokenEnd = 0;

    public ImapResponseParser(String responseText)
    {
        this.text = responseText;
    }

    /**
     * Fills tokens from index 0, so the array needs room for count entries. Returns how many
     * tokens were read, which is fewer than count when the text runs out.
     */
    public int readTokens(int count, String[] tokens)
    {
        int i = 0;
        while (count > 0 && this.hasNext())
        {
            tokens[i] = this.nextToken();
            count--;
            i++;
        }
        return i;
    }

    private boolean isDelimiter(char ch)
    {
        switch (ch)
        {
            case '(':
            case ')':
            case '[':
            case ']':
            case ' ':
            case '\r':
            case '\n':
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasNext()
    {
        // Trace for "* OK [READ-WRITE]": the first call yields "*" (0..1), the next skips the
        // space and yields "OK" (2..4), and the third skips the space and "[" and yields
        // "READ-WRITE", stopping at "]".
        tokenStart = tokenEnd++;

        while (tokenStart < text.length())
        {
            if (isDelimiter(text.charAt(tokenStart)))
                tokenStart++;
            else
            {
                tokenEnd = tokenStart + 1;

                // Separators inside quotes stay in the token. An unclosed quote runs to the end of
                // the text.
                if (text.charAt(tokenStart) == '\"')
                {
                    while (tokenEnd < text.length())
                    {
                        if (text.charAt(tokenEnd) == '\"')
                        {
                            tokenEnd++;
                            break;
                        }
                        else
                        {
                            tokenEnd++;
                        }
                    }
                }
                else
                {
                    while (tokenEnd < text.length() && !isDelimiter(text.charAt(tokenEnd)))
                    {
                        tokenEnd++;
                    }
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void reset()
    {
        tokenStart = 0;
        tokenEnd = 0;
    }

    public String nextToken()
    {
        String token = StringUtils.substring(text, tokenStart, tokenEnd - tokenStart);
        // Strips the quotes only when both the first and last characters are quotes, so "a b" in
        // quotes becomes a b.
        if (token.length() >= 2 && token.charAt(0) == '\"' && token.charAt(token.length() - 1) == '\"')
        {
            return StringUtils.substring(token, 1, token.length() - 2);
        }
        return token;
    }

    /**
     * Returns the next element in the iteration.
     */
    @Override
    public Object next()
    {
        return nextToken();
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void dispose()
    {
        //Nothing to do
    }

}
