/*
 * Splits a raw IMAP response line into tokens. tokenStart and tokenEnd mark the current token as a
 * half-open span of the response. hasNext advances that span past delimiters to the next quoted or
 * plain token, and nextParenthesizedList instead selects a whole balanced list. getToken, next and
 * isNil only read the current span, so each step needs a call to hasNext or nextParenthesizedList
 * first. reset returns the span to the start of the response.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.concurrent.atomic.AtomicInteger;

class ImapTokenEnumerator implements IGenericEnumerator
{
    /**
     * Both start at 0, so the first hasNext scans from the beginning of the response.
     */
    private final AtomicInteger tokenStart = new AtomicInteger(0);
    private final AtomicInteger tokenEnd = new AtomicInteger(0);
    private final String response;

    public ImapTokenEnumerator(String response)
    {
        this.response = response;
    }

    public final String getToken()
    {
        // StringUtils.substring here takes a start and a length. A token wrapped in quotes, such
        // as "ab" (length 4), yields substring(1, 2), which is ab, with the decoded sequence
        // replaced by a bare quote. A token wrapped in parentheses is stripped the same way.
        String token = StringUtils.substring(response, tokenStart.get(), tokenEnd.get() - tokenStart.get());

        if ((token.length() > 1) && (token.charAt(0) == '"') && (token.charAt(token.length() - 1) == '"'))
            return StringUtils.replace(StringUtils.substring(token, 1, token.length() - 2), StringDecoder.decode(new byte[]{}), "\"");

        if ((token.length() > 1) && (token.charAt(0) == '(') && (token.charAt(token.length() - 1) == ')'))
            return StringUtils.substring(token, 1, token.length() - 2);

        return token;
    }

    public final boolean isNil()
    {
        // Compares the raw span, before any quotes or parentheses are stripped, with a decoded
        // constant.
        return StringUtils.areEqual(StringUtils.substring(response, tokenStart.get(), tokenEnd.get() - tokenStart.get()), StringDecoder.decode(new byte[]{}));
    }

    public final String readToken()
    {
        // If no token remains, the slot stays null and null is returned.
        String[] tokens = new String[1];

        readTokens(tokens.length, tokens);
        return tokens[0];
    }

    public final int readTokens(int count, String[] tokens)
    {
        Preconditions.requireNonNull(tokens, StringDecoder.decode(new byte[]{}));

        // Fills tokens from index 0 and stops when count is used up or hasNext fails. It returns
        // how many tokens were read, and tokens must hold at least count entries.
        int i = 0;
        while (count > 0 && hasNext())
        {
            tokens[i] = getToken();
            count--;
            i++;
        }

        return i;
    }

    @Override
    public final boolean hasNext()
    {
        // The new token begins where the previous one ended. Delimiters are then skipped, and
        // running off the end returns false.
        tokenStart.set(tokenEnd.getAndIncrement());

        while (tokenStart.get() < response.length() && isDelimiter(response.charAt(tokenStart.get()))) {
            tokenStart.incrementAndGet();
        }

        if (tokenStart.get() >= response.length())
            return false;

        tokenEnd.set(tokenStart.get());

        // quoted token: scan to the closing quote that is not escaped
        if (response.charAt(tokenStart.get()) == '"') {
            // For the response "a\"b" x, the search finds the quote at 3, which is preceded by one
            // backslash and so is escaped. It then finds the quote at 5, and the end moves one
            // past it to 6. A missing closing quote makes the token run to the end of the
            // response.
            do {
                tokenEnd.set(StringUtils.indexOf(response, '"', tokenEnd.get() + 1));
            } while (tokenEnd.get() > 0 && isEscapedQuote(response, tokenEnd.get()));

            if (tokenEnd.get() < 0)
                tokenEnd.set(response.length());
            else
                tokenEnd.incrementAndGet();
            return true;
        }

        char[] delimiters = {};
        // A plain token ends at the first position indexOfAny finds after its first character, or
        // at the end of the response if there is none.
        tokenEnd.set(StringUtils.indexOfAny(response, delimiters, tokenEnd.get() + 1));
        if (tokenEnd.get() < 0)
            tokenEnd.set(response.length());
        return true;
    }

    // selects the next parenthesized list, including nested lists, as the current token
    public final boolean nextParenthesizedList() {

        // Skips delimiters other than '(' from the end of the current token. It returns false
        // without moving the span unless a '(' is found and balanced before the response ends.
        int start = 0;

        for (start = tokenEnd.get(); start < response.length(); start++) {
            if (isDelimiter(response.charAt(start)) && response.charAt(start) != '(')
                continue;
            else
                break;
        }

        if (start < response.length() && response.charAt(start) == '(') {
            int count = 1;
            int i = start + 1;
            boolean findNewLine = true;

            char[] delimiters = {};

            // count is the nesting depth. Outside quotes, each '(' found raises it and each ')'
            // lowers it. An unescaped quote switches between scanning for list characters and
            // scanning only for the closing quote, so parentheses inside quoted text are not
            // counted.
            while (count > 0) {
                if (i >= response.length())
                    return false;

                int limit = findNewLine ? StringUtils.indexOfAny(response, delimiters, i) : StringUtils.indexOf(response, '"', i);

                if (limit < 0)
                    return false;

                switch (response.charAt(limit)) {
                    case '"':
                        if (!isEscapedQuote(response, limit))
                            findNewLine = !findNewLine;
                        break;
                    case '(':
                        count++;
                        break;
                    case ')':
                        count--;
                        break;
                }

                i = limit + 1;
            }

            // The span includes both outer parentheses, so getToken then returns the list's inner
            // text.
            tokenStart.set(start);
            tokenEnd.set(i);

            return true;
        }

        return false;
    }

    @Override
    public final void reset()
    {
        tokenStart.set(0);
        tokenEnd.set(0);
    }

    @Override
    public final void dispose() {}

    /**
     * The quote is not a delimiter here, so hasNext stops on it and reads a quoted token.
     */
    private boolean isDelimiter(char ch)
    {
        switch (ch)
        {
            case ')':
            case '(':
            case '[':
            case ']':
            case '\r':
            case '\n':
            case ' ':
                return true;
            default:
                return false;
        }
    }

    private static boolean isEscapedQuote(String text, int i)
    {
        if (text.charAt(i) != '"')
            throw new ImapException("Error in processing.");

        if (text.charAt(i - 1) != '\\')
            return false;

        int count = 1;

        // Counts the run of backslashes just before the quote. An odd count means the quote is
        // escaped: for a\"b it is 1, so the quote is escaped, and for a\\"b it is 2, so it is not.
        for (int j = i - 2; (text.charAt(j) == '\\') && (j > 0); j--) {
            count++;
        }

        return count % 2 != 0;
    }

	@Override
	public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next()
	{
	    // Does not advance. It returns the same token until hasNext or nextParenthesizedList moves
	    // the span.
	    return getToken();
	}
}
