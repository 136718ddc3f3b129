/*
 * IMAP command whose single argument is the integer code converted to text; after the base run it
 * marks its context complete.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GenderConverter;

class IntArgumentCommand extends CommandBase {
    public IntArgumentCommand(com.aspose.email.ImapContext context, int code) {
        super(zblv.a(new byte[]{}), context, GenderConverter.convert(code));
    }

    @Override
    public void run() {
        super.run();
        this.getContext().complete();
    }
}
