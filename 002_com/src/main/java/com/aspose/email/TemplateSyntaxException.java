package com.aspose.email;

/**
 * Thrown when the template text cannot be split into tokens; it tells where.
 */
class TemplateSyntaxException extends SourcePositionException {
    private final int position;

    TemplateSyntaxException(String message, int line, int column, int position) {
        super(message, column, line);
        this.position = position;
    }

    /**
     * Gets the offset in the template text where the error is.
     */
    final int getPosition() {
        return position;
    }
}
