package com.aspose.email;

/**
 * A token of a template as TemplateLexer reads it: its kind (a TokenKind), its text and where it
 * starts.
 */
class Token {
    private final int kind;
    private final String text;
    private final int line;
    private final int column;

    Token(int kind, String text, int line, int column) {
        this.kind = kind;
        this.text = text;
        this.line = line;
        this.column = column;
    }

    public final int getKind() {
        return kind;
    }

    public final String getText() {
        return text;
    }

    public final int getLine() {
        return line;
    }

    public final int getColumn() {
        return column;
    }
}
