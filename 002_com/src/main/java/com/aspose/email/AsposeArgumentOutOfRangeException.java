package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * The exception thrown when the process in case of a parameter is out of allowable range.
 */
public class AsposeArgumentOutOfRangeException extends AsposeException {

    public AsposeArgumentOutOfRangeException() {
        super();
    }

    public AsposeArgumentOutOfRangeException(String message) {
        super(message);
    }

    public AsposeArgumentOutOfRangeException(String format, Object... args) {
        super(StringUtils.format(format, args));
    }

    public AsposeArgumentOutOfRangeException(String format, int argument) {
        super(StringUtils.format(format, new Object[] { Integer.valueOf(argument) }));
    }

    public AsposeArgumentOutOfRangeException(String message, com.aspose.email.system.exceptions.Exception inner) {
        super(message, inner);
    }

    /**
     * Creates new instance of AsposeArgumentOutOfRangeException class.
     *
     * @param message The message format.
     * @param paramName The parameter name.
     */
    public AsposeArgumentOutOfRangeException(String message, String paramName) {
        super(StringUtils.format(message, new Object[] { paramName }));
    }

    /**
     * Creates new instance of AsposeArgumentOutOfRangeException class.
     *
     * @param inner Inner exception for AsposeArgumentOutOfRangeException.
     */
    public AsposeArgumentOutOfRangeException(com.aspose.email.system.exceptions.Exception inner) {
        super(inner == null ? null : inner.getMessage(), inner);
    }

    private String paramName;

    @Override
    public String getMessage() {
        String msg = super.getMessage();
        if (!StringUtils.isEmpty(paramName)) {
            return StringUtils.concat(new String[] {});
        }
        return msg;
    }

    public String getParamName() {
        return paramName;
    }
}
