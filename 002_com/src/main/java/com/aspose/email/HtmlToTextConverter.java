/*
 * Converts an HTML string to plain text in one forward scan, with a cursor (source, position)
 * shared by every scanner helper. convert dispatches on each tag name read by readTagName,
 * changing list state, forcing line breaks, skipping whole elements or reading attribute values,
 * and sends ordinary characters to an OutputBuffer. OutputBuffer gathers characters into a pending
 * line, writes only trimmed, non-blank lines unless a flush is forced, and passes characters
 * through unchanged in raw mode. convert must run first, because it sets up source, position,
 * output and skipTags before any helper reads them. The buffered text is finally passed through
 * PlainTextCleaner.clean.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * Each convert call overwrites the fields source, position, output and skipTags, so calls on one
 * instance must not overlap.
 */
class HtmlToTextConverter {
    // #region Constants

    private static final String lineSeparator = StringDecoder.decode(new byte[]{});

    // #endregion Constants

    // #region Tag Replacements

    private static final Dictionary<String, String> tagReplacements = new Dictionary<String, String>();

    /**
     * Names of elements whose whole content is dropped. The list is rebuilt by initSkipTags for
     * each conversion and can grow during the scan through loadExternalTags.
     */
    private List<String> skipTags;
    /**
     * Set only by the callback overload of convert and never cleared, so it stays in effect for
     * later convert calls on the same instance.
     */
    private HyperlinkRenderingCallback hyperlinkCallback;

    /**
     * A new list is built on every call, so names added by loadExternalTags in one conversion do
     * not carry into the next.
     */
    private void initSkipTags() {
        this.skipTags = new List<String>();
        this.skipTags.addItem(StringDecoder.decode(new byte[]{}));
        this.skipTags.addItem(StringDecoder.decode(new byte[]{}));
        this.skipTags.addItem(StringDecoder.decode(new byte[]{}));
        this.skipTags.addItem(StringDecoder.decode(new byte[]{}));
    }

