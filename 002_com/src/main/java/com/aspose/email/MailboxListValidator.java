/*
 * Checks an address header value, either one mailbox or a list of mailboxes, and returns null when
 * it is valid or an error message when it is not. Raw text goes through three stages in a fixed
 * order: tokenize splits it into typed AddressToken items, extractAngleAddresses folds each <...>
 * section into one type 4 token, and checkMailboxes splits the result on ',', ';' and ':' into
 * mailboxes and groups. Each mailbox then passes down through checkMailbox, checkAddrSpec or
 * checkPhrase, checkLocalPart and checkDomain, and finally checkAtom. Every check reports failure
 * by throwing FormatException, which validateHeader turns into its return value. The class keeps
 * no state besides two static character tables read by the trims and atom checks.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/**
 * Stateless helper: every member is static, and the only shared data are the two read-only
 * character tables below.
 */
class MailboxListValidator
{
    /**
     * Characters that checkAtom rejects anywhere inside an atom.
     */
    private static final char[] forbiddenChars = new char[] {};
    /**
     * Set passed to every trim call in this class, so it decides which surrounding characters are
     * stripped from each text fragment before that fragment becomes a token.
     */
    private static final char[] whitespaceChars = new char[] {};

    /**
     * A second mailbox after the first separator makes checkMailboxes throw, so this returns that
     * error message instead of null.
     */
    static String validateSingleMailbox(String str)
    {
        return validateHeader(str, false);
    }

    static String validateMailboxList(String str)
    {
        return validateHeader(str, true);
    }

