package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

public class MsgSaveOptions extends SaveOptions {

    private boolean preserveOriginalDates;
    private boolean preserveSignature;
    private boolean saveAsTemplate;

    /**
     * Initializes a new instance of {@link MsgSaveOptions}.
     *
     * @param format The format into which to convert the message.
     * Use {@link MailMessageSaveType#getOutlookMessageFormat()} or MailMessageSaveType#getOutlookMessageFormatUnicode
     */
    public MsgSaveOptions(MailMessageSaveType format)
    {
        if (format != MailMessageSaveType.getOutlookMessageFormat() && format != MailMessageSaveType.getOutlookMessageFormatUnicode()) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        this.setMailMessageSaveType(format);
    }

    /**
     * Gets a value indicating whether the original dates of the message are kept.
     */
    public final boolean getPreserveOriginalDates() {
        return this.preserveOriginalDates;
    }
    /**
     * Sets a value indicating whether the original dates of the message are kept.
     */
    public final void setPreserveOriginalDates(boolean value) {
        this.preserveOriginalDates = value;
    }

    /**
     * Gets a value indicating whether the signature of a signed message is kept.
     */
    public final boolean getPreserveSignature() {
        return this.preserveSignature;
    }
    /**
     * Sets a value indicating whether the signature of a signed message is kept.
     */
    public final void setPreserveSignature(boolean value) {
        this.preserveSignature = value;
    }

    /**
     * Gets a value indicating whether the message is saved as an Outlook template.
     */
    public final boolean getSaveAsTemplate() {
        return this.saveAsTemplate;
    }
    /**
     * Sets a value indicating whether the message is saved as an Outlook template.
     */
    public final void setSaveAsTemplate(boolean value) {
        this.saveAsTemplate = value;
    }
}
