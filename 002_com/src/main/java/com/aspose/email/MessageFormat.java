package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;

public final class MessageFormat {
    private final GuidGenerator guid = new GuidGenerator();
    private MessageFormat(GuidGenerator source) {
        source.copyTo(guid);
    }

    /// <summary>
    /// Message format for EML messages.
    /// </summary>
    private static MessageFormat eml = new MessageFormat(new GuidGenerator(zblv.a(new byte[]{})));
    /// <summary>
    /// Message format for MHT messages.
    /// </summary>
    private static MessageFormat mht = new MessageFormat(new GuidGenerator(zblv.a(new byte[]{})));
    /// <summary>
    /// Default message format for Outlook MSG files.
    /// </summary>
    private static MessageFormat msg = new MessageFormat(new GuidGenerator(zblv.a(new byte[]{})));
    /// <summary>
    /// Message format for EMLX files.
    /// </summary>
    private static MessageFormat emlx = new MessageFormat(GuidGenerator.empty.toGuid());
    /// <summary>
    /// Message format for HTML messages.
    /// </summary>
    private static MessageFormat html = new MessageFormat(new GuidGenerator(zblv.a(new byte[]{})));
    /// <summary>
    /// Default message format for emails sent to the MS Exchange system.
    /// </summary>
    private static MessageFormat tnef = new MessageFormat(new GuidGenerator(zblv.a(new byte[]{})));
    /// <summary>
    /// Gets <see cref="com.aspose.email.MessageFormat"/> for Tnef messages.
    /// </summary>
    /// <value>The tnef.</value>
    public static MessageFormat getTnef() {
        return tnef;
    }

    /// <summary>
    /// Gets <see cref="com.aspose.email.MessageFormat"/> for Html messages.
    /// </summary>
    /// <value>The html.</value>
    public static MessageFormat getHtml() {
        return html;
    }

    /// <summary>
    /// Default
    /// <see cref="com.aspose.email.MessageFormat"/>.
    /// Gets <see cref="com.aspose.email.MessageFormat"/> for Eml messages.
    /// </summary>
    /// <value>The eml.</value>
    public static MessageFormat getEml() {
        return eml;
    }

    /// <summary>
    /// Message is saved in EMLX format.
    /// </summary>
    /// <value>The emlx.</value>
    public static MessageFormat getEmlx() {
        return emlx;
    }

    /// <summary>
    /// Gets <see cref="com.aspose.email.MessageFormat"/> for Mht messages.
    /// </summary>
    /// <value>The mht.</value>
    public static MessageFormat getMht() {
        return mht;
    }

    /// <summary>
    /// Message is saved in MSG format.
    /// </summary>
    /// <value>The msg.</value>
    public static MessageFormat getMsg() {
        return msg;
    }

    @Override
    public boolean equals(Object obj) {
        MessageFormat mf = CastHelper.cast(obj, MessageFormat.class);
        if (mf == null) {
            return false;
        }
        return GuidGenerator.areEqual(guid, mf.guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }

    @Override
    public String toString() {
        if (this == msg) {
            return zblv.a(new byte[]{});
        } else if (this == eml) {
            return zblv.a(new byte[]{});
        } else if (this == mht) {
            return zblv.a(new byte[]{});
        } else if (this == emlx) {
            return zblv.a(new byte[]{});
        } else if (this == html) {
            return zblv.a(new byte[]{});
        } else if (this == tnef) {
            return zblv.a(new byte[]{});
        } else {
            return StringUtils.concat(new Object[]{zblv.a(new byte[]{}), guid, "]"});
        }
    }
}
