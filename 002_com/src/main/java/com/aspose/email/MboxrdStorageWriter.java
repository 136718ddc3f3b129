package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/// <summary>
/// Writer for MBOXRD storage.
/// 
/// </summary>
public final class MboxrdStorageWriter extends MboxStorageWriter {
    /// <summary>
    /// Initializes a new instance of the MboxrdStorageWriter class with specified stream and boolean value property to leave stream open.
    /// </summary>
    /// <param name="stream">Destination stream for writing storage.</param>
    /// <param name="leaveOpen">Boolean value property to leave stream open.</param>
    public MboxrdStorageWriter(OutputStream stream, boolean leaveOpen) {
        super(stream, leaveOpen);
    }

    /// <summary>
    /// Initializes a new instance of the MboxrdStorageWriter class with specified stream and boolean value property to leave stream open.
    /// </summary>
    /// <param name="stream">Destination stream for writing storage.</param>
    /// <param name="leaveOpen">Boolean value property to leave stream open.</param>
    public MboxrdStorageWriter(Stream stream, boolean leaveOpen) {
        super(stream, leaveOpen);
    }

    /// <summary>
    /// Initializes a new instance of the MboxrdStorageWriter class with specified file name and boolean value property to leave stream open.
    /// </summary>
    /// <param name="fileName">Name of the destination file for writing storage.</param>
    /// <param name="leaveOpen">Boolean value property to leave stream open.</param>
    public MboxrdStorageWriter(String fileName, boolean leaveOpen) {
        super(fileName, leaveOpen);
    }

    @Override
    public void writeMessage(MailMessage message, String[] fromMarker) {
        long startPosition = getStream().getLength();
        fromMarker[0] = writeFromLine(getStream(), message);
        message.mboxrdMode = true;
        message.saveEml(getStream());
        message.mboxrdMode = false;
        getStream().writeByte(((byte) '\r'));
        getStream().writeByte(((byte) '\n'));
        if (LicenseManager.isValidated())
            Metered.reportConsumption(getStream().getLength() - startPosition);
    }

    /// <summary>
    /// Initializes a new instance of the MboxrdStorageWriter class with specified destination file name.
    /// </summary>
    /// <param name="fileName">Name of the file where output MBOXRD storage will be written.</param>
    public MboxrdStorageWriter(String fileName) {
        super(new FileStream(fileName, 3), false);
    }

    /// <summary>
    /// Write's <see cref="MailMessage">MailMessage</see> object to the MboxrdRStorage.
    /// </summary>
    /// <param name="message">Email message to be written to storage.</param>
    @Override
    public void writeMessage(MailMessage message) {
        Preconditions.requireNonNull(message, zblv.a(new byte[]{}));
        long startPosition = getStream().getLength();
        // pre-process writing
        writeFromLine(getStream(), message);
        Iterator iterator = message.getAttachments().iterator();
        while (iterator.hasNext()) {
            ((Attachment) iterator.next()).setTransferEncoding(1);
        }

        // write message
        message.mboxrdMode = true;
        message.saveEml(getStream());
        message.mboxrdMode = false;
        getStream().writeByte(((byte) '\r'));
        getStream().writeByte(((byte) '\n'));
        if (LicenseManager.isValidated()) {
            Metered.reportConsumption(getStream().getLength() - startPosition);
        }
    }

    private String writeFromLine(Stream stream, MailMessage message) {
        com.aspose.email.internal.formula.TextBuilder fromLine = new com.aspose.email.internal.formula.TextBuilder();
        fromLine.appendFormat(zblv.a(new byte[]{}), new Object[]{message.getDateTimeValue().toString(zblv.a(new byte[]{}), DefaultCharset.getInstance())});

        byte[] tmp = EncodingProvider.getDefault().getBytes(fromLine.toString());
        stream.write(tmp, 0, tmp.length);
        return fromLine.toString();
    }
}
