package com.aspose.email;

/**
 * Thrown when the tokens of a template do not form a valid expression or directive.
 */
class TemplateParseException extends SourcePositionException {
    TemplateParseException(String message, int line, int column) {
        super(message, column, line);
    }
}
