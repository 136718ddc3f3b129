/*
 * A session command whose run executes an SmtpExpectOkCommand bound to itself, so running it fails
 * with SmtpException unless the server replies 250; the constructors differ only in the context
 * they pass on.
 */
package com.aspose.email;

class NoopAsyncTask extends SmtpSessionCommand {
    public NoopAsyncTask(final Connection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public NoopAsyncTask(final IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public NoopAsyncTask(final EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    public NoopAsyncTask(final ImapContext context) {
        super(StringDecoder.decode(new byte[]{}), context);
    }

    @Override
    void run() {
        SmtpExpectOkCommand ok = new SmtpExpectOkCommand(this);
        ok.run();
    }
}
