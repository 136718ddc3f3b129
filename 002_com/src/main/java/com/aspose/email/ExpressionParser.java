/*
 * Recursive-descent parser that turns TemplateLexer tokens into a list of template nodes: text
 * runs, directives, blocks and inserts. It keeps a one-token lookahead in current. advance and
 * expect consume that token and load the next, and each parse method checks token kinds through
 * peek. Expressions descend through fixed precedence levels down to primaries, which carry postfix
 * member, call and index chains. Syntax errors throw TemplateParseException with a line and
 * column. A directive that fails to parse is rewound through a saved lexer state and emitted as
 * literal text instead.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DoubleParser;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;

class ExpressionParser {
    private final TemplateLexer lexer;
    private Token current;
    /**
     * The same list instance is cleared and refilled by each parse call.
     */
    private final IntRangeList tokens;

    public ExpressionParser(TemplateLexer lexer) {
        this.lexer = lexer;
        this.tokens = new IntRangeList();
    }

    /**
     * Returns the consumed token, so callers read its text and position after the lookahead has
     * already moved on.
     */
    private Token advance() {
        Token token = current;
        current = lexer.nextToken();
        return token;
    }

    /**
     * The lookahead moves before the kind check, so a mismatch reports the position of the token
     * after the mismatched one.
     */
    private Token expect(int kind) {
        Token token = current;
        current = lexer.nextToken();
        if (token.getKind() != kind) {
            throw new TemplateParseException(
                    StringUtils.concat(new String[0]),
                    current.getLine(), current.getColumn());
        }
        return token;
    }

    private Token peek() {
        return current;
    }

    /**
     * The first advance only primes the lookahead. Statements are appended until parseStatement
     * returns null at kind 0.
     */
    public final IntRangeList parse() {
        tokens.clear();
        advance();
        for (; ; ) {
            IntRange node = parseStatement();
            if (node == null) {
                break;
            }
            tokens.add(node);
        }
        return tokens;
    }

    /**
     * Kind 3 is text, 9 is a directive with fallback, 4 is a block, 7 is an insert and 0 is the
     * end of input. Any other kind throws.
     */
    private IntRange parseStatement() {
        switch (peek().getKind()) {
            case 3:
                TextNode2 text = new TextNode2(peek().getLine(), peek().getColumn(), peek().getText());
                advance();
                return text;
            case 9: {
                // The lexer state and the lookahead token are both saved so that a failed
                // directive can be re-read from its start.
                IntQuintuple position = lexer.saveState().copy();
                Token saved = current;
                try {
                    return parseDirective();
                } catch (TemplateParseException e) {
                    // Not a valid directive: re-read from the saved position and emit '#' plus the next token as text
                    current = saved;
                    position.fifth = 0;
                    lexer.restoreState(position.copy());
                    advance();
                    TextNode2 literal = new TextNode2(peek().getLine(), peek().getColumn(),
                            StringUtils.concat(new String[]{"#", peek().getText()}));
                    advance();
                    return literal;
                }
            }
            case 4:
                return parseBlock();
            case 7:
                return parseInsert();
            case 0:
                return null;
            default:
                throw new TemplateParseException(
                        StringUtils.concat(new String[]{
                                StringDecoder.decode(new byte[]{}), EnumExtensions.toString(TokenKind.class, peek().getKind())}),
                        peek().getLine(), peek().getColumn());
        }
    }

    /**
     * An insert is kind 7, a name token of kind 2, then kind 5. The node takes the name token's
     * position.
     */
    private NameNode parseInsert() {
        Token token;
        expect(7);
        token = expect(2);
        expect(5);
        return new NameNode(token.getLine(), token.getColumn(), token.getText());
    }

    /**
     * A directive is kind 9, one full expression, then kind 10.
     */
    private IntRangeRecord parseDirective() {
        expect(9);
        IntRangeRecord node = parseExpression();
        expect(10);
        return node;
    }

    /**
     * A block is kind 4 and a name, then entries while the lookahead is a name. Kind 5 closes it,
     * and kind 6 closes it and sets the marked flag. Anything else throws.
     */
    private ContainerNode parseBlock() {
        Token token;
        expect(4);
        token = expect(2);
        ContainerNode node = new ContainerNode(token.getLine(), token.getColumn(), token.getText());
        while (peek().getKind() == 2) {
            node.getEntries().add(parseEntry());
        }
        if (peek().getKind() == 5) {
            advance();
        } else if (peek().getKind() == 6) {
            advance();
            node.setMarked(true);
        } else {
            throw new TemplateParseException(
                    StringUtils.concat(new String[]{
                            StringDecoder.decode(new byte[]{}),
                            com.aspose.email.system.Enum.getName(TokenKind.class, peek().getKind())}),
                    peek().getLine(), peek().getColumn());
        }
        return node;
    }

    /**
     * After the name and kind 8, the value must start with kind 27 and is parsed as a group. Any
     * other start throws.
     */
    private NamedValue2 parseEntry() {
        Token token = expect(2);
        expect(8);
        if (peek().getKind() == 27) {
            IntRangeRecord result = parseGroup();
            return new NamedValue2(token.getText(), result);
        }
        throw new TemplateParseException(
                StringUtils.concat(new String[]{
                        StringDecoder.decode(new byte[]{}),
                        com.aspose.email.system.Enum.getName(TokenKind.class, peek().getKind()),
                        StringDecoder.decode(new byte[]{})}),
                peek().getLine(), peek().getColumn());
    }

    /**
     * Kind 29 tokens become named children and kind 9 tokens become nested directives, until kind
     * 28 closes the group. End of input or any other kind throws. A group with exactly one child
     * returns that child itself, so a group holding one directive yields the directive node.
     */
    private IntRangeRecord parseGroup() {
        Token openBrace = expect(27);
        NodeCollection collection = new NodeCollection(openBrace.getLine(), openBrace.getColumn());
        for (; ; ) {
            Token token = peek();
            if (token.getKind() == 28) {
                break;
            }
            if (token.getKind() == 0) {
                throw new TemplateParseException(
                        StringDecoder.decode(new byte[]{}), token.getLine(), token.getColumn());
            }
            if (token.getKind() == 29) {
                advance();
                collection.addChild(new NamedNode(token.getLine(), token.getColumn(), token.getText()));
            } else if (token.getKind() == 9) {
                collection.addChild(parseDirective());
            } else {
                throw new TemplateParseException(
                        StringUtils.concat(new String[]{}),
                        token.getLine(), token.getColumn());
            }
        }
        advance();
        if (collection.getChildCount() == 1) {
            return collection.getChild(0);
        }
        return collection;
    }

    /**
     * Precedence from lowest to highest is kind 19, kind 20, kinds 21 and 22, kinds 23 to 26, then
     * primaries. For example, a 19 b 20 c parses as a 19 (b 20 c).
     */
    private IntRangeRecord parseExpression() {
        return parseLogicalOr();
    }

    /**
     * Each level loops, so operators of equal precedence associate to the left: a 19 b 19 c builds
     * ((a 19 b) 19 c). Each pair is built from the left operand's start and end.
     */
    private IntRangeRecord parseLogicalOr() {
        IntRangeRecord left = parseLogicalAnd();
        while (peek().getKind() == 19) {
            advance();
            IntRangeRecord right = parseLogicalAnd();
            left = new SpanPair(left.getStart(), left.getEnd(), left, 19, right);
        }
        return left;
    }

    private IntRangeRecord parseLogicalAnd() {
        IntRangeRecord left = parseComparison();
        while (peek().getKind() == 20) {
            advance();
            IntRangeRecord right = parseComparison();
            left = new SpanPair(left.getStart(), left.getEnd(), left, 20, right);
        }
        return left;
    }

    private IntRangeRecord parseComparison() {
        IntRangeRecord left = parseAdditive();
        while (peek().getKind() == 21 || peek().getKind() == 22) {
            Token op = advance();
            IntRangeRecord right = parseAdditive();
            left = new SpanPair(left.getStart(), left.getEnd(), left, op.getKind(), right);
        }
        return left;
    }

    private IntRangeRecord parseAdditive() {
        IntRangeRecord left = parsePrimary();
        while (peek().getKind() == 23 || peek().getKind() == 25 ||
                peek().getKind() == 24 || peek().getKind() == 26) {
            Token op = advance();
            IntRangeRecord right = parsePrimary();
            left = new SpanPair(left.getStart(), left.getEnd(), left, op.getKind(), right);
        }
        return left;
    }

    /**
     * A primary is a group (27), an identifier that becomes a function call when followed by 11,
     * an integer (15), a real (16), or a parenthesized expression.
     */
    private IntRangeRecord parsePrimary() {
        if (peek().getKind() == 27) {
            return parseGroup();
        }
        if (peek().getKind() == 2) {
            Token token = advance();
            IntRangeRecord result;
            if (peek().getKind() == 11) {
                advance();
                IntRangeRecord[] arguments = parseArguments();
                expect(12);
                result = new FunctionCallNode(token.getLine(), token.getColumn(), token.getText(), arguments);
            } else {
                result = new VariableNode(token.getLine(), token.getColumn(), token.getText());
            }
            // Each postfix step wraps the previous result. A name after 13 becomes a
            // MethodCallNode when followed by 11, and an ImapNestedPart otherwise. Kind 17 starts
            // an index that must be closed by 18, so a 13 b 17 c 18 becomes
            // IndexerNode(ImapNestedPart(a, b), c).
            while (peek().getKind() == 13 || peek().getKind() == 17) {
                IntRangeRecord target = result;
                if (peek().getKind() == 13) {
                    advance();
                    Token nameToken = expect(2);
                    if (peek().getKind() == 11) {
                        advance();
                        IntRangeRecord[] arguments = parseArguments();
                        expect(12);
                        result = new MethodCallNode(nameToken.getLine(), nameToken.getColumn(), target, nameToken.getText(), arguments);
                    } else {
                        result = new ImapNestedPart(nameToken.getLine(), nameToken.getColumn(), target, nameToken.getText());
                    }
                } else {
                    Token openBracket = peek();
                    advance();
                    IntRangeRecord index = parseExpression();
                    expect(18);
                    result = new IndexerNode(openBracket.getLine(), openBracket.getColumn(), target, index);
                }
            }
            return result;
        }
        if (peek().getKind() == 15) {
            // Position and text are read from the lookahead before advancing, so the node carries
            // the literal's own position.
            final int value = GenderConverter.parse(peek().getText());
            final IntegerLiteralNode node = new IntegerLiteralNode(peek().getLine(), peek().getColumn(), value);
            advance();
            return node;
        }
        if (peek().getKind() == 16) {
            final double value = DoubleParser.parse(peek().getText());
            FractionalSize node = new FractionalSize(peek().getLine(), peek().getColumn(), value);
            advance();
            return node;
        }
        // The inner node is returned unwrapped, and no node records the parentheses.
        if (peek().getKind() == 11) {
            advance();
            IntRangeRecord node = parseExpression();
            expect(12);
            return node;
        }
        throw new TemplateParseException(
                StringUtils.concat(new String[]{
                        StringDecoder.decode(new byte[]{}),
                        com.aspose.email.system.Enum.getName(TokenKind.class, peek().getKind()),
                        StringDecoder.decode(new byte[]{})}),
                peek().getLine(), peek().getColumn());
    }

    /**
     * Arguments are read until the lookahead is kind 12, with a kind 14 separator required before
     * every argument after the first. The closing 12 is left for the caller's expect, and an
     * immediately closing list yields an empty array.
     */
    private IntRangeRecord[] parseArguments() {
        ExchangeRecordList arguments = new ExchangeRecordList();
        for (int index = 0; peek().getKind() != 12; index++) {
            if (index > 0) {
                expect(14);
            }
            arguments.add(parseExpression());
        }
        return arguments.toTypedArray();
    }
}
