/*
 * Exception that pairs an integer code, fixed at construction, with either a supplied message or
 * one built from no arguments.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapResponseException extends AsposeException {
    private int code;

    public ImapResponseException(int i) {
        super(StringUtils.concat(new String[0]));
        this.code = i;
    }

    public ImapResponseException(int i, String str) {
        super(str);
        this.code = i;
    }
}