    /**
     * A null or empty argument throws ArgumentException. Input that is empty only after trimming
     * returns an "is empty" message instead, and any FormatException from the pipeline becomes the
     * returned message. Null means the header passed every check.
     */
    private static String validateHeader(String str, boolean allowMultipleMailboxes)
    {
        if (StringUtils.isNullOrEmpty(str))
            throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));

        // Trimming first keeps a whitespace-only value from reaching tokenize, which throws on
        // empty input instead of returning a message.
        String temp = StringUtils.trim(str, whitespaceChars);
        if (StringUtils.isNullOrEmpty(temp))
            return StringUtils.format("{0} header is empty.", new Object[] { ByteStringDecoder.decode(new byte[] {}) });

        try
        {
            // Order matters: extractAngleAddresses needs enclosed sections already collapsed by
            // tokenize, and checkMailboxes needs angle addresses collapsed into type 4 tokens so
            // that a ',' or ':' inside <...> is never read as a mailbox separator.
            checkMailboxes(extractAngleAddresses(tokenize(temp)), allowMultipleMailboxes);
        }
        catch (FormatException ex)
        {
            return ex.getMessage();
        }
        return null;
    }

    /**
     * Splits the token stream into mailboxes at ',' and ';' and into groups at ':' ... ';',
     * searching only type 0 (plain text) tokens for separators. A segment can start in the middle
     * of one text token and end in the middle of a later one, so the segment start is kept as a
     * token index plus a character offset. In single-mailbox mode the scan stops after the first
     * separator, and anything left over is an error.
     */
    private static void checkMailboxes(IGenericList<AddressToken> oTokens, boolean allowMultipleMailboxes)
    {
        if (oTokens == null) throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        // currentTokenEnd is the index of the token where the unconsumed segment starts, and
        // currentTokenStart is the character offset inside that token; 0 means the whole token is
        // still unconsumed.
        int currentTokenStart = 0;
        int currentTokenEnd = 0;
        int i = 0;
        // Offset of the last separator found in token i, so the next search in the same token
        // resumes just after it.
        int commaIndex = -1;
        char[] separators = new char[] { ',', ';', ':' };
        // Set when single-mailbox mode stops at the first separator; any remaining non-empty text
        // is then reported as a list.
        boolean lastMailboxListed = false;

        while (i < oTokens.size())
        {
            // Quoted, escaped and angle tokens cannot hold separators, so they are skipped here
            // but still lie between currentTokenEnd and i and are copied into the next mailbox.
            if (oTokens.get_Item(i).getType() != 0)
            {
                i++;
                continue;
            }
            commaIndex = StringUtils.indexOfAny(oTokens.get_Item(i).getValue(), separators, commaIndex + 1);
            if (commaIndex >= 0)
            {
                List<AddressToken> mailbox0 = new List<AddressToken>();
                // The segment began in an earlier token: take the tail of that start token after
                // the offset (only when the offset is past 0, otherwise the loop copies it whole),
                // then every token up to i, and continue at offset 0 of token i.
                if (currentTokenEnd < i)
                {
                    if (currentTokenStart > 0)
                    {
                        if (currentTokenStart < oTokens.get_Item(currentTokenEnd).getValue().length())
                        {
                            String s = StringUtils.trim(StringUtils.substring(
                                    oTokens.get_Item(currentTokenEnd).getValue(),
                                    currentTokenStart,
                                    oTokens.get_Item(currentTokenEnd).getValue().length() - currentTokenStart),
                                whitespaceChars);
                            if (!StringUtils.isNullOrEmpty(s))
                            {
                                mailbox0.addItem(new AddressToken(0, s));
                            }
                        }
                        currentTokenEnd++;
                    }
                    for (; currentTokenEnd < i; currentTokenEnd++)
                    {
                        mailbox0.addItem(oTokens.get_Item(currentTokenEnd));
                    }
                    currentTokenStart = 0;
                }
                // Adds the part of token i that lies before the separator. Example: for text
                // tokens "Bob, x" and " y@z, w" with a quoted token between them, the second ','
                // yields the mailbox [x, quoted token, y@z], built from the tail after offset 4,
                // the copied token and this piece.
                if (commaIndex > currentTokenStart)
                {
                    String s = StringUtils.trim(StringUtils.substring(
                            oTokens.get_Item(i).getValue(),
                            currentTokenStart,
                            commaIndex - currentTokenStart),
                        whitespaceChars);
                    if (!StringUtils.isNullOrEmpty(s))
                    {
                        mailbox0.addItem(new AddressToken(0, s));
                    }
                }

                // The separator decides the meaning of the collected tokens: before ':' they are a
                // group display name, and before ',' or ';' they are a complete mailbox.
                switch (oTokens.get_Item(i).getValue().charAt(commaIndex))
                {
                    case ':':
                        {
                            // The text before ':' is the group's display name and must pass as a
                            // phrase before its members are read.
                            checkPhrase(mailbox0);
                            currentTokenStart = commaIndex + 1;
                            currentTokenEnd = i;

                            // When ':' ends its token, the ';' search starts at the beginning of
                            // the next token rather than past the end of this one.
                            if (currentTokenStart == oTokens.get_Item(i).getValue().length())
                            {
                                currentTokenStart = 0;
                                commaIndex = -1;
                                i++;
                            }
                            boolean groupFinished = false;
                            while (i < oTokens.size())
                            {
                                if (oTokens.get_Item(i).getType() != 0)
                                {
                                    i++;
                                    continue;
                                }
                                // Only ';' ends a group; commas between members are left for the
                                // recursive checkMailboxes call to split.
                                commaIndex = StringUtils.indexOf(oTokens.get_Item(i).getValue(), ";", commaIndex + 1);
                                if (commaIndex >= 0)
                                {
                                    List<AddressToken> group = new List<AddressToken>();
                                    if (currentTokenEnd < i)
                                    {
                                        if (currentTokenStart > 0)
                                        {
                                            if (currentTokenStart < oTokens.get_Item(currentTokenEnd).getValue().length())
                                            {
                                                String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(currentTokenEnd).getValue(), currentTokenStart, oTokens.get_Item(currentTokenEnd).getValue().length() - currentTokenStart), whitespaceChars);
                                                if (!StringUtils.isNullOrEmpty(s))
                                                {
                                                    group.addItem(new AddressToken(0, s));
                                                }
                                            }
                                            currentTokenEnd++;
                                        }
                                        for (; currentTokenEnd < i; currentTokenEnd++)
                                        {
                                            group.addItem(oTokens.get_Item(currentTokenEnd));
                                        }
                                        currentTokenStart = 0;
                                    }
                                    if (commaIndex > currentTokenStart)
                                    {
                                        String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(i).getValue(), currentTokenStart, commaIndex - currentTokenStart), whitespaceChars);
                                        if (!StringUtils.isNullOrEmpty(s))
                                        {
                                            group.addItem(new AddressToken(0, s));
                                        }
                                    }
                                    // Group members are checked with multiple mailboxes allowed
                                    // even in single mode, and an empty group such as "name:;"
                                    // passes because nothing is collected.
                                    if (group.size() > 0) checkMailboxes(group, true);
                                    // Scanning resumes just after ';'; once control leaves the
                                    // switch the outer loop keeps searching the same token from
                                    // this offset.
                                    currentTokenStart = commaIndex + 1;
                                    groupFinished = true;
                                    break;
                                }
                                else
                                {
                                    i++;
                                }
                            }
                            // Tokens ran out before a ';' closed the group.
                            if (!groupFinished)
                            {
                                AddressToken marker = new AddressToken(7, mailbox0);
                                throw new FormatException(StringUtils.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.", new Object[] {}));
                            }
                            break;
                        }
                    case ',':
                    case ';':
                        {
                            // Move past the separator whether or not a mailbox was collected.
                            currentTokenStart = commaIndex + 1;
                            if (mailbox0.size() >= 1)
                            {
                                checkMailbox(mailbox0);
                            }
                            else
                            {
                                // An empty mailbox, as in ",," or a leading ',', is skipped
                                // without reaching the single-mailbox check below, so it never
                                // counts as the first mailbox.
                                continue;
                            }
                            break;
                        }
                    default:
                        break;
                }

                if (!allowMultipleMailboxes)
                {
                    lastMailboxListed = true;
                    break;
                }
            }
            else
            {
                i++;
            }
        }
        // Collects the final mailbox after the last separator, or the whole input when no
        // separator was found, the same way: the tail of the partly consumed start token, then
        // every later token.
        List<AddressToken> mailbox = new List<AddressToken>();
        if (currentTokenStart > 0)
        {
            if (currentTokenStart < oTokens.get_Item(currentTokenEnd).getValue().length())
            {
                String s = StringUtils.trim(StringUtils.substring(
                        oTokens.get_Item(currentTokenEnd).getValue(),
                        currentTokenStart,
                        oTokens.get_Item(currentTokenEnd).getValue().length() - currentTokenStart),
                    whitespaceChars);
                if (!StringUtils.isNullOrEmpty(s))
                {
                    mailbox.addItem(new AddressToken(0, s));
                }
            }
            currentTokenEnd++;
        }
        for (; currentTokenEnd < oTokens.size(); currentTokenEnd++)
        {
            mailbox.addItem(oTokens.get_Item(currentTokenEnd));
        }
        if (mailbox.size() > 0)
        {
            // Reached with lastMailboxListed false only when no separator stopped the scan, so in
            // single mode a lone mailbox is still validated here.
            if (allowMultipleMailboxes || !lastMailboxListed)
                checkMailbox(mailbox);
            else throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
        }
    }

    /**
     * Decides between a bare mailbox and the form "phrase <address>" by whether a type 4 token,
     * made by extractAngleAddresses, is present. An empty list passes.
     */
    private static void checkMailbox(List<AddressToken> oTokens)
    {
        if (oTokens == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        if (oTokens.size() < 1) return;

        int angleStart = oTokens.findIndex(new Predicate<AddressToken>()
        {
            @Override
            public boolean invoke(AddressToken token)
            {
                return token.getType() == 4;
            }
        });
        // Wrapper used only to render the whole mailbox text inside error messages.
        AddressToken mailboxToken = new AddressToken(6, oTokens);
        // Without angle brackets the tokens must be either an addr-spec or, failing that, a phrase
        // on its own, so a bare display name with no address is accepted. The message reports why
        // the phrase check failed.
        if (angleStart < 0)
        {
            {
                try
                {
                    checkAddrSpec(oTokens);
                }
                catch (FormatException ex)
                {
                    try
                    {
                        checkPhrase(oTokens);
                    }
                    catch (FormatException ex2)
                    {
                        throw new FormatException(StringUtils.format("{0} header contains invalid address \"{1}\": {2}",
                                new Object[] {
                                ByteStringDecoder.decode(new byte[] {}),
                                mailboxToken.toString(),
                                ex2.getMessage() }));
                    }
                }
            }
        }
        else
        {
            // Searches from the token after the angle address for one that is not type 3. The
            // search starts at index 1 or later, so a result of 0 or less can only mean nothing of
            // another type follows.
            int afterAngle = oTokens.findIndex(angleStart + 1, new Predicate<AddressToken>()
            {
                @Override
                public boolean invoke(AddressToken token)
                {
                    return token.getType() != 3;
                }
            });
            if (afterAngle <= 0)
            {
                {
                    // Everything before the angle address is the display name. With no tokens
                    // before it, checkPhrase loops zero times and the mailbox passes.
                    List<AddressToken> phrase = new List<AddressToken>();
                    for (int j = 0; j < angleStart; j++)
                    {
                        phrase.addItem(oTokens.get_Item(j));
                    }
                    checkPhrase(phrase);
                }
            }
            else
            {
                throw new FormatException(StringUtils.format("{0} header contains invalid address \"{1}\": {2}",
                        new Object[] {
                        ByteStringDecoder.decode(new byte[] {}),
                        mailboxToken.toString(),
                        "phrase can't be placed after global address." }));
            }
        }
    }

    /**
     * A phrase may contain text, quoted (type 2) and type 3 tokens; any other type, such as an
     * escaped pair or an angle address, is rejected.
     */
    private static void checkPhrase(List<AddressToken> oTokens)
    {
        if (oTokens == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        for (AddressToken token : oTokens)
        {
            switch (token.getType())
            {
                case 0:
                    // Spaces are turned into '_' before the atom check because checkAtom rejects
                    // spaces, and a phrase may be several words joined by spaces.
                    checkAtom(StringUtils.replace(token.getValue(), ' ', '_'));
                    break;
                case 3:
                case 2:
                    break;
                default:
                    AddressToken mailboxToken = new AddressToken(7, oTokens);
                    throw new FormatException(StringUtils.format("{0} address contains invalid phrase \"{1}\".", new Object[] { ByteStringDecoder.decode(new byte[] {}), mailboxToken.toString() }));
            }
        }
    }

    /**
     * Splits the raw header at special characters. Text between them is trimmed and emitted as
     * type 0 tokens, and each special character is handled in place: escapes become type 1 tokens,
     * quoted, '(' and '[' sections are read by readEnclosed, and stray closers are errors.
     * startIndex always marks the first character not yet consumed.
     */
    private static List<AddressToken> tokenize(String mailboxList)
    {
        if (StringUtils.isNullOrEmpty(mailboxList))
        {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
        }

        List<AddressToken> oTokens = new List<AddressToken>();
        char[] specialChars = new char[] {};
        int startIndex = 0;
        int specialCharIndex = 0;

        while ((specialCharIndex = StringUtils.indexOfAny(mailboxList, specialChars, startIndex)) >= 0)
        {
            if (specialCharIndex > startIndex)
            {
                String s = StringUtils.trim(StringUtils.substring(mailboxList, startIndex, specialCharIndex - startIndex), whitespaceChars);
                if (!StringUtils.isNullOrEmpty(s))
                {
                    oTokens.addItem(new AddressToken(0, s));
                }
            }
            switch (mailboxList.charAt(specialCharIndex))
            {
                case '\\':
                    {
                        // A trailing backslash has nothing to escape.
                        if (specialCharIndex == mailboxList.length() - 1)
                            throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");

                        // The escaped character is kept with its backslash as one type 1 token and
                        // skipped, so it is never treated as special; startIndex jumps two places.
                        oTokens.addItem(new AddressToken(1, StringUtils.concat(new Object[] { "\\", mailboxList.charAt(specialCharIndex + 1) })));
                        startIndex = specialCharIndex + 2;
                    }
                    break;
                case '\"':
                    {
                        // Quoted sections use type 2, '(' sections type 3 and '[' sections type 5;
                        // readEnclosed returns the index just after the matching closer.
                        startIndex = readEnclosed(mailboxList, specialCharIndex, 2, oTokens);
                    }
                    break;
                case '(':
                    {
                        startIndex = readEnclosed(mailboxList, specialCharIndex, 3, oTokens);
                    }
                    break;
                case '[':
                    {
                        startIndex = readEnclosed(mailboxList, specialCharIndex, 5, oTokens);
                    }
                    break;
                case ')':
                case ']':
                    {
                        // A closer reached here has no opener, because readEnclosed consumes every
                        // closer that matches one.
                        throw new FormatException(StringUtils.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { ByteStringDecoder.decode(new byte[] {}), mailboxList.charAt(specialCharIndex) }));
                    }
                case ' ':
                    {
                        // The space itself is dropped; the text before it has already been
                        // emitted, so words on either side become separate tokens.
                        startIndex = specialCharIndex + 1;
                    }
                    break;
            }
        }

        // Emits the trailing text after the last special character.
        if (startIndex < mailboxList.length())
        {
            String s = StringUtils.trim(StringUtils.substring(mailboxList, startIndex, mailboxList.length() - startIndex), whitespaceChars);
            if (!StringUtils.isNullOrEmpty(s))
            {
                oTokens.addItem(new AddressToken(0, s));
            }
        }
        return oTokens;
    }

    // Reads the enclosed token opened at pos and returns the index after its closing character.
    private static int readEnclosed(String mailboxList, int pos, int type, List<AddressToken> oTokens)
    {
        // Rejects an empty string, an opener position outside the string and a null output list
        // before scanning.
        if (StringUtils.isNullOrEmpty(mailboxList))
        {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
        }
        if (pos < 0 || pos >= mailboxList.length())
        {
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {}));
        }
        if (oTokens == null) throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));


        char[] specialChars;
        // type selects the characters to stop at; for a quoted section these are the closing '"'
        // and the '\\' escape. Any other type code throws InvalidEnumArgumentException.
        switch (type)
        {
            case 2:
                specialChars = new char[] { '\"', '\\' };
                break;
            case 3:
                specialChars = new char[] {};
                break;
            case 5:
                specialChars = new char[] {};
                break;
            default:
                throw new InvalidEnumArgumentException(ByteStringDecoder.decode(new byte[] {}));
        }
        // Counts the opener at pos as one open level; the section ends when the count drops to 0.
        int openCount = 1;
        int textStart = pos + 1;

        List<AddressToken> oLocalTokens = new List<AddressToken>();
        while ((pos = StringUtils.indexOfAny(mailboxList, specialChars, pos + 1)) > 0)
        {
            // Inside the section an escape emits the text before it as type 0 and the pair as type
            // 1, then skips the escaped character. Example: for the input "a\"b" the backslash at
            // 2 yields "a" and the pair, scanning resumes at 4 and the quote at 5 closes, so the
            // method returns 6.
            if (mailboxList.charAt(pos) == '\\')
            {
                if (pos - textStart > 0)
                {
                    String s = StringUtils.trim(StringUtils.substring(mailboxList, textStart, pos - textStart), whitespaceChars);
                    if (!StringUtils.isNullOrEmpty(s))
                    {
                        oLocalTokens.addItem(new AddressToken(0, s));
                    }
                }
                if (pos == mailboxList.length() - 1)
                    throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");

                oLocalTokens.addItem(new AddressToken(1, StringUtils.concat(new Object[] { "\\", mailboxList.charAt(pos + 1) })));
                pos++;
                textStart = pos + 1;
            }
            else
            {
                // Any closer lowers the count and '(' raises it, so nested parentheses need the
                // same number of ')' to end; '[' inside a section is rejected.
                switch (mailboxList.charAt(pos))
                {
                    case '\"':
                    case ')':
                    case ']':
                        {
                            openCount--;
                            break;
                        }
                    case '[':
                        {
                            throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
                        }
                    case '(':
                        {
                            openCount++;
                            break;
                        }
                }
                if (openCount == 0) break;
            }
        }

        // The string ended while the section was still open.
        if (openCount > 0)
            throw new FormatException(StringUtils.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { ByteStringDecoder.decode(new byte[] {}), specialChars[0] }));

        // Emits the text between the last escape or opener and the closer.
        if (pos - textStart > 0)
        {
            String s = StringUtils.trim(StringUtils.substring(mailboxList, textStart, pos - textStart), whitespaceChars);
            if (!StringUtils.isNullOrEmpty(s))
            {
                oLocalTokens.addItem(new AddressToken(0, s));
            }
        }
        // No text piece inside the section may contain a CR character.
        checkNoLineBreaks(oLocalTokens, type);

        // Type 3 sections are scanned and checked but not added, so later checks never see them;
        // other types are wrapped as one token holding their inner pieces.
        if (type != 3)
            oTokens.addItem(new AddressToken(type, oLocalTokens));
        return pos + 1;

    }

    /**
     * Finds '<' ... '>' pairs in text tokens and replaces each pair's contents, which may span
     * several tokens, with one type 4 token after checkGroup validates it; tokens outside the
     * brackets are copied unchanged. currentTokenStart is the first token not yet copied and
     * openingBracketIndex the offset in the current text token where unconsumed text begins.
     */
    private static List<AddressToken> extractAngleAddresses(IGenericList<AddressToken> oTokens)
    {
        if (oTokens == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        int currentTokenStart = 0;
        int i = 0;
        int angleBracketIndex = -1;
        int openingBracketIndex = 0;
        char[] angleBrackets = new char[] { '<', '>' };
        List<AddressToken> oLocalTokens = new List<AddressToken>();
        while (i < oTokens.size())
        {
            if (oTokens.get_Item(i).getType() != 0)
            {
                i++;
                continue;
            }
            // No bracket remains in this token. If it was partly consumed after a '>', its
            // remaining tail is copied, and the scan moves to the next token.
            if (openingBracketIndex >= oTokens.get_Item(i).getValue().length() || (angleBracketIndex = StringUtils.indexOfAny(oTokens.get_Item(i).getValue(), angleBrackets, openingBracketIndex)) < 0)
            {
                if (openingBracketIndex > 0 && openingBracketIndex < oTokens.get_Item(currentTokenStart).getValue().length())
                {
                    String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(i).getValue(), openingBracketIndex, oTokens.get_Item(i).getValue().length() - openingBracketIndex), whitespaceChars);
                    if (!StringUtils.isNullOrEmpty(s)) oLocalTokens.addItem(new AddressToken(0, s));
                    currentTokenStart = i + 1;
                    openingBracketIndex = 0;
                }
                i++;
                continue;
            }
            // A '>' found before any '<' has no partner.
            if (oTokens.get_Item(i).getValue().charAt(angleBracketIndex) == '>') throw new FormatException(StringUtils.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { ByteStringDecoder.decode(new byte[] {}), '>' }));

            // Copies the tokens before the '<' unchanged, then the text in front of '<' in this
            // token.
            for (; currentTokenStart < i; currentTokenStart++)
            {
                oLocalTokens.addItem(oTokens.get_Item(currentTokenStart));
            }
            if (angleBracketIndex > openingBracketIndex)
            {
                String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(i).getValue(), openingBracketIndex, angleBracketIndex - openingBracketIndex), whitespaceChars);
                if (!StringUtils.isNullOrEmpty(s)) oLocalTokens.addItem(new AddressToken(0, s));
            }

            // Starts the search for the closing '>' just after the '<'.
            openingBracketIndex = angleBracketIndex;
            while (i < oTokens.size())
            {
                if (oTokens.get_Item(i).getType() != 0)
                {
                    i++;
                    continue;
                }
                openingBracketIndex = StringUtils.indexOfAny(oTokens.get_Item(i).getValue(), angleBrackets, openingBracketIndex + 1);
                if (openingBracketIndex < 0)
                {
                    i++;
                }
                else
                {
                    // A second '<' before any '>' is rejected.
                    if (oTokens.get_Item(i).getValue().charAt(openingBracketIndex) == '<') throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
                    List<AddressToken> globalTokens = new List<AddressToken>();
                    // From here angleBracketIndex is the offset just past '<'. When '>' lies in a
                    // later token, the content is the tail of the '<' token, every token in
                    // between, and the head of the '>' token from offset 0.
                    angleBracketIndex += 1;
                    if (i > currentTokenStart)
                    {
                        if (angleBracketIndex == 0)
                        {
                            globalTokens.addItem(oTokens.get_Item(currentTokenStart));
                        }
                        else if (angleBracketIndex < oTokens.get_Item(currentTokenStart).getValue().length())
                        {
                            String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(currentTokenStart).getValue(), angleBracketIndex, oTokens.get_Item(currentTokenStart).getValue().length() - angleBracketIndex), whitespaceChars);
                            if (!StringUtils.isNullOrEmpty(s)) globalTokens.addItem(new AddressToken(0, s));
                        }
                        currentTokenStart++;
                        for (; currentTokenStart < i; currentTokenStart++)
                        {
                            globalTokens.addItem(oTokens.get_Item(currentTokenStart));
                        }
                        angleBracketIndex = 0;
                    }
                    String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(i).getValue(), angleBracketIndex, openingBracketIndex - angleBracketIndex), whitespaceChars);
                    if (!StringUtils.isNullOrEmpty(s)) globalTokens.addItem(new AddressToken(0, s));

                    // The bracket content must be a valid addr-spec, optionally preceded by a
                    // route, before it is collapsed.
                    checkGroup(globalTokens);
                    oLocalTokens.addItem(new AddressToken(4, globalTokens));

                    // Continues just past '>' in the same token; -1 marks that no bracket is open.
                    openingBracketIndex++;
                    angleBracketIndex = -1;
                    break;
                }
            }
        }
        // A bracket left open at the end of the tokens is reported as unpaired.
        if (angleBracketIndex > 0) throw new FormatException(StringUtils.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { ByteStringDecoder.decode(new byte[] {}), '>' }));
        // Copies whatever follows the last '>': the rest of the partly consumed token, then any
        // whole tokens after it.
        if (currentTokenStart < oTokens.size())
        {
            if (openingBracketIndex > 0)
            {
                if (openingBracketIndex < oTokens.get_Item(currentTokenStart).getValue().length())
                {
                    String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(currentTokenStart).getValue(), openingBracketIndex + 1, oTokens.get_Item(currentTokenStart).getValue().length() - openingBracketIndex - 1), whitespaceChars);
                    if (!StringUtils.isNullOrEmpty(s)) oLocalTokens.addItem(new AddressToken(0, s));
                }
                currentTokenStart++;
            }
            for (int k = currentTokenStart; k < i; k++)
            {
                oLocalTokens.addItem(oTokens.get_Item(k));
            }
        }
        return oLocalTokens;
    }

    /**
     * Only plain text pieces are searched; the type number goes into the error message to name the
     * kind of section.
     */
    private static void checkNoLineBreaks(IGenericEnumerable<AddressToken> oTokens, int type)
    {
        if (oTokens == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        for (AddressToken token : oTokens)
        {
            if (token.getType() == 0)
            {
                for (int i = 0; i < token.getValue().length(); i++)
                    if (token.getValue().charAt(i) == 13) throw new FormatException(StringUtils.format("{0} address is invalid: {1} can't contain CR char.", new Object[] { ByteStringDecoder.decode(new byte[] {}), type }));
            }
        }
    }

    /**
     * Validates the contents of an angle address. If a text token has ':' after its first
     * character, the text before ':' is a source route for checkRoute and the rest must be an
     * addr-spec; otherwise the whole content is an addr-spec. Empty contents, as in "<>", pass.
     */
    private static void checkGroup(List<AddressToken> oTokens)
    {
        if (oTokens == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        if (oTokens.size() < 1) return;

        for (int i = 0; i < oTokens.size(); i++)
        {
            if (oTokens.get_Item(i).getType() == 0)
            {
                // A ':' at offset 0 does not count as a route separator, because j must be greater
                // than 0.
                int j = StringUtils.indexOf(oTokens.get_Item(i).getValue(), ':', 0);
                if (j > 0)
                {
                    List<AddressToken> group = new List<AddressToken>();
                    for (int k = 0; k < i; k++)
                    {
                        group.addItem(oTokens.get_Item(k));
                    }
                    String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(i).getValue(), 0, j), whitespaceChars);
                    if (!StringUtils.isNullOrEmpty(s)) group.addItem(new AddressToken(0, s));

                    // For content of the form @R:L@D, the route @R is checked here and L@D by
                    // checkAddrSpec below.
                    checkRoute(group);
                    j++;
                    List<AddressToken> addrSpec = new List<AddressToken>();
                    if (j < oTokens.get_Item(i).getValue().length())
                    {
                        s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(i).getValue(), j), whitespaceChars);
                        if (!StringUtils.isNullOrEmpty(s)) addrSpec.addItem(new AddressToken(0, s));
                    }
                    // Every token after the one holding ':' belongs to the addr-spec.
                    while (++i < oTokens.size())
                    {
                        addrSpec.addItem(oTokens.get_Item(i));
                    }
                    if (addrSpec.size() >= 1)
                        checkAddrSpec(addrSpec);
                    else
                    {
                        AddressToken groupToken = new AddressToken(4, oTokens);
                        throw new FormatException(StringUtils.format("{0} address is invalid: a global address is expected after ':' character in {1}.",
                                new Object[] {
                                ByteStringDecoder.decode(new byte[] {}),
                                groupToken.toString() }));
                    }
                    // Only the first ':' found is used; the addr-spec check below is not reached
                    // when a route was present.
                    return;
                }
            }
        }
        checkAddrSpec(oTokens);
    }

    /**
     * The route must be non-empty and start with a text token beginning with '@'. It is split at
     * each further '@' into domains, and each domain is passed to checkDomain. j and k are the
     * token index and character offset where the current domain starts; k begins at 1 to skip the
     * leading '@'.
     */
    private static void checkRoute(List<AddressToken> oTokens)
    {
        if (oTokens == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        }
        if (oTokens.size() < 1)
        {
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");
        }
        if (oTokens.get_Item(0).getType() != 0 || oTokens.get_Item(0).getValue().charAt(0) != '@')
        {
            AddressToken group = new AddressToken(7, oTokens);
            throw new FormatException(StringUtils.format("{0} address contains invalid route \"{1}\": domain should start with '@' character.", new Object[] { ByteStringDecoder.decode(new byte[] {}), group.toString() }));
        }

        int j = 0;
        int k = 1;
        int i = 0;
        int atIndex = 1;
        while (i < oTokens.size())
        {
            if (oTokens.get_Item(i).getType() != 0)
            {
                i++;
                continue;
            }
            // Searches for the next '@' from atIndex, which begins at 1 so that the leading '@' is
            // not found again.
            atIndex = StringUtils.indexOf(oTokens.get_Item(i).getValue(), '@', atIndex);
            if (atIndex >= 0)
            {
                List<AddressToken> domain = new List<AddressToken>();
                if (j < i)
                {
                    if (k > 0)
                    {
                        if (k < oTokens.get_Item(j).getValue().length())
                        {
                            String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(j).getValue(), k, oTokens.get_Item(j).getValue().length() - k), whitespaceChars);
                            if (!StringUtils.isNullOrEmpty(s)) domain.addItem(new AddressToken(0, s));
                        }
                        j++;
                    }
                    for (; j < i; j++)
                    {
                        domain.addItem(oTokens.get_Item(j));
                    }
                    k = 0;
                }
                if (atIndex > 0)
                {
                    String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(i).getValue(), atIndex, atIndex - k), whitespaceChars);
                    if (!StringUtils.isNullOrEmpty(s)) domain.addItem(new AddressToken(0, s));
                }
                // Two '@' characters with nothing between them leave an empty domain.
                if (domain.size() < 1) throw new FormatException("\"{0}\" address contains invalid route.");

                checkDomain(domain);
                // The next domain starts just past this '@', and the search continues in the same
                // token.
                k = atIndex + 1;
                atIndex = k;
                continue;
            }
            i++;
        }

        // The last domain runs from the final '@' to the end of the route and must not be empty.
        List<AddressToken> domain2 = new List<AddressToken>();
        if (k > 0)
        {
            if (k < oTokens.get_Item(j).getValue().length())
            {
                String s2 = StringUtils.trim(StringUtils.substring(oTokens.get_Item(j).getValue(), k, oTokens.get_Item(j).getValue().length() - k), whitespaceChars);
                if (!StringUtils.isNullOrEmpty(s2)) domain2.addItem(new AddressToken(0, s2));
            }
            j++;
        }
        for (; j < i; j++)
        {
            domain2.addItem(oTokens.get_Item(j));
        }
        if (domain2.size() < 1) throw new FormatException("\"{0}\" address contains invalid route.");

        checkDomain(domain2);
    }

    /**
     * Splits at the first '@' found in a text token: every earlier token plus the text before '@'
     * is the local part, and the rest of that token plus every later token is the domain. Both
     * parts must be non-empty, and their errors are rewrapped to include the whole address.
     */
    private static void checkAddrSpec(List<AddressToken> oTokens)
    {
        if (oTokens == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        if (oTokens.size() < 1)
        {
            throw new FormatException("\"{0}\" address contains empty global address.");
        }
        // Wrapper used only to render the whole address text in error messages.
        AddressToken globalToken = new AddressToken(6, oTokens);
        for (int i = 0; i < oTokens.size(); i++)
        {
            if (oTokens.get_Item(i).getType() == 0)
            {
                int j = StringUtils.indexOf(oTokens.get_Item(i).getValue(), '@', 0);
                // Text tokens without '@' and tokens of other types stay in the local part.
                if (j < 0) continue;

                List<AddressToken> addrSpec = new List<AddressToken>();
                for (int k = 0; k < i; k++)
                {
                    addrSpec.addItem(oTokens.get_Item(k));
                }
                if (j > 0)
                {
                    String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(i).getValue(), 0, j), whitespaceChars);
                    if (!StringUtils.isNullOrEmpty(s)) addrSpec.addItem(new AddressToken(0, s));
                }
                if (addrSpec.size() < 1)
                {
                    throw new FormatException(StringUtils.format("{0} header contains invalid address \"{1}\": local-part is not specified", new Object[] { ByteStringDecoder.decode(new byte[] {}), globalToken.toString() }));
                }
                try
                {
                    checkLocalPart(addrSpec);
                }
                catch (FormatException ex)
                {
                    throw new FormatException(StringUtils.format("{0} header contains invalid address \"{1}\": {2}",
                            new Object[] {
                            ByteStringDecoder.decode(new byte[] {}),
                            globalToken.toString(),
                            ex.getMessage() }));
                }

                j++;
                List<AddressToken> domain = new List<AddressToken>();
                if (j < oTokens.get_Item(i).getValue().length())
                {
                    String tokenVal = StringUtils.substring(oTokens.get_Item(i).getValue(), j, oTokens.get_Item(i).getValue().length() - j);
                    if (!StringUtils.isNullOrEmpty(tokenVal)) domain.addItem(new AddressToken(0, tokenVal));
                }
                for (int k = i + 1; k < oTokens.size(); k++)
                {
                    domain.addItem(oTokens.get_Item(k));
                }

                // An address ending in '@' has no domain.
                if (domain.size() < 1)
                {
                    throw new FormatException(StringUtils.format("{0} header contains invalid address \"{1}\": domain is not specified", new Object[] { ByteStringDecoder.decode(new byte[] {}), globalToken.toString() }));
                }
                try
                {
                    checkDomain(domain);
                }
                catch (FormatException ex)
                {
                    throw new FormatException(StringUtils.format("{0} header contains invalid address \"{1}\": {2}",
                            new Object[] {
                            ByteStringDecoder.decode(new byte[] {}),
                            globalToken.toString(),
                            ex.getMessage() }));
                }
                return;
            }
        }
        // No text token held '@'.
        throw new FormatException(StringUtils.format("{0} header contains invalid address \"{1}\": '@' character is missing.", new Object[] { ByteStringDecoder.decode(new byte[] {}), globalToken.toString() }));
    }

    /**
     * Splits a domain at '.' across tokens into subdomains, each checked by checkSubdomain; j and
     * k are the token and offset where the current subdomain starts. A leading, trailing or
     * doubled dot leaves an empty subdomain and throws. Example: "a.b" checks "a" when the dot at
     * 1 is found, then "b" from offset 2 at the end; for "a." the text after the dot is empty, so
     * the final check throws.
     */
    private static void checkDomain(IGenericList<AddressToken> oTokens)
    {
        if (oTokens == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        int j = 0;
        int k = 0;
        int dotIndex = -1;
        int i = 0;
        while (i < oTokens.size())
        {
            if (oTokens.get_Item(i).getType() != 0)
            {
                i++;
                continue;
            }
            dotIndex = StringUtils.indexOf(oTokens.get_Item(i).getValue(), '.', dotIndex + 1);
            if (dotIndex >= 0)
            {
                List<AddressToken> subdomain = new List<AddressToken>();
                // The subdomain began in an earlier token: take that token's tail after offset k,
                // then every whole token up to i.
                if (j < i)
                {
                    if (k >= 0 && k < oTokens.get_Item(j).getValue().length())
                    {
                        String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(j).getValue(), k, oTokens.get_Item(j).getValue().length() - k), whitespaceChars);
                        if (!StringUtils.isNullOrEmpty(s)) subdomain.addItem(new AddressToken(0, s));
                    }
                    k = 0;
                    j++;
                    for (; j < i; j++)
                    {
                        subdomain.addItem(oTokens.get_Item(j));
                    }
                }
                if (dotIndex > 0)
                {
                    String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(i).getValue(), k, dotIndex - k), whitespaceChars);
                    if (!StringUtils.isNullOrEmpty(s)) subdomain.addItem(new AddressToken(0, s));
                }
                if (subdomain.size() < 1) throw new FormatException("Subdomain is not specified.");

                checkSubdomain(subdomain);
                k = dotIndex + 1;
                // A dot at the very end of a token sends the search to the next token starting
                // from its first character.
                if (k == oTokens.get_Item(i).getValue().length())
                {
                    dotIndex = -1;
                    i++;
                }
            }
            else
            {
                i++;
            }
        }
        // Collects the text after the last dot, or the whole domain when no dot was found.
        List<AddressToken> subdomain2 = new List<AddressToken>();
        if (k > 0)
        {
            if (k < oTokens.get_Item(j).getValue().length())
            {
                String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(j).getValue(), k, oTokens.get_Item(j).getValue().length() - k), whitespaceChars);
                if (!StringUtils.isNullOrEmpty(s)) subdomain2.addItem(new AddressToken(0, s));
            }
            j++;
        }
        for (; j < oTokens.size(); j++)
        {
            subdomain2.addItem(oTokens.get_Item(j));
        }
        if (subdomain2.size() >= 1)
            checkSubdomain(subdomain2);
        else
            throw new FormatException("Subdomain is not specified.");

    }

    /**
     * A single type 5 token, a square-bracket section from readEnclosed, is accepted as it is;
     * anything else must consist only of valid atoms.
     */
    private static void checkSubdomain(IGenericList<AddressToken> oTokens)
    {
        if (oTokens == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        if (oTokens.size() == 1 && oTokens.get_Item(0).getType() == 5)
        {
            return;
        }
        checkAtoms(oTokens);
    }

    /**
     * Uses the same dot-splitting as checkDomain, applied to the local part; each word goes to
     * checkLocalPartWord, and an empty word from a leading, trailing or doubled dot throws.
     */
    private static void checkLocalPart(IGenericList<AddressToken> oTokens)
    {
        if (oTokens == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        int j = 0;
        int k = 0;
        int dotIndex = -1;
        int i = 0;
        while (i < oTokens.size())
        {
            if (oTokens.get_Item(i).getType() != 0)
            {
                i++;
                continue;
            }
            dotIndex = StringUtils.indexOf(oTokens.get_Item(i).getValue(), '.', dotIndex + 1);
            if (dotIndex >= 0)
            {
                List<AddressToken> word = new List<AddressToken>();
                if (j < i)
                {
                    if (k >= 0 && k < oTokens.get_Item(j).getValue().length())
                    {
                        String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(j).getValue(), k, oTokens.get_Item(j).getValue().length() - k), whitespaceChars);
                        if (!StringUtils.isNullOrEmpty(s)) word.addItem(new AddressToken(0, s));
                    }
                    k = 0;
                    j++;
                    for (; j < i; j++)
                    {
                        word.addItem(oTokens.get_Item(j));
                    }
                }
                if (dotIndex > 0)
                {
                    String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(i).getValue(), k, dotIndex - k), whitespaceChars);
                    if (!StringUtils.isNullOrEmpty(s))
                    {
                        word.addItem(new AddressToken(0, s));
                    }
                }
                if (word.size() < 1) throw new FormatException("local-part is invalid.");
                checkLocalPartWord(word);
                k = dotIndex + 1;
                // A dot at the end of a token moves the search to the start of the next token.
                if (k == oTokens.get_Item(i).getValue().length())
                {
                    dotIndex = -1;
                    i++;
                }
            }
            else
            {
                i++;
            }
        }
        // The last word runs from after the final dot to the end of the local part.
        List<AddressToken> word2 = new List<AddressToken>();
        if (k > 0)
        {
            if (k < oTokens.get_Item(j).getValue().length())
            {
                String s = StringUtils.trim(StringUtils.substring(oTokens.get_Item(j).getValue(), k, oTokens.get_Item(j).getValue().length() - k), whitespaceChars);
                if (!StringUtils.isNullOrEmpty(s)) word2.addItem(new AddressToken(0, s));
            }
            j++;
        }
        for (; j < oTokens.size(); j++)
        {
            word2.addItem(oTokens.get_Item(j));
        }
        if (word2.size() >= 1)
        {
            checkLocalPartWord(word2);
        }
        else throw new FormatException("local-part is invalid.");
    }

    /**
     * A word made of one quoted (type 2) token is accepted as it is; otherwise every token must be
     * a plain atom.
     */
    private static void checkLocalPartWord(IGenericList<AddressToken> oTokens)
    {
        if (oTokens == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        }
        if (oTokens.size() == 1 && oTokens.get_Item(0).getType() == 2)
        {
            return;
        }
        checkAtoms(oTokens);
    }

    /**
     * Every token must be plain text passing checkAtom; a token of any other type, such as a
     * quoted string or escaped pair in a dot-separated atom, is rejected.
     */
    private static void checkAtoms(IGenericEnumerable<AddressToken> oTokens)
    {
        if (oTokens == null) throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        for (AddressToken token : oTokens)
        {
            if (token.getType() == 0)
            {
                checkAtom(token.getValue());
                continue;
            }
            throw new FormatException(StringUtils.format("{0} character is found at inappropriate position.", new Object[] {}));
        }
    }

    /**
     * An empty atom passes. Otherwise the atom is rejected if it contains a character from
     * forbiddenChars, a space, or any character whose code is below that of a space, that is a
     * control character such as CR or TAB.
     */
    private static void checkAtom(String oversizedAsciiAtom)
    {
        if (StringUtils.isNullOrEmpty(oversizedAsciiAtom))
            return;

        if (StringUtils.indexOfAny(oversizedAsciiAtom, forbiddenChars) >= 0)
            throw new FormatException(StringUtils.format("{0} character is found at inappropriate position.", new Object[] {}));

        if (StringUtils.indexOf(oversizedAsciiAtom, ' ') >= 0)
            throw new FormatException(StringUtils.format("{0} character is found at inappropriate position.", new Object[] { ByteStringDecoder.decode(new byte[] {}) }));

        for (int i = 0; i < oversizedAsciiAtom.length(); i++)
        {
            if (oversizedAsciiAtom.charAt(i) < ' ')
                throw new FormatException(StringUtils.format("{0} character is found at inappropriate position.", new Object[] {}));

        }
    }
}
