/*
 * Exception for unsupported operations that keeps its own message field, so getMessage never adds
 * the parent's location and extra-info block. toString joins the type name, the message, the inner
 * exception followed by a footer, and the stack trace.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

/**
 * AsposeNotSupportedException class represents exceptions for unsupported operations or methods
 */
public class AsposeNotSupportedException extends AsposeException {

    /**
     * With no arguments the message falls back to a fixed text, while the parent is built without
     * one.
     */
    public AsposeNotSupportedException() {
        super();
        this.message = "Operation is not supported";
    }

    public AsposeNotSupportedException(String message) {
        super(message);
        // Each constructor sets this class's own field, since getMessage reads only it.
        this.message = message;
    }

    public AsposeNotSupportedException(String format, String parameter) {
        this(StringUtils.format(format, new Object[] { parameter }));
    }

    public AsposeNotSupportedException(String format, Object... args) {
        this(StringUtils.format(format, args));
    }

    public AsposeNotSupportedException(String message, com.aspose.email.system.exceptions.Exception inner) {
        super(message, inner);
        this.message = message;
    }

    public AsposeNotSupportedException(com.aspose.email.system.exceptions.Exception inner) {
        super(inner == null ? null : inner.getMessage(), inner);
        this.message = inner == null ? null : inner.getMessage();
    }

    /**
     * Appended after the inner exception's text in toString; kept here because the parent's footer
     * field is private.
     */
    private final String innerExceptionFooter2 = StringDecoder.decode(new byte[] {});

    private String message = StringUtils.EMPTY;

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Overrides the package-private setter so later message changes reach this class's field and
     * therefore getMessage.
     */
    @Override
    void setMessage(String value) {
        message = value;
    }

    @Override
    public String toString() {
        String message = getMessage();
        String typeName = getType().getFullName();
        // A null or empty message leaves only the type name, with no ": " suffix.
        TextBuilder builder = new TextBuilder(StringUtils.isEmpty(message) ? typeName : StringUtils.concat(new String[] { typeName, ": ", message }));
        if (getInnerException() != null) {
            builder.appendNewLine().append(StringDecoder.decode(new byte[] {})).append(getInnerException().toString()).appendNewLine().append(innerExceptionFooter2);
        }
        if (getStackTrace() != null) {
            builder.appendNewLine().append(getStackTrace());
        }
        return builder.toString();
    }
}
