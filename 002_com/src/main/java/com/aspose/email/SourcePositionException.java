/*
 * Exception that carries a message together with a source line and column. The constructor takes
 * the column before the line.
 */
package com.aspose.email;

class SourcePositionException extends AsposeException {
    private final int column;
    private final int line;

    public SourcePositionException(String message, int column, int line) {
        super(message);
        this.column = column;
        this.line = line;
    }

    public final int getLine() {
        return line;
    }

    public final int getColumn() {
        return column;
    }
}
