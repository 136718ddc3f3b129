package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

public class EmlSaveOptions extends SaveOptions {

    private int fileCompatibilityMode = 0;
    private boolean preserveSignedContent;
    private boolean checkBodyContentEncoding;
    private boolean preserveEmbeddedMessageFormat;
    /**
     * Initializes a new instance of {@link EmlSaveOptions}.
     *
     * @param format The format into which to convert the message.
     * Use {@link MailMessageSaveType#getEmlFormat()} or MailMessageSaveType#getEmlxFormat
     */
    public EmlSaveOptions(MailMessageSaveType format)
    {
        if (format != MailMessageSaveType.getEmlFormat() && format != MailMessageSaveType.getEmlxFormat()) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        this.setMailMessageSaveType(format);
    }

    /**
     * Gets the identifier that defines various application-dependent elements of an email message.
     */
    public final int getFileCompatibilityMode() {
        return this.fileCompatibilityMode;
    }
    /**
     * Sets the identifier that defines various application-dependent elements of an email message.
     */
    public final void setFileCompatibilityMode(int value) {
        this.fileCompatibilityMode = value;
    }

    /**
     * Gets a value indicating whether the signed content should be preserved.
     */
    public final boolean getPreserveSignedContent() {
        return this.preserveSignedContent;
    }
    /**
     * Sets a value indicating whether the signed content should be preserved.
     */
    public final void setPreserveSignedContent(boolean value) {
        this.preserveSignedContent = value;
    }

    /**
     * Gets or sets a value indicating whether Contnet-Transfer-Encoding of MailBodyPart is checked and set correctly before saving it to the stream.
     */
    public final boolean getCheckBodyContentEncoding() {
        return this.checkBodyContentEncoding;
    }
    /**
     * Gets or sets a value indicating whether Contnet-Transfer-Encoding of MailBodyPart is checked and set correctly before saving it to the stream.
     */
    public final void setCheckBodyContentEncoding(boolean value) {
        this.checkBodyContentEncoding = value;
    }

    /**
     * Gets or sets a value indicating whether original MessageFormat of
     * Embedded MailMessages should be preserved.
     */
    public final boolean getPreserveEmbeddedMessageFormat() {
        return this.preserveEmbeddedMessageFormat;
    }

    /**
     * Gets or sets a value indicating whether original MessageFormat of
     * Embedded MailMessages should be preserved.
     */
    public final void setPreserveEmbeddedMessageFormat(boolean value) {
        this.preserveEmbeddedMessageFormat = value;
    }

}
