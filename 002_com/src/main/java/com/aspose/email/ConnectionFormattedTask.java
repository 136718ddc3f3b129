/*
 * Holds a user name and password from construction and, when processed, runs a FormattedTask with
 * this task as context, passing them as its first and second mailbox-name arguments.
 */
package com.aspose.email;

class ConnectionFormattedTask extends ClientTask {

    private final String userName;
    private final String password;

    public ConnectionFormattedTask(IConnection connection, String userName, String password) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.userName = userName;
        this.password = password;
    }

    public ConnectionFormattedTask(EmailClient client, String userName, String password) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.userName = userName;
        this.password = password;
    }

    @Override
    void process() {
        new FormattedTask(this, userName, password).run();
    }
}