    static {
        // Maps lowercase tag names to text appended after convert's own handling of that tag: "\n"
        // ends the pending line (a blank line is dropped), and "\t" adds a tab.
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\t");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\t");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
    }

    // #endregion Tag Replacements

    // #region Raw-Mode Output Buffer

    private static class OutputBuffer {
        private final TextBuilder result;
        private final TextBuilder lineBuffer;
        /**
         * In raw mode characters skip lineBuffer and trimming, so whitespace and newlines reach
         * result unchanged.
         */
        private boolean rawMode = false;


        public OutputBuffer() {
            result = new TextBuilder();
            lineBuffer = new TextBuilder();
        }

        public final String getPendingText() {
            return lineBuffer.toString();
        }

        public final boolean isRawMode() {
            return rawMode;
        }

        /**
         * The pending line is flushed before raw mode begins, because raw characters go straight
         * to result and would otherwise come before the text that preceded them.
         */
        public final void setRawMode(boolean value) {
            if (value && lineBuffer.length() > 0)
                flushLine(false);
            rawMode = value;
        }

        public final void appendText(String text) {
            for (int i = 0; i < text.length(); i++)
                appendChar(text.charAt(i));
        }

        /**
         * In normal mode a '\n' is never stored; it flushes the pending line, so repeated newlines
         * give no blank lines.
         */
        public final void appendChar(char c) {
            if (rawMode) {
                result.append(c);
            } else if (c == '\n') {
                flushLine(false);
            } else {
                lineBuffer.append(c);
            }
        }

        /**
         * The line is trimmed, and if it began with whitespace the trimmed text is wrapped by a
         * format string from StringDecoder. With forceEmpty false a line that trims to nothing is
         * discarded; with true it is written anyway, which is how convert makes blank lines. For
         * example, a buffer of "   " with forceEmpty false adds nothing. The buffer is cleared in
         * every case.
         */
        public final void flushLine(boolean forceEmpty) {
            String line = lineBuffer.length() > 0 && CharUtils.isWhiteSpace(lineBuffer.charAt(0))
                    ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtils.trim(lineBuffer.toString())})
                    : StringUtils.trim(lineBuffer.toString());

            if (forceEmpty) {
                result.appendLine(StringUtils.replace(line, StringDecoder.decode(new byte[]{}), " "));
            } else if (StringUtils.trim(line).length() > 0) {
                result.appendLine(StringUtils.replace(line, StringDecoder.decode(new byte[]{}), " "));
            }
            lineBuffer.setLength(0);
        }

        /**
         * Flushes a final line that had no closing newline, so it is not lost.
         */
        public final String getResult() {
            if (lineBuffer.length() > 0)
                flushLine(false);
            return result.toString();
        }
    }

    // #endregion

    private OutputBuffer output;
    private String source;
    /**
     * Index into source. Every helper reads currentChar and moves position forward, while the peek
     * methods put it back.
     */
    private int position;

    /**
     * Runs the normal conversion with includeSourceCode false, so the link and attribute branches
     * guarded by that flag stay off.
     */
    public final String convert(String html, HyperlinkRenderingCallback callback) {
        this.hyperlinkCallback = callback;
        return this.convert(html, false);
    }

    // #region Main Conversion

    public final String convert(String html, boolean includeSourceCode) {
        if (html == null)
            return null;
        initSkipTags();
        output = new OutputBuffer();

        // Two substrings from StringDecoder are replaced by "*", and every position afterwards
        // refers to this altered text, not to the input.
        source = StringUtils.replace(StringUtils.replace(html, StringDecoder.decode(new byte[]{}), "*"),
                StringDecoder.decode(new byte[]{}), "*");
        position = 0;

        // Holds a value read by readPrefixedValue at one tag until a later tag writes it out.
        String pendingHref = StringUtils.EMPTY;
        // 0: no list, 1: unnumbered list, 2: numbered list
        int listType = 0;
        // Numbering for a numbered list: it is reset when a list opens or closes and incremented
        // for each item, so the third item formats the number 3.
        int listCounter = 0;
        // The blank lines for the first matching quote-like element are written once per
        // conversion, and only if the branch that calls loadExternalTags has not run.
        boolean firstQuote = true;
        boolean headTagsAdded = false;

        // Every iteration consumes either a tag, through readTagName or another reading helper, or
        // exactly one character, so the loop reaches the end.
        while (!atEnd()) {
            final char ch = currentChar();

            if (ch == '<') {
                // peekTagName leaves position at '<', so readUntilTag returns the whole element,
                // from its opening '<' through its closing tag. The callback's return value
                // replaces it in the output.
                if (this.hyperlinkCallback != null && "".equals(peekTagName())) {

                    String hyperlinkText = readUntilTag("");
                    output.appendText(this.hyperlinkCallback.invoke(hyperlinkText));
                    continue;
                }
                // readTagName sets this flag only when includeSourceCode is true and the tag has
                // the style marker it looks for. The element's content is then dropped, and the
                // tag-replacement and skipTags steps are bypassed.
                final boolean[] emptyElement = {false};
                String tagName = StringUtils.toLower(readTagName(includeSourceCode, emptyElement));
                if (emptyElement[0]) {
                    // Saved so the scan can resume right after the opening tag when skipElement
                    // reaches the end without finding a closing tag.
                    final int elementEnd = this.position;
                    if (!skipElement(tagName, includeSourceCode))
                        this.position = elementEnd; // no closing tag (an image, a line break): it hides nothing after it
                    continue;
                }

                if (StringDecoder.decode(new byte[]{}).equals(tagName))
                    skipToTagEnd();
                else if (StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    // skipToLineEnd then drops whitespace through the first newline after the tag,
                    // so the raw block does not begin with an empty line.
                    output.setRawMode(true);
                    skipToLineEnd();
                } else if (StringDecoder.decode(new byte[]{}).equals(tagName))
                    output.setRawMode(false);
                else if (includeSourceCode && StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    // When includeSourceCode is true and the tag is one of the names excluded from
                    // attribute parsing, readTagName stops just after the name. That lets
                    // readAttributeValue read the attributes here, before skipToTagEnd moves past
                    // '>'.
                    String linkLocation = readAttributeValue();
                    if (!StringUtils.isNullOrEmpty(linkLocation)) {
                        output.appendText(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{linkLocation}));
                    }
                    skipToTagEnd();
                } else if (includeSourceCode && "".equals(tagName)) {
                    // The value is kept and written only when a later tag reaches the branch that
                    // uses pendingHref.
                    pendingHref = readPrefixedValue();
                    skipToTagEnd();
                } else if (includeSourceCode && "".equals(tagName) && !StringUtils.isNullOrEmpty(pendingHref)) {
                    output.appendText(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{pendingHref}));
                    pendingHref = StringUtils.EMPTY;
                } else if (StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    // peekUntilTag restores position, so the element's content is still converted
                    // normally after this check.
                    String nextTag = peekUntilTag(tagName);
                    if (StringUtils.startsWith(nextTag, StringDecoder.decode(new byte[]{}))) {
                        output.flushLine(false);
                    } else {
                        String pending = output.getPendingText();
                        if (pending.length() > 0) {
                            output.flushLine(false);  // Only if there's content
                        }
                    }
                } else if ("".equals(tagName)) {
                    // The content up to the closing tag is lowercased and peeked; if it starts
                    // with a prefix from StringDecoder, a forced flush writes the pending line
                    // even when it is empty.
                    String nextContent = StringUtils.toLower(peekUntilTag(tagName));
                    if (StringUtils.startsWith(nextContent, StringDecoder.decode(new byte[]{}))) {
                        output.flushLine(true);
                    }
                } else if ("".equals(tagName)) {
                    if (firstQuote) {
                        firstQuote = false;
                        if (!headTagsAdded) {
                            // Two forced flushes write the pending line and then an empty one. For
                            // example, with "Hi" pending, the output gains "Hi" followed by a
                            // blank line.
                            output.flushLine(true);
                            output.flushLine(true);
                        }
                    }
                } else if ("".equals(tagName)) {
                    // The separator goes into the pending line, and two forced flushes write that
                    // line and then an empty one.
                    output.appendText(lineSeparator);
                    output.flushLine(true);
                    output.flushLine(true);
                } else if ("".equals(tagName))
                    output.flushLine(true);
                else if ("".equals(tagName)) {
                    listType = 1;
                    listCounter = 0;
                    output.flushLine(true);
                } else if ("".equals(tagName)) {
                    listType = 2;
                    listCounter = 0;
                    output.flushLine(true);
                } else if (StringDecoder.decode(new byte[]{}).equals(tagName) ||
                        StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    listType = 0;
                    listCounter = 0;
                } else if ("".equals(tagName)) {
                    // Inside a numbered list the counter is formatted into the item prefix; in any
                    // other case, including an item outside any list, a fixed prefix from
                    // StringDecoder is used.
                    if (listType == 2) {
                        listCounter++;
                        output.appendText(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{listCounter}));
                    } else {
                        output.appendText(StringDecoder.decode(new byte[]{}));
                    }
                } else if (StringDecoder.decode(new byte[]{}).equals(tagName)) {
                    headTagsAdded = true;
                    loadExternalTags();
                }

                // Every tag that reaches this point is looked up. Closing tags keep their leading
                // '/', so opening and closing tags are separate keys.
                final String[] replacementHolder = {null};
                boolean found = tagReplacements.tryGetValue(tagName, replacementHolder);
                String replacement = replacementHolder[0];
                
                if (found)
                    output.appendText(replacement);
                // skipElement leaves position after the closing tag, so the element's content
                // never reaches the output.
                if (skipTags.containsItem(tagName))
                    skipElement(tagName, includeSourceCode);
            } else if (CharUtils.isWhiteSpace(ch)) {
                // In normal mode only ' ' and characters whose Unicode category code is 11 are
                // kept. Tabs and line breaks from the source are dropped, so output lines come
                // only from tag handling.
                if (this.output.isRawMode() || ch == ' '
                        || CharUtils.getUnicodeCategory(ch) == 11)
                    output.appendChar(ch);
                advance();
            } else {
                output.appendChar(ch);
                advance();
            }
        }

        // The buffer's text, with its final line flushed, is passed through PlainTextCleaner
        // before being returned.
        return PlainTextCleaner.clean(output.getResult());
    }

    private void loadExternalTags() {
        // readTagName has already consumed the opening tag, so this reads the element's content
        // through its closing tag, then lowercases it and removes spaces and a substring from
        // StringDecoder. That content is not written to the output.
        final String targetTag = StringUtils.replace(StringUtils.replace(StringUtils.toLower(readUntilTag(StringDecoder.decode(new byte[]{}))), " ", StringUtils.EMPTY), StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
        if (!StringUtils.contains(targetTag, StringDecoder.decode(new byte[]{}))) {
            return;
        }
        // A separate thread runs a regex (options 66) over the text and adds the group-1 value of
        // each match that contains a marker from StringDecoder to skipTags, so later elements with
        // those names are skipped.
        final com.aspose.email.internal.threading.ManagedThread cacheLoadThread = new com.aspose.email.internal.threading.ManagedThread(
                new com.aspose.email.internal.threading.ThreadStart() {

                    @Override
                    public void invoke() {
                        final com.aspose.email.internal.regex.Regex htmlParser = new com.aspose.email.internal.regex.Regex(
                                StringDecoder.decode(new byte[]{}), 66);
                        for (com.aspose.email.internal.regex.Match node : htmlParser.matches(targetTag)) {
                            if (node.getSuccess() && StringUtils.contains(node.getValue(), StringDecoder.decode(new byte[]{}))
                                    && node.getGroups().get(1).getSuccess())

                            {

                                skipTags.addItem(node.getGroups().get(1).getValue());
                            }
                        }
                    }
                });

        cacheLoadThread.start();
        if (!cacheLoadThread.join(3000)) {
        }  // configured time out for 3 seconds
        // abort is called whether or not join returned within the timeout, and anything it throws
        // is ignored. Conversion then continues with whatever names were added.
        try {
            cacheLoadThread.abort();
        } catch (Throwable ex) {
        }
    }

// #endregion Main Conversion

// #region Private - Reading

private String readUntilTag(String tagName)
{
    // Reads tags until one named "/" + tagName and returns source from the start point through
    // that closing tag's '>', leaving position after it; substring's third argument is a length.
    // For example, with "a</q>b" at position 0 and tagName "q", it returns "a</q>" and position
    // becomes 5. If no match is found it returns empty with position at the end.
    int selectedPoint = this.position;
    final String targetTag = StringUtils.concat(new String[]{"/", tagName});
    String contents = StringUtils.EMPTY;
    while (!atEnd()) {
        if (currentChar() == '<') {
            final boolean[] emptyElement = {false};
            final boolean doneCheck = StringUtils.areEqual(readTagName(false, emptyElement), targetTag);
            final boolean empty = emptyElement[0];
            if (doneCheck) {

                contents = StringUtils.substring(this.source, selectedPoint, this.position - selectedPoint);
                break;
            }
        } else
            advance();
    }
    return contents;
}

/**
 * The same scan as readUntilTag, but it returns only the text before the closing tag's '<' and
 * puts position back at the start whether or not the tag is found. For example, "a</q>b" gives "a"
 * with position still 0.
 */
private String peekUntilTag(String tagName)
{
    // Peek at content until the specified closing tag
    int selectedPoint = position;
    final String targetTag = StringUtils.concat(new String[]{"/", tagName});
    String contents = StringUtils.EMPTY;
    while (!atEnd()) {
        if (currentChar() == '<') {
            int tagStart = this.position;
            final boolean[] emptyElement = {false};
            final boolean doneCheck = StringUtils.areEqual(readTagName(false, emptyElement), targetTag);
            final boolean empty = emptyElement[0];
            if (doneCheck) {
                this.position = selectedPoint;
                contents = StringUtils.substring(this.source, selectedPoint, tagStart - selectedPoint);
                break;
            }
        } else
            advance();
    }
    if (contents == StringUtils.EMPTY)
        this.position = selectedPoint;
    return contents;
}

/**
 * Peeks at the next tag name without consuming it
 */
protected final String peekTagName()
{
    // Returns the lowercase name after '<', including a leading '/', without skipping whitespace
    // after '<'. It returns empty when the cursor is not at '<', and position always ends where it
    // began.
    int selectedPoint = position;
    String tagName = StringUtils.EMPTY;
    if (currentChar() == '<') {
        advance();
        int tagStart = position;
        if (currentChar() == '/')
            advance();
        while (!atEnd() && !CharUtils.isWhiteSpace(currentChar()) &&
                currentChar() != '/' && currentChar() != '>') {
            advance();
        }
        tagName = StringUtils.toLower(StringUtils.substring(source, tagStart, position - tagStart));
    }
    this.position = selectedPoint;
    return tagName;
}

private void skipToTagEnd()
{
    // Stops at the next '>' or at the end; advance caps position at source.length, so the final
    // step cannot overrun.
    while (!atEnd() && currentChar() != '>')
        advance();
    advance(); // Skip '>'
}

/**
 * Reads the tag at the current position, advancing past it, and returns its name
 */
protected final String readTagName(boolean lookForInvisibleStyle, boolean[] invisibleTag)
{
    // For example, "</B >" gives "/b". The scan then gathers unquoted text into styleTagValue and
    // reads quoted values with readQuotedValue. The flag is set when all unquoted text so far
    // contains one marker and a quoted value, lowercased and stripped of whitespace, contains
    // another. When lookForInvisibleStyle is true and the name is one of the two excluded names,
    // attributes are not scanned and only one character after the name is skipped.
    invisibleTag[0] = false;
    String tagName = StringUtils.EMPTY;
    if (currentChar() == '<') {
        advance();
        skipWhitespace();
        int tagStart = this.position;
        if (currentChar() == '/')
            advance();
        while (!atEnd() && !CharUtils.isWhiteSpace(currentChar()) &&
                currentChar() != '/' && currentChar() != '>') {
            advance();
        }
        tagName = StringUtils.toLower(StringUtils.substring(source, tagStart, position - tagStart));
        if ("".equals(tagName) && currentChar() == '>') {
            advance(); // Skip '>'
            return "";
        }
        boolean searchForStyleTag = !lookForInvisibleStyle || (!"".equals(tagName)) &&
                !StringDecoder.decode(new byte[]{}).equals(tagName);

        TextBuilder styleTagValue = new TextBuilder(300);
        while (!atEnd() && currentChar() != '>' && searchForStyleTag) {
            if (currentChar() == '"' || currentChar() == '\'') {

                final String[] onlyStyleString = {null};
                // On failure readQuotedValue still moves position forward, so the attribute loop
                // cannot stall on a stray quote.
                boolean foundEndQuote = readQuotedValue(onlyStyleString);
                String style = onlyStyleString[0];
                if (foundEndQuote &&

                        StringUtils.contains(StringUtils.toLower(styleTagValue.toString()), StringDecoder.decode(new byte[]{})) &&
                        StringUtils.contains(stripWhitespace(StringUtils.toLower(style)), StringDecoder.decode(new byte[]{})))
                    invisibleTag[0] = true;

            }

            else {
                styleTagValue.append(currentChar());
                advance();
            }
        }
        advance(); // Skip '>'
    }
    return tagName;
}

// #endregion Private - Reading

// #region Private - Whitespace

private static String stripWhitespace(String value)
{
    // Removes every whitespace character, so spacing inside a quoted value does not affect the
    // marker match; "a b\tc" becomes "abc".
    final TextBuilder sb = new TextBuilder(1000);
    for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);
        if (!CharUtils.isWhiteSpace(c)) {
            sb.append(c);
        }
    }
    return sb.toString();
}

