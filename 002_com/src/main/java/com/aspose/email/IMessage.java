package com.aspose.email;

import java.io.OutputStream;
import java.util.Date;

/**
 * A mail message: its addresses, subject, date, bodies and attachments.
 */
public interface IMessage {
    IMailAddress getFrom();

    void setFrom(IMailAddress value);

    MailAddressCollection getTo();

    MailAddressCollection getCC();

    MailAddressCollection getBcc();

    String getSubject();

    void setSubject(String value);

    Date getDate();

    String getBody();

    void setBody(String value);

    String getHtmlBody();

    void setHtmlBody(String value);

    /**
     * Gets the body type: 0 for plain text, 1 for HTML.
     */
    int getBodyType();

    AttachmentCollection getAttachments();

    void save(String fileName);

    void save(OutputStream stream);
}
