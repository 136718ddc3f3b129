/*
 * Splits a template string into Token objects, one per call, by switching between four lexing
 * modes: plain text, an expression between '#' marks, a tag opened by "<tp:" or "</tp:", and a
 * quoted string. nextToken dispatches on the current mode. The mode lexers push a new mode when
 * they meet an opening delimiter and pop it at the closing one, so modes nest through modeStack,
 * for example a string inside an expression inside text. All lexers share one cursor (position,
 * line, column) and record where each token starts, so makeToken can cut its text from the source.
 * End of input shows up as a zero char from peek and yields token type 0.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class TemplateLexer {
    public TemplateLexer(String data) {
        if (data == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zblv.a(new byte[]{}));
        }

        source = data;

        reset();
    }

    /**
     * The current mode is saved before switching, so the matching popMode returns to exactly the
     * mode that was active when the opening delimiter was seen.
     */
    private void pushMode(int newMode) {
        modeStack.push(mode);
        mode = newMode;
    }

    /**
     * For "#a#" in text, the opening '#' pushes Text and switches to Expression, and the closing
     * '#' pops back to Text.
     */
    private void popMode() {
        mode = modeStack.pop();
    }

    /**
     * Besides being the active mode, Text is also pushed, so the stack starts one entry deep and a
     * pop at top level still returns Text.
     */
    private void reset() {
        modeStack = new com.aspose.email.internal.d.ObjectStack<Integer>();
        mode = LexMode.Text;
        modeStack.push(mode);
        line = 1;
        column = 1;
        position = 0;
    }

    /**
     * Puts back the line, column, position and mode captured by saveState; the fourth field holds
     * the stack depth recorded then. The token-start fields are not in the snapshot, but every
     * lexer sets them again through markTokenStart before reading them.
     */
    public final void restoreState(IntQuintuple state) {
        while (state.fourth > modeStack.size() && modeStack.size() > 0) {
            modeStack.pop();
        }
        this.line = state.first;
        this.column = state.second;
        this.position = state.third;

        this.mode = state.fifth;
    }

    /**
     * The fields are, in order, line, column, position, stack depth and mode, and restoreState
     * reads them back in that same order.
     */
    public final IntQuintuple saveState() {
        return new IntQuintuple(this.line, this.column, this.position, modeStack.size(), mode);
    }

    /**
     * Looks ahead without moving. Any offset at or past the end returns char 0, which every lexer
     * treats as end of input, so a literal NUL in the source is read as end of input too.
     */
    protected final char peek(int dist) {
        if (position + dist >= source.length()) {
            return 0;
        }

        return source.charAt(position + dist);
    }

    /**
     * There is no bounds check, so callers confirm with peek that a char exists before calling
     * this. Only the column moves; line breaks are counted by newLine.
     */
    protected final char advance() {
        char c = source.charAt(position);

        position++;
        column++;

        return c;
    }

    /**
     * Consumes count chars through advance and returns the last one, so skip(4) over "<tp:"
     * returns ':'; a count of zero or less throws ArgumentOutOfRangeException.
     */
    protected final char skip(int count) {
        if (count <= 0) {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        char c = ' ';
        while (count > 0) {
            c = advance();

            count--;
        }
        return c;
    }

    /**
     * Called after a line break has been consumed, so the next char sits at column 1 of the
     * following line.
     */
    private void newLine() {
        line++;
        column = 1;
    }

    /**
     * The token gets the lexer's current line and column, not the marked token start;
     * lexIdentifier uses this for identifiers whose value has had chars stripped.
     */
    protected final Token createToken(int type, String value) {
        return new Token(type, value, this.line, column);
    }

    // 29 is a string fragment, 3 a text fragment
    protected final Token makeToken(int type) {
        // The token text is the raw source between the marked start and the current position, so
        // start 4 and position 9 give the five chars at offsets 4 to 8.
        String value = StringUtils.substring(source, tokenStart, position - tokenStart);
        if (type == 29) {
            value = StringUtils.replace(value, zblv.a(new byte[]{}), "\"");
        }

        if (type == 29 || type == 3) {
            // Doubled hash marks are left in the source so they are not read as delimiters, and
            // are collapsed here: the text "a##b" becomes the value "a#b".
            value = StringUtils.replace(value, "##", "#");
        }

        // The reported location is where the token began, as recorded by markTokenStart, not where
        // lexing stopped.
        return new Token(type, value, tokenLine, tokenColumn);
    }

    /**
     * Consumes spaces, tabs and line breaks while keeping line and column right: CR LF, a lone CR
     * and a lone LF each count as one line break. It stops at any other char, including the zero
     * that peek returns at end of input.
     */
    protected final void skipWhitespace() {
        while (true) {
            switch (peek(0)) {
                case '\r':
                    advance();

                    if (peek(0) == '\n') {
                        advance();
                    }

                    newLine();
                    continue;

                case '\n':
                    advance();
                    newLine();
                    continue;

                case '\t':
                case ' ':
                    advance();
                    continue;

                case '\0':
                default:
                    return;
            }
        }
    }

    /**
     * Every lexer calls this first, and lexTag calls it again after whitespace, so that whitespace
     * is left out of the next token's text.
     */
    private void markTokenStart() {
        this.tokenLine = line;
        tokenColumn = column;
        tokenStart = position;
    }

    /**
     * The lexer called here may push or pop a mode, and that decides how the following call reads
     * input. An unknown mode value throws TemplateSyntaxException carrying the current line,
     * column and position.
     */
    public final Token nextToken() {
        switch (this.mode) {
            case LexMode.Text:
                return lexText();
            case LexMode.Expression:
                return lexExpression();
            case LexMode.Tag:
                return lexTag();
            case LexMode.String:
                return lexString();
            default:
                throw new TemplateSyntaxException(
                        StringUtils.concat(new String[]{}), line, column,
                        position);
        }
    }

    /**
     * Single chars such as '.', ',', parentheses, brackets and '#' each map to a fixed token type.
     * A digit, or a '-' followed by a digit, starts a number, and a letter or '_' starts an
     * identifier. Any other char throws TemplateSyntaxException.
     */
    private Token lexExpression() {
        markTokenStart();

        char ch = peek(0);

        switch (ch) {
            case '.':
                advance();
                return makeToken(13);

            case '-': {
                if (com.aspose.email.internal.b.CharacterUtils.isDigit(peek(1))) {
                    return lexNumber();
                }
                // A '-' not followed by a digit leaves the switch, fails the letter test and so
                // reaches the throw below.
                break;
            }

            case '\r':
            case '\n':
            case '\t':
            case ' ':
                skipWhitespace();
                // Whitespace between expression tokens is dropped, and the recursive call marks a
                // new token start after it.
                return lexExpression();

            case ',':
                advance();
                return makeToken(14);

            case '\0':
                return makeToken(0);

            case '(':
                advance();
                return makeToken(11);

            case ')':
                advance();
                return makeToken(12);

            case '[':
                advance();
                return makeToken(17);

            case ']':
                advance();
                return makeToken(18);

            case '#':
                advance();
                // The closing '#' ends the expression and returns to the mode it was opened from,
                // which is text or string.
                popMode();
                return makeToken(10);

            case '"':
                advance();
                // The quote itself is the token; the string body comes from the following calls
                // made in string mode.
                pushMode(LexMode.String);
                return makeToken(27);

            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                return lexNumber();
        }

        if (com.aspose.email.internal.b.CharacterUtils.isLetter(ch) || ch == '_') {
            return lexIdentifier();
        }

        throw new TemplateSyntaxException(StringUtils.concatObjects(new Object[]{}), line, column, position);
    }

    /**
     * Returns one of '=', the opening quote of a value, an identifier, or the tag end. Both "/>"
     * and ">" pop back to the enclosing mode. A '/' not followed by '>', or any other char, throws
     * TemplateSyntaxException.
     */
    private Token lexTag() {
        markTokenStart();

        while (true) {
            char ch = peek(0);

            switch (ch) {
                case '\r':
                case '\n':
                case '\t':
                case ' ':
                    skipWhitespace();
                    markTokenStart();
                    continue;

                case '=':
                    advance();
                    return makeToken(8);

                case '\0':
                    return makeToken(0);

                case '"':
                    advance();
                    pushMode(LexMode.String);
                    return makeToken(27);

                case '/':
                    if (peek(1) == '>') {
                        skip(2);
                        popMode();
                        return makeToken(6);
                    }
                    break;

                case '>':
                    advance();
                    popMode();
                    return makeToken(5);

                default:
                    if (com.aspose.email.internal.b.CharacterUtils.isLetter(ch) || ch == '_') {
                        return lexIdentifier();
                    }

                    break;
            }

            throw new TemplateSyntaxException(StringUtils.concatObjects(new Object[]{}), line, column, position);
        }
    }

    /**
     * Advances until an unescaped '#' or '"' and returns what it has read as type 29. When that
     * char sits at the token start, a '#' instead opens an expression inside the string and a '"'
     * closes the string and pops back. Doubled "##" and doubled quotes are stepped over as
     * content. For ab#x#c the calls yield "ab", then '#' with a switch to expression mode.
     */
    private Token lexString() {
        markTokenStart();

        while (true) {
            switch (peek(0)) {
                case '\n':
                case '\r':
                    // Line breaks go through skipWhitespace only so the line count advances; the
                    // chars stay in the token because its text is cut from the token start later.
                    skipWhitespace();
                    continue;

                case '\0':
                    return makeToken(0);

                case '#':
                    if (peek(1) == '#') {
                        skip(2);
                        continue;
                    }

                    if (tokenStart == position) {
                        advance();

                        pushMode(LexMode.Expression);
                        return makeToken(9);
                    }
                    break;

                case '"':
                    if (peek(1) == '"') {
                        skip(2);
                        continue;
                    }

                    if (position == tokenStart) {
                        advance();
                        popMode();
                        return makeToken(28);
                    }
                    break;

                default:
                    advance();
                    continue;
            }

            return makeToken(29);
        }
    }

    /**
     * Collects literal text up to a delimiter: a lone '#', "<tp:" (type 4) or "</tp:" (type 7). If
     * text comes before a delimiter, that text is returned first as type 3 and the delimiter on
     * the next call. Any other '<' is plain text, and text still pending at end of input is
     * returned before the type 0 token.
     */
    private Token lexText() {
        markTokenStart();

        while (true) {
            switch (peek(0)) {
                case '\r':
                case '\n':
                    skipWhitespace();
                    continue;

                case 0:
                    if (tokenStart == position) {
                        return makeToken(0);
                    }
                    break;

                case '#':
                    if (peek(1) == '#') {
                        skip(2);
                        continue;
                    }

                    if (tokenStart == position) {
                        advance();

                        pushMode(LexMode.Expression);
                        return makeToken(9);
                    }
                    break;

                case '<':
                    if (peek(1) == 't' && peek(2) == 'p' && peek(3) == ':') {
                        if (tokenStart == position) {
                            skip(4);
                            pushMode(LexMode.Tag);
                            return makeToken(4);
                        }
                        break;
                    }

                    if (peek(1) == '/' && peek(2) == 't' && peek(3) == 'p' && peek(4) == ':') {
                        if (tokenStart == position) {
                            skip(5);
                            pushMode(LexMode.Tag);
                            return makeToken(7);
                        }
                        break;
                    }
                    advance();
                    continue;

                default:
                    advance();
                    continue;
            }

            return makeToken(3);
        }
    }

    /**
     * After the first char, the run takes letters, digits and '_', and also '=', CR and LF, which
     * are then removed from the value. A cleaned value found in keywords gives that keyword's
     * token type; otherwise the token is a type 2 identifier.
     */
    protected final Token lexIdentifier() {
        markTokenStart();

        advance();

        while (true) {
            char ch = peek(0);
            if (com.aspose.email.internal.b.CharacterUtils.isLetterOrDigit(ch) || ch == '_' || ch == '=' || ch == '\r' || ch == '\n') {
                advance();
            } else {
                break;
            }
        }

        String value = StringUtils.substring(source, tokenStart, position - tokenStart);

        value = StringUtils.replace(value, "=", StringUtils.EMPTY);
        value = StringUtils.replace(value, "\r", StringUtils.EMPTY);
        value = StringUtils.replace(value, "\n", StringUtils.EMPTY);

        if (keywords.containsKey(value)) {
            return makeToken(keywords.get_Item(value));
        }

        return createToken(2, value);
    }

    /**
     * Consumes the first char (a digit, or the '-' that lexExpression checked), then digits and at
     * most one '.' that a digit directly follows. "-3.5.2" yields "-3.5" as type 16 and leaves
     * ".2" for later calls. "7." yields "7" as type 15, and the '.' becomes its own token.
     */
    protected final Token lexNumber() {
        markTokenStart();
        advance();

        boolean isFloat = false;

        while (true) {
            char ch = peek(0);

            if (com.aspose.email.internal.b.CharacterUtils.isNumber(ch)) {
                advance();
            } else if (ch == '.' && !isFloat && com.aspose.email.internal.b.CharacterUtils.isNumber(peek(1))) {
                advance();

                isFloat = true;
            } else {
                return makeToken(isFloat ? 16 : 15);
            }
        }
    }

    /**
     * Always one of the LexMode codes; it selects the lexer in nextToken.
     */
    private int mode;
    /**
     * The modes to return to, filled by pushMode, emptied by popMode and reset to a single Text
     * entry by reset.
     */
    private com.aspose.email.internal.d.ObjectStack<Integer> modeStack;
    /**
     * line and column are 1-based, and position is a 0-based offset into source; advance and
     * newLine keep the three in step.
     */
    private int line;
    private int column;
    private int position;

    private final String source;

    /**
     * Where the current token starts, written by markTokenStart and read by makeToken.
     */
    private int tokenLine;
    private int tokenColumn;
    private int tokenStart;

    /**
     * Maps cleaned identifier text to token types 19 through 26, and lexIdentifier looks each
     * identifier up here.
     */
    static final com.aspose.email.system.collections.generic.Dictionary<String, Integer> keywords;

    static {
        keywords = new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();

        keywords.set_Item("", 19);
        keywords.set_Item(zblv.a(new byte[]{}), 20);
        keywords.set_Item("", 21);
        keywords.set_Item(zblv.a(new byte[]{}), 22);
        keywords.set_Item("", 23);
        keywords.set_Item("", 24);
        keywords.set_Item(zblv.a(new byte[]{}), 25);
        keywords.set_Item(zblv.a(new byte[]{}), 26);
    }

    /**
     * Integer codes for the four lexing modes, stored in mode and modeStack; the static block
     * registers them with the Enum base class.
     */
    public static final class LexMode extends com.aspose.email.system.Enum {
        private LexMode() {
        }

        public static final int Text = 0;
        public static final int Tag = 1;
        public static final int Expression = 2;
        public static final int String = 3;

        static {
            register(new SimpleEnum(LexMode.class, java.lang.Integer.class) {
                {
                    addConstant(zblv.a(new byte[]{}), 0L);
                    addConstant(zblv.a(new byte[]{}), 1L);
                    addConstant(zblv.a(new byte[]{}), 2L);
                    addConstant(zblv.a(new byte[]{}), 3L);
                }
            });
        }
    }
}