/**
 * Returns true with position after the first tag named "/" + tagName, or false at the end of
 * source. A nested element with the same name does not count, so "<x><x></x></x>" stops at the
 * first "</x>".
 */
protected final boolean skipElement(String tagName, boolean lookForInvisibleStyle)
{
    final String closingTag = StringUtils.concat(new String[]{"/", tagName});
    while (!atEnd()) {
        if (currentChar() == '<') {
            final boolean[] stylePresent = {false};
            final boolean doneCheck = StringUtils.areEqual(readTagName(lookForInvisibleStyle, stylePresent), closingTag);
            final boolean styleBool = stylePresent[0];
            if (doneCheck) {

                return true;
            }
        } else
            advance();
    }
    return false;
}

// #endregion Private - Whitespace

// #region Internal - Scanner Helpers

protected final boolean atEnd()
{
    return position >= source.length();
}

protected final char currentChar()
{
    // Returns (char) 0 past the end, so helper loops can test currentChar without their own bounds
    // checks.
    return position < source.length() ? source.charAt(position) : (char) 0;
}

protected final void advance()
{
    position = Math.min(position + 1, source.length());
}

protected final void skipWhitespace()
{
    while (CharUtils.isWhiteSpace(currentChar()))
        advance();
}

/**
 * For example, "  \n  x" is consumed through the '\n', leaving "  x".
 */
