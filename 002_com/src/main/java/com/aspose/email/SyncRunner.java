/*
 * An IMAP command that, once the base finish completes, resets the socket of the active connection
 * reached through its context.
 */
package com.aspose.email;

class SyncRunner extends CommandBase {
    public SyncRunner(ImapContext context) {
        super(zblv.a(new byte[]{}), context);
    }

    @Override
    public void finish() {
        super.finish();
        ((ImapBaseCommand) getContext()).getActiveConnection().resetSocket();

    }
}
