package com.aspose.email;

/**
 * A client that hands mail messages on for delivery.
 */
public interface IMailTransferAgent {
    void send(MailMessage message);
}