protected final void skipToLineEnd()
{
    // Skip whitespace up to and including the first newline
    while (CharUtils.isWhiteSpace(currentChar())) {
        char c = currentChar();
        advance();
        if (c == '\n')
            break;
    }
}

/**
 * Succeeds only when the matching quote appears at or before the next '>' and a '>' exists. It
 * then returns the text between the quotes and leaves position after the closing quote, so "abc">
 * gives abc. On failure position ends two characters past the opening quote.
 */
protected final boolean readQuotedValue(String[] returnValue)
{
    returnValue[0] = StringUtils.EMPTY;
    char quoteChar = currentChar();
    if (quoteChar != '"' && quoteChar != '\'')
        return false;

    advance(); // Skip opening quote
    int start = this.position;

    int indexOfGreaterThanBracket = StringUtils.indexOf(this.source, '>', this.position);

    // Look for closing quote
    int indexOfQuote = StringUtils.indexOf(this.source, quoteChar, this.position);
    if (indexOfQuote >= 0 && indexOfGreaterThanBracket >= 0 && indexOfQuote <= indexOfGreaterThanBracket) {
        this.position = indexOfQuote;
        returnValue[0] = StringUtils.substring(this.source, start, this.position - start);
        advance(); // Skip closing quote
        return true;
    }
    advance();
    return false;
}

