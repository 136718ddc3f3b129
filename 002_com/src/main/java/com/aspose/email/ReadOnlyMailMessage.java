/*
 * A MailMessage variant in which every overridden setter throws InvalidOperationException, while
 * the getters read the inherited state. The subject, message id and HTML body getters return an
 * empty string instead of null, and the plain body falls back to text taken from the HTML body.
 * The attachment and linked-resource collections are created on first use and throw
 * ObjectDisposedException after disposal. isReadOnly reports true, so callers can check before
 * trying a setter.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.system.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.Date;

final class ReadOnlyMailMessage extends MailMessage {
    public ReadOnlyMailMessage() {
    }

    @Override
    public MailAddress getFrom() {
        return super.getFrom();
    }

    @Override
    public void setFrom(MailAddress value) {
        // The setters below fail the same way, so no part of the message changes through this
        // type.
        throw new InvalidOperationException();
    }

    @Override
    public MailAddress getSender() {
        return super.getSender();
    }

    @Override
    public void setSender(MailAddress value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddressCollection getReplyToList() {
        return super.getReplyToList();
    }

    @Override
    public void setReplyToList(MailAddressCollection value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddressCollection getTo() {
        return super.getTo();
    }

    @Override
    public MailAddressCollection getBcc() {
        return super.getBcc();
    }

    @Override
    public MailAddressCollection getCC() {
        return super.getCC();
    }

    @Override
    public MailPriority getPriority() {
        return super.getPriority();
    }

    @Override
    public void setPriority(MailPriority value) {
        throw new InvalidOperationException();
    }

    /**
     * Reads the inherited field directly instead of going through the base getter.
     */
    @Override
    public int getDeliveryNotificationOptions() {
        return deliveryNotificationOptions;
    }

    @Override
    public void setDeliveryNotificationOptions(int value) {
        throw new InvalidOperationException();
    }

    @Override
    public String getSubject() {
        // A null subject comes back as an empty string, and the message id and HTML body getters
        // behave the same way.
        return super.getSubject() != null ? super.getSubject() : StringUtils.EMPTY;
    }

    @Override
    public void setSubject(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public Date getDate() {
        // Converts the same internal DateTime that getDateTimeValue returns into a java.util.Date.
        return DateTime.toJava(getDateTimeValue());
    }

    @Override
    DateTime getDateTimeValue() {
        return super.getDateTimeValue();
    }

    @Override
    public String getMessageId() {
        return super.getMessageId() != null ? super.getMessageId() : StringUtils.EMPTY;
    }

    @Override
    public void setMessageId(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public EncodingProvider getHtmlBodyEncoding() {
        return super.getHtmlBodyEncoding();
    }

    @Override
    public void setHtmlBodyEncoding(EncodingProvider value) {
        throw new InvalidOperationException();
    }

    @Override
    public HeaderCollection getHeaders() {
        return super.getHeaders();
    }

    @Override
    public String getHtmlBody() {
        return htmlBody != null ? htmlBody : StringUtils.EMPTY;
    }

    @Override
    public void setHtmlBody(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public String getBody() {
        // Prefers the plain text body. If that is empty, the text comes from the HTML body through
        // getHtmlBodyText(true), and if both are empty an empty string is returned.
        String text;
        if (!StringUtils.isNullOrEmpty(textBody))
            text = textBody;
        else if (!StringUtils.isNullOrEmpty(htmlBody)) {
            text = getHtmlBodyText(true);
        } else
            text = StringUtils.EMPTY;
        return text;
    }

    @Override
    public void setBody(String value) {
        throw new InvalidOperationException();
    }

    @Override
    EncodingProvider getBodyCharset() {
        return bodyEncoding;
    }

    @Override
    void setBodyCharset(EncodingProvider value) {
        throw new InvalidOperationException();
    }

    @Override
    public boolean isBodyHtml() {
        return bodyHtml;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public AttachmentCollection getAttachments() {
        // The disposal check comes first, so a disposed message throws ObjectDisposedException,
        // named with the runtime type, even when the collection already exists.
        if (disposed) {
            throw new ObjectDisposedException(TypeHelper.getType(this).getFullName());
        }
        // Creating the collection on first access means a live message never returns null here,
        // and linked resources follow the same rule.
        if (attachments == null)
            attachments = new AttachmentCollection();
        return attachments;
    }

    @Override
    public LinkedResourceCollection getLinkedResources() {
        if (disposed) {
            throw new ObjectDisposedException(TypeHelper.getType(this).getFullName());
        }
        if (linkedResources == null)
            linkedResources = new LinkedResourceCollection();
        return linkedResources;
    }

    @Override
    public AlternateViewCollection getAlternateViews() {
        // Unlike attachments, this getter returns the inherited field as it is, without a disposal
        // check or lazy creation.
        return alternateViews;
    }
}
