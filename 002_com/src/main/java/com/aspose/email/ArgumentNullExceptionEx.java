package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * The exception thrown when the process in case of an argument is null.
 */
public class ArgumentNullExceptionEx extends ArgumentNullException {
        
    private static final long serialVersionUID = -6281388900120909363L;

    /**
     * Creates new instance of ArgumentNullExceptionEx class with a message and a cause.
     */
    public ArgumentNullExceptionEx(String message, Throwable cause) {
      super(message, cause);
    }

    /**
     * Creates new instance of ArgumentNullExceptionEx class.
     *
     * @param paramName The parameter name.
     */
    public ArgumentNullExceptionEx(String paramName, String message) {
        super(message, paramName);
    }   

    /**
     * The dictionary of exception details.
     */
    Dictionary<Object, Object> extraData = new Dictionary<Object, Object>();

    Dictionary<Object, Object> getExtraData() {
        return extraData;
    }

}