// #endregion Internal - Scanner Helpers

// #region Private - Parsing Helpers

private String readPrefixedValue()
{
    // The next characters, as many as the prefix from StringDecoder has, are lowercased and
    // compared with that prefix. On a match the value runs to the next '"', or to the end of
    // source, with position set to its last index, when no '"' follows.
    String value = StringUtils.EMPTY;
    skipWhitespace();
    final String text = StringUtils.toLower(StringUtils.substring(source, position, StringDecoder.decode(new byte[]{}).length()));
    if (StringDecoder.decode(new byte[]{}).equals(text)) {
        this.position += StringDecoder.decode(new byte[]{}).length();
        int secondQuote = StringUtils.indexOf(this.source, '"', this.position);
        if (secondQuote > 0) {
            value = StringUtils.substring(this.source, this.position, secondQuote - this.position);
            position = secondQuote + 1;
        } else {
            value = StringUtils.substring(this.source, this.position);
            position = this.source.length() - 1;
        }
    }
    return value;
}

private String readAttributeValue()
{
    // i is the index just past a marker from StringDecoder. It exceeds the marker length only when
    // the marker is found past index 0, so a missing marker (index -1) gives an empty value. For
    // example, with the marker at 10, length 6, and the next '"' at 25, the value is the 9
    // characters from 16.
    String value = StringUtils.EMPTY;
    skipWhitespace();

    int i = StringUtils.indexOf(this.source, StringDecoder.decode(new byte[]{}), this.position) + StringDecoder.decode(new byte[]{}).length();

    if (i > StringDecoder.decode(new byte[]{}).length()) {
        int endOfValue = StringUtils.indexOf(this.source, "\"", i);

        if (endOfValue > i) {
            value = StringUtils.substring(this.source, i, endOfValue - i);
        }
    }

    // When the value matches the pattern, position moves past its length and an empty string is
    // returned, so nothing is written for it.
    if (com.aspose.email.internal.regex.Regex.isMatch(value, StringDecoder.decode(new byte[]{}))) {
        this.position += value.length();
        value = StringUtils.EMPTY;
    }
    return value;
}

// #endregion Private - Parsing Helpers
}
