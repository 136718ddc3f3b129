/*
 * Exception raised for codec failures, optionally carrying a message and an underlying cause.
 */
package com.aspose.email;

class CodecException extends AsposeException {

    private static final long serialVersionUID = 1L;

    CodecException() {
        
    }
    
    public CodecException(String msg) {
        super(msg);
    }
    
    public CodecException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
