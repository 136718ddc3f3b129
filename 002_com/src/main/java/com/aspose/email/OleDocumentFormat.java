package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.UUID;

/// <summary>
/// Represents OLE document format.
/// </summary>
public final class OleDocumentFormat
{
    /**
     * Accepts GUID in the form of UUID
     * @param guid UUID
     */
    public OleDocumentFormat(UUID guid)
    {
        this(GuidGenerator.fromUuid(guid));
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="OleDocumentFormat"/> class.
    /// </summary>
    /// <param name="clsid">The file contents Class ID.</param>
    OleDocumentFormat(GuidGenerator clsid)
    {
        clsid.copyTo(this.guid);

        nameByGuid = new Dictionary<GuidGenerator, String>();
        nameByGuid.addItem(new GuidGenerator(StringDecoder.decode(new byte[]{})),MimeTypePrefixes.messagePrefix);
        nameByGuid.addItem(new GuidGenerator(StringDecoder.decode(new byte[]{})),MimeTypePrefixes.messagePrefix);
    }

    private final GuidGenerator guid = new GuidGenerator();

    /// <inheritdoc />
    @Override
    public boolean equals(Object obj)
    {
        OleDocumentFormat other = CastHelper.cast(obj, OleDocumentFormat.class);
        if (other == null)
        {
            return false;
        }

        return GuidGenerator.areEqual(guid, other.guid);
    }

    /// <inheritdoc />
    @Override
    public int hashCode()
    {
        return guid.hashCode();
    }

    /// <inheritdoc />
    @Override
    public String toString()
    {
        if (this == excelWorksheet)
        {
            return MimeTypePrefixes.messagePrefix;
        }

        if (this == powerPointPresentation)
        {
            return MimeTypePrefixes.multipartPrefix;
        }

        if (this == wordDocument)
        {
            return MimeTypePrefixes.messageRfc822Prefix;
        }

        if (this == outlookMessage)
        {
            return MimeTypePrefixes.calendarPrefix;
        }

        if (this == acrobatDocument)
        {
            return MimeTypePrefixes.applicationPrefix;
        }

        if (this == unknown)
        {
            return StringDecoder.decode(new byte[]{});
        }

        if (nameByGuid.containsKey(guid.toKey()))
        {
            return nameByGuid.get_Item(guid.toKey());
        }

        return StringUtils.concat(new Object[]{StringDecoder.decode(new byte[]{}), CastHelper.asText(guid), "]"});
    }

    /// <summary>
    /// Gets the underlying OLE file contents Class ID.
    /// </summary>
    /// <remarks>
    /// Class ID is a globally unique identifier (GUID).
    /// </remarks>
    final GuidGenerator getGuid()
    {
        return this.guid;
    }

    /// <summary>
    /// Indicates an email message.
    /// </summary>
    public static OleDocumentFormat getMicrosoftOutlookMessage()
    {
        return outlookMessage;
    }

    /// <summary>
    /// Indicates a PDF document.
    /// </summary>
    public static OleDocumentFormat getAdobeAcrobatDocument()
    {
        return acrobatDocument;
    }

    /// <summary>
    /// Indicates an excel worksheet.
    /// </summary>
    public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
    {
        return excelWorksheet;
    }

    /// <summary>
    /// Indicates a word document.
    /// </summary>
    public static OleDocumentFormat getMicrosoftOfficeWordDocument()
    {
        return wordDocument;
    }

    /// <summary>
    /// Indicates a PowerPoint presentation.
    /// </summary>
    public static OleDocumentFormat getMicrosoftPowerPointPresentation()
    {
        return powerPointPresentation;
    }

    /// <summary>
    /// Indicates a Paintbrush image.
    /// </summary>
    public static OleDocumentFormat getPaintbrush()
    {
        return paintbrush;
    }

    /// <summary>
    /// Indicates Photo Editor image.
    /// </summary>
    public static OleDocumentFormat getMicrosoftPhotoEditor()
    {
        return photoEditor;
    }

    /// <summary>
    /// Indicates a Picture Metafile.
    /// </summary>
    public static OleDocumentFormat getPictureMetafile()
    {
        return pictureMetafile;
    }

    /// <summary>
    /// Indicates an unknown OLE file.
    /// </summary>
    public static OleDocumentFormat getUnknown()
    {
        return unknown;
    }

    private final Dictionary<GuidGenerator, String> nameByGuid;
    static OleDocumentFormat empty = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
    static final OleDocumentFormat excelWorksheet = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
    static final OleDocumentFormat powerPointPresentation = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
    static final OleDocumentFormat wordDocument = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
    static final OleDocumentFormat outlookMessage = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
    static final OleDocumentFormat acrobatDocument = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
    static final OleDocumentFormat paintbrush = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
    static final OleDocumentFormat photoEditor = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
    static final OleDocumentFormat pictureMetafile = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
    static final OleDocumentFormat unknown = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[]{})));
}
