package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.Lines;
import com.aspose.email.internal.util.StringUtils;

/**
 * The exception that is thrown when an error occurs in the API.
 */
public class AsposeException extends com.aspose.email.system.exceptions.Exception {

    private final String innerExceptionFooter = StringDecoder.decode(new byte[] {});
    private Object errorDetails;

    /**
     * Initializes a new instance of the AsposeException class.
     */
    public AsposeException() {
        super();
    }

    /**
     * Initializes a new instance of the AsposeException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public AsposeException(String message) {
        super(message);
        this.message = message;
    }

    /**
     * Initializes a new instance of the AsposeException class with a specified error message.
     *
     * @param message The message that describes the error.
     * @param args The arguments to format into the error message.
     */
    public AsposeException(String message, Object... args) {
        this(StringUtils.format(message, args));
    }

    /**
     * Initializes a new instance of the AsposeException class with a formatted error message.
     *
     * @param format The error message that explains the reason for the exception.
     * @param argument The argument to format into the error message.
     */
    public AsposeException(String format, String argument) {
        this(StringUtils.format(format, new Object[] { argument }));
    }

    /**
     * Initializes a new instance of the AsposeException class with a specified error message and a reference to the
     * inner exception that is the cause of this exception.
     *
     * @param message The message that describes the error.
     * @param innerException The exception that is the cause of the current exception.
     */
    public AsposeException(String message, Throwable innerException) {
        super(message, innerException);
        this.message = message;
    }

    /**
     * Initializes a new instance of the AsposeException class.
     *
     * @param innerException Inner system exception.
     */
    public AsposeException(Throwable innerException) {
        super(innerException == null ? null : innerException.getMessage(), innerException);
        this.message = innerException == null ? null : innerException.getMessage();
    }

    private String message = StringUtils.EMPTY;

    @Override
    public String getMessage() {
        if (StringUtils.isEmpty(location)) {
            return message;
        } else {
            return StringUtils.concat(new String[] { message, Lines.newLine(), Lines.newLine(),
                StringDecoder.decode(new byte[] {}), Lines.newLine(),
                StringDecoder.decode(new byte[] {}),
                location.replace("\\", StringDecoder.decode(new byte[] {})) + StringDecoder.decode(new byte[] {}) + getKey(),
                StringDecoder.decode(new byte[] {}), Lines.newLine(), extraInfo });
        }
    }

    void setMessage(String value) {
        message = value;
    }

    @Override
    public String toString() {
        String message = getMessage();
        String typeName = getType().getFullName();
        TextBuilder builder = new TextBuilder(StringUtils.isEmpty(message) ? typeName : StringUtils.concat(new String[] { typeName, ": ", message }));
        if (getInnerException() != null) {
            builder.appendNewLine().append(StringDecoder.decode(new byte[] {})).append(getInnerException().toString()).appendNewLine().append(innerExceptionFooter);
        }
        if (getStackTrace() != null) {
            builder.appendNewLine().append(getStackTrace());
        }
        return builder.toString();
    }

    public final Object getErrorDetails() {
        return errorDetails;
    }

    final void setErrorDetails(Object value) {
        errorDetails = value;
    }

    final String getKey() {
        return key;
    }

    final void setKey(String value) {
        key = value;
    }

    private String key = "";
    private String location = StringUtils.EMPTY;
    private String extraInfo = StringUtils.EMPTY;

    final boolean report(String location, String extraInfo) {
        if (StringUtils.isEmpty(getKey())) {
            return false;
        }
        this.location = location;
        this.extraInfo = extraInfo;
        boolean fIsExceptionIgnored = false;

        if (ExceptionManager.getIgnoreExceptionsHandler() != null) {
            fIsExceptionIgnored = ExceptionManager.getIgnoreExceptionsHandler().invoke(this, buildKey(location, getKey()));
        } else {
            fIsExceptionIgnored = ExceptionManager.isIgnoredException(this, buildKey(location, getKey()));
        }

        if (fIsExceptionIgnored && ExceptionManager.getIgnoreExceptionsLogHandler() != null) {
            ExceptionManager.getIgnoreExceptionsLogHandler().invoke(getMessage());
        }
        return fIsExceptionIgnored;
    }

    private String buildKey(String location, String fileKey) {
        return StringUtils.concat(new String[] { location, "\\", fileKey });
    }

}
