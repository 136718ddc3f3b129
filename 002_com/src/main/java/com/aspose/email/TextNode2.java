/*
 * Template node holding a run of literal text with the line and column where it begins. The parser
 * creates it for text tokens and for the '#'-prefixed fallback of a failed directive.
 */
package com.aspose.email;

class TextNode2 extends IntRange {
    private final String text;

    public TextNode2(int line, int column, String text) {
        super(line, column);
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
