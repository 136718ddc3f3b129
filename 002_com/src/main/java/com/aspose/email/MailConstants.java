/*
 * Holds two shared string constants, each decoded once when the class is initialized.
 */
package com.aspose.email;

class MailConstants
{
    static final String firstConstant = StringDecoder.decode(new byte[] {});
    static final String secondConstant = StringDecoder.decode(new byte[] {});
}
