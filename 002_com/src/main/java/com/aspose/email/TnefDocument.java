/*
 * Reads and writes TNEF streams (signature 0x223e9f78) and converts between them and MapiMessage
 * objects. A stream is kept as a list of message-level attributes plus one group of attributes per
 * attachment. readFrom checks the header and takes the document encoding from the codepage in its
 * options attribute, then addAttribute sorts each attribute by kind, opening a new group at every
 * 0x69002 attribute. Going out, convertToMapi calls createMapiMessage and then addAttachment for
 * each group, and fillAttachments turns the groups into Attachment objects. Going in,
 * initFromMessage and initAttachments serialize a MapiMessage with the write* helpers.
 * updateAttachments and updateAlternateViews rewrite attribute data in place, and writeTo emits
 * the header, the message attributes and then the groups.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.core.HashUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.g.Log;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class TnefDocument {
    /**
     * Compared against a part's media type by isMatchingMediaType to decide whether the part is a
     * TNEF payload.
     */
    public static final String MEDIA_TYPE = StringDecoder.decode(new byte[]{});
    /**
     * Set from the source attachment's name, or to a fixed string when built from a MapiMessage;
     * the Stream constructor leaves it null.
     */
    public String name;
    /**
     * Message-level attributes (kind 1) in read order; writeTo emits them before any attachment
     * group, and the getters scan them for the 0x69003 MAPI property block.
     */
    private List<TnefAttribute> attributes;
    /**
     * One group per attachment, in stream order; each group built or read here starts with a
     * 0x69002 attribute, which is what addAttribute uses to start a new group.
     */
    private List<TnefAttachmentGroup> attachments;
    /**
     * Holds the two attributes read after the signature; the options attribute's first four bytes
     * are the document codepage. It is only filled by readFrom, so for a document built from a
     * MapiMessage getOptionsAttr returns null.
     */
    private final TnefHeader header = new TnefHeader();
    /**
     * Assigned only in readFrom from the header codepage; readProperties passes it to every
     * MapiPropertyEntry it decodes, and fillAttachments decodes attachment names with it.
     */
    private EncodingProvider encoding;
    /**
     * Flag exposed to callers through getDirty and setDirty; the methods here neither read nor
     * change it.
     */
    private boolean dirty;

    public final boolean getDirty() {
        return dirty;
    }

    public final void setDirty(boolean value) {
        dirty = value;
    }

    /**
     * Leaves attributes and attachments null, a state that isEmpty tolerates.
     */
    private TnefDocument() {
    }

    /**
     * Parses the attachment's content as TNEF. A RuntimeException is logged and swallowed rather
     * than rethrown, so a bad payload yields a partly loaded or empty document, which callers can
     * detect with isEmpty.
     */
    public TnefDocument(Attachment attachment) {
        Preconditions.requireNonNull(attachment, StringDecoder.decode(new byte[]{}));
        try {
            MemoryStream stream = new MemoryStream();
            try {
                attachment.copyContentTo(stream);
                // Passing true makes the header reader seek to offset 0 first, which is needed
                // because the copy leaves the stream position at the end of the written bytes.
                readFrom(stream, true);
                // Assigned only after a successful parse, so a failed load keeps name null.
                this.name = attachment.getName();
            } finally {
                // Disposed in finally so the buffer is released even when parsing throws.
                if (stream != null)
                    stream.dispose();
            }
        } catch (RuntimeException ex) {
            // Only the message is logged; the document keeps whatever readFrom had built before
            // the failure.
            Log.error(ex.getMessage());
        }
    }

    /// <summary>
    /// Loads TNEF document.
    /// </summary>
    /// <param name="stream">Stream.</param>
    public TnefDocument(Stream stream) {
        // The true flag rewinds the caller's stream to offset 0, so parsing always starts at the
        // stream's beginning regardless of its current position.
        try {
            readFrom(stream, true);
        } catch (RuntimeException ex) {
            // As with the attachment constructor, failures are logged and swallowed rather than
            // propagated.
            Log.error(ex.getMessage());
        }
    }

    public TnefDocument(MapiMessage message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        // Attributes must be built before attachments; the groups are appended after the message
        // attributes and writeTo keeps that order.
        initFromMessage(message);
        initAttachments(message);
        this.name = StringDecoder.decode(new byte[]{});
    }

    public static boolean isMatchingMediaType(MimePart contentTypeSrc) {
        // The (short) 5 argument selects the comparison mode that StringUtils.equals applies to
        // the two media types.
        return StringUtils.equals(contentTypeSrc.getContentType().getMediaType(), MEDIA_TYPE, (short) 5);
    }

    /**
     * Creates one Attachment per group, in group order, and adds it to the collection. Attributes
     * inside a group are applied in stored order, so a later one can overwrite what an earlier one
     * set; for example a 0x3707 property replaces the name taken from a 0x18010 attribute. The
     * loop index is stored both on the Attachment and on its group so updateAttachments can pair
     * them later.
     */
    public final void fillAttachments(AttachmentCollection attachmentCollection, boolean extractWinmail) {
        for (int i = 0; i < attachments.size(); i++) {
            TnefAttachmentGroup atts = attachments.get_Item(i);
            // Starts with an empty in-memory stream and name; the content-bearing attributes below
            // write into this stream.
            Attachment attachment = new Attachment(new MemoryStream(), "");
            for (TnefAttribute attr : atts) {
                switch (attr.getType()) {
                // The 0x18010 value is a NUL-terminated name as produced by stringToBytes, so len
                // - 1 drops the terminator; "a.txt" stored as 6 bytes decodes from 5.
                case 0x18010:
                    int len = attr.getData().length;
                    attachment.setName(encoding.decode(attr.getData(), 0, len - 1));
                    break;
                case 0x6800F:
                    // Raw attachment bytes; the position is reset to 0 so the content reads from
                    // the start.
                    attachment.getStream().write(attr.getData(), 0, attr.getData().length);
                    attachment.getStream().setPosition(0);
                    break;
                // 0x69005 holds the attachment's MAPI property block; its properties are gathered
                // first and acted on after the loop.
                case 0x69005:
                    // Values compared with the 0x37050003 property (PR_ATTACH_METHOD, per
                    // addAttachment): 5 marks an embedded TNEF message and 6 an OLE compound
                    // document.
                    final int MessageObject = 5;
                    final int Storage = 6;

                    Iterable<MapiPropertyEntry> props = readProperties(attr.getData());
                    String attachFileName = StringUtils.Empty;
                    String realAttachFileName = StringUtils.Empty;
                    byte[] binaryData = null;
                    int type = 0;

                    for (MapiPropertyEntry prop : props) {
                        // Properties with no values are skipped, so each get_Item(0) below is
                        // safe.
                        if (prop.getValues().size() > 0) {
                            // Matched on the full tag including the type half, which is why both
                            // the 001E and 001F forms of a string tag are listed.
                            switch ((int) prop.getPropertyTag()) {
                            // The 0x3001 value is only a candidate name; it is applied after the
                            // loop and only when no usable name exists.
                            case 0x3001001E:
                            case 0x3001001F:
                                attachFileName = (String) prop.getValues().get_Item(0);
                                break;

                            // Binary attachment data written straight into the attachment stream
                            // and rewound for reading.
                            case 0x37010102:
                                byte[] dataBin = (byte[]) prop.getValues().get_Item(0);
                                attachment.getStream()
                                        .write(dataBin, 0, Array.boxing(dataBin).getLength());
                                attachment.getStream().setPosition(0);
                                break;

                            case 0x3701000D:
                                // Object data is held until the attachment method is known,
                                // because its handling depends on that method.
                                binaryData = (byte[]) prop.getValues().get_Item(0);
                                break;

                            case 0x3704001E:
                            case 0x3704001F:
                                // Kept as the preferred file name for the OLE case below.
                                realAttachFileName = (String) prop.getValues().get_Item(0);
                                break;

                            case 0x37050003:
                                type = (Integer) prop.getValues().get_Item(0);
                                break;

                            case 0x3707001E:
                            case 0x3707001F:
                                attachment.setName((String) prop.getValues().get_Item(0));
                                break;

                            case 0x3711001F:
                                attachment.setContentId((String) prop.getValues().get_Item(0));
                                break;

                            case 0x7FFE000B:
                                // CastHelper converts the stored value to boolean before it sets
                                // the inline disposition.
                                attachment.getContentDisposition().setInline(CastHelper
                                        .convert(prop.getValues().get_Item(0), boolean.class).booleanValue());
                                break;

                            default:
                                break;
                            }
                        }
                    }

                    // The candidate name replaces the current one only when the current name is
                    // empty or equals the fixed placeholder string.
                    if (StringUtils.isNullOrEmpty(attachment.getName()) ||
                            StringDecoder.decode(new byte[]{})
                                    .equals(attachment.getName())) {
                        //if current name is unknown and candidate name is available then set new name 
                        if (!StringUtils.isNullOrEmpty(attachFileName)) {
                            attachment.setName(attachFileName);
                        }
                    }
                    // The first 16 bytes precede the payload (addAttachment reads them as a GUID),
                    // so values shorter than that are left unprocessed.
                    if (binaryData != null && binaryData.length >= 16) {
                        switch (type) {
                        //embedded message, content is TNEF
                        case MessageObject:
                            //parse content as TNEF and skip TNEF header 
                            TnefDocument tnef = new TnefDocument(
                                    new MemoryStream(binaryData, 16, binaryData.length - 16));
                            // updateBody is false, so the nested message receives no body or
                            // subject from its header codepage.
                            MapiMessage embMsg = convertToMapi(tnef, false);
                            MemoryStream mem = new MemoryStream();
                            try {
                                embMsg.writeTo(mem);
                                MemoryStream result = new MemoryStream();
                                // With extractWinmail the nested message stays in MSG form inside
                                // the attachment stream and the name gets a fixed suffix if it
                                // lacks one; otherwise the message is converted to EML.
                                if (extractWinmail) {
                                    attachment.getStream()
                                            .write(mem.toArray(),
                                                    0,
                                                    (int) mem.getLength());
                                    // The suffix check keeps a name that already ends with the
                                    // suffix from getting it twice.
                                    if (!StringUtils.endsWith(attachment.getName(), StringDecoder
                                            .decode(new byte[]{}))) {
                                        attachment.setName(attachment.getName() +
                                                StringDecoder.decode(new byte[]{}));
                                    }
                                } else {
                                    //convert MapiMessage to MailMessage 
                                    MailMessage mailMsg = MailMessage.loadMessageInternal(mem);
                                    mailMsg.saveEml(result);
                                    // Replaces the attachment object built so far; only its name
                                    // carries into the replacement, which is the object indexed
                                    // and added at the end of the loop.
                                    attachment = new Attachment(result, attachment.getName(),
                                            StringDecoder.decode(new byte[]{}));
                                }
                            } finally {
                                if (mem != null)
                                    mem.dispose();
                            }
                            break;
                        //OLE object, content is a compound document
                        case Storage:
                            // Parses the bytes after the 16-byte prefix as an OLE compound
                            // document and scans its root streams for the first one whose
                            // lower-cased name is recognized.
                            OleCompoundDocument doc = new OleCompoundDocument(
                                    new MemoryStream(binaryData, 16, binaryData.length - 16));
                            for (String key : doc.getRoot().getKeys()) {
                                if (StringUtils.isNullOrEmpty(key))
                                    continue;

                                // Only non-empty stream entries qualify; other entries and unnamed
                                // keys move on to the next key.
                                MemoryStream dataStream = CastHelper.tryCast(doc.getRoot().getItem(key),
                                        MemoryStream.class);
                                if (dataStream == null || dataStream.getLength() == 0)
                                    continue;

                                // Indices 0 to 4 of mediaTypeMap select how a stream is used; an
                                // unrecognized name returns -1 and goes to default.
                                switch (mediaTypeMap.indexOf(StringUtils.toLower(key))) {
                                case 0: {
                                    // Falls back to the current attachment name when no 0x3704
                                    // name was read.
                                    if (StringUtils.isNullOrEmpty(realAttachFileName))
                                        realAttachFileName = attachment.getName();

                                    // One-element array used as an out-parameter: buildContentType
                                    // may append a charset to the name, and the updated name is
                                    // read back on the next lines.
                                    String[] contentTypeFileName = new String[] { realAttachFileName };
                                    ContentType ct = buildContentType(attachFileName, dataStream,
                                            contentTypeFileName);
                                    realAttachFileName = contentTypeFileName[0];
                                    // The OLE stream itself becomes the attachment content,
                                    // replacing the stream built so far.
                                    attachment.setStream(dataStream);
                                    attachment.setContentType(ct);
                                    attachment.setName(realAttachFileName);
                                    break;
                                }
                                case 1:
                                    attachment.getContentType()
                                            .setMediaType(StringDecoder.decode(new byte[]{}));
                                    break;
                                case 2:
                                    attachment.getContentType()
                                            .setMediaType(StringDecoder.decode(new byte[]{}));
                                    break;
                                case 3:
                                    // RtfHelper reads the stream and fills the attachment itself.
                                    RtfHelper.extractRtfAttachment(dataStream, attachment);
                                    break;
                                case 4: {
                                    // When the root also holds a non-empty stream under this key,
                                    // continue moves on to the next key instead of extracting RTF
                                    // from the current one.
                                    if (doc.getRoot().containsKey("")) {
                                        MemoryStream bodyData = CastHelper.tryCast(doc.getRoot().getItem(""),
                                                MemoryStream.class);
                                        if (bodyData != null && bodyData.getLength() != 0)
                                            continue;
                                    }
                                    //check file names
                                    if (!StringUtils.isNullOrEmpty(attachFileName)
                                            && StringUtils.isNullOrEmpty(attachment.getName()))
                                        attachment.setName(attachFileName);

                                    // These values are copied into fresh arrays for the call, so
                                    // any code pages the helper writes back are not read.
                                    int msgCodePage = 0;
                                    int msgInCodePage = 0;
                                    String htmlFileName = StringUtils.Empty;

                                    String[] htmlFileNameRef = new String[] { htmlFileName };
                                    // Only the HTML file name out-parameter is read back from this
                                    // call.
                                    byte[] rtfData = RtfHelper.extractRtfBody(dataStream, new int[] { msgCodePage },
                                            new int[] { msgInCodePage }, htmlFileNameRef);
                                    htmlFileName = htmlFileNameRef[0];

                                    if (rtfData != null) {
                                        attachment.getContentType()
                                                .setMediaType(StringDecoder.decode(new byte[]{}));
                                        // The extracted RTF is written into the attachment stream
                                        // and rewound so readers start at offset 0.
                                        attachment.getStream().write(rtfData, 0, rtfData.length);
                                        attachment.getStream().seek(0, 0);

                                        // The HTML file name is added to the attachment name
                                        // through a fixed format, and only when both are
                                        // non-empty.
                                        if (!StringUtils.isNullOrEmpty(htmlFileName)
                                                && !StringUtils.isNullOrEmpty(attachment.getName())) {
                                            attachment.setName(StringUtils.concat(new String[] { attachment.getName(),
                                                    StringUtils.format(StringDecoder.decode(new byte[]{}),
                                                            new Object[] { htmlFileName }) }));
                                        }
                                    }

                                    break;
                                }
                                default:
                                    // Unrecognized keys continue the scan; every recognized case
                                    // falls through to the break below, so at most one stream is
                                    // used.
                                    continue;
                                }
                                break;
                            }
                            // When no stream produced content, the whole OLE root is re-saved as
                            // the attachment body, so the attachment never ends up with an empty
                            // stream on this path.
                            if (attachment.getStream().getLength() < 1) //still no content
                            {
                                //save ole itself
                                OleCompoundDocument oleDoc = new OleCompoundDocument(doc.getRoot());
                                oleDoc.save(attachment.getStream());
                                attachment.getStream().seek(0, 0);
                            }

                            break;
                        default:
                            break;
                        }
                    }
                    break;
                default:
                    break;
                }
            }
            // The same index on the Attachment and its group is the only link updateAttachments
            // has between them.
            attachment.cachedIndex = i;
            atts.setIndex(i);
            attachmentCollection.addItem(attachment);
        }
    }

    public final boolean isEmpty() {
        // Null lists count as empty because a failed load can leave attributes and attachments
        // unset.
        return (attachments == null || attachments.size() == 0) && (attributes == null || attributes.size() == 0);
    }

    /**
     * Scans the message attributes for 0x69003 blocks and returns the first PR_RTF_COMPRESSED
     * value decompressed. A decompression failure returns null instead of throwing. A block
     * without RTF only leaves the switch, so later blocks are still searched; with no match the
     * result is null.
     */
    public final byte[] getRtfBody() {
        for (TnefAttribute attribute : attributes) {
            switch (attribute.getType()) {
            case 0x69003:
                List<MapiPropertyEntry> htmlProps = readProperties(attribute.getData());
                if (htmlProps != null && htmlProps.size() > 0) {
                    for (MapiPropertyEntry prop : htmlProps) {
                        //PR_RTF_COMPRESSED
                        if ((prop.getIdentifier() & 0xFFFFFFFFL) == 0x1009 && prop.getValues().size() > 0) {
                            try {
                                byte[] rtfData = (byte[]) prop.getValues().get_Item(0);
                                RtfCompressor rtfCompressor = new RtfCompressor();
                                return rtfCompressor.decompress(rtfData);
                            } catch (RuntimeException ex) {
                                return null;
                            }
                        }
                    }
                }
                break;
            default:
                continue;
            }
        }

        return null;
    }

    /**
     * bodyCodePage is an out-parameter of at least one element and is left unchanged when
     * PR_INTERNET_CPID is absent. Only the first 0x69003 block is examined, since the case
     * returns; its HTML comes back as bytes, or null when the block has no usable PR_BODY_HTML.
     */
    public final byte[] getBodyContent(int[] bodyCodePage) {
        for (TnefAttribute attribute : attributes) {
            switch (attribute.getType()) {
            case 0x69003:
                Iterable<MapiPropertyEntry> htmlProps = readProperties(attribute.getData());

                byte[] htmlContent = null;
                for (MapiPropertyEntry prop : htmlProps) {
                    //PR_INTERNET_CPID
                    if ((prop.getIdentifier() & 0xFFFFFFFFL) == 0x3FDE && prop.getValues().size() > 0) {
                        bodyCodePage[0] = (Integer) prop.getValues().get_Item(0);
                    }

                    //PR_BODY_HTML
                    if ((prop.getIdentifier() & 0xFFFFFFFFL) == 0x1013 && prop.getValues().size() > 0) {
                        // String HTML is always re-encoded as UTF-8 here, whatever the code page
                        // reported alongside it.
                        EncodingProvider enc = EncodingProvider.getUtf8();

                        switch (prop.getDataType()) {
                        case 0x1e:
                        case 0x1f:
                            // A value that is not a String gives null, leaving htmlContent unset
                            // for this property.
                            String unicodeHtml = (String) ((String.class.isInstance(prop.getValues()
                                    .get_Item(0))) ? prop.getValues().get_Item(0) : null);
                            if (unicodeHtml != null)
                                htmlContent = enc.encode(unicodeHtml);
                            break;

                        case 0x102:
                            // tryCast gives null when the stored value is not a byte array.
                            htmlContent = CastHelper.tryCast(prop.getValues().get_Item(0), byte[].class);
                            break;

                        default:
                            break;
                        }
                    }
                }

                // Returns on the first 0x69003 block even when it held no HTML, so later blocks
                // are never consulted.
                return htmlContent;
            default:
                break;
            }
        }

        return null;
    }

    /**
     * Writes the header, then every message attribute, then each attachment group's attributes in
     * group order. The groups must come after the message attributes and each must begin with its
     * 0x69002 attribute, because addAttribute relies on that when the stream is read back.
     */
    public final void writeTo(Stream stream) {
        BinaryWriter writer = new BinaryWriter(stream, EncodingProvider.getUtf8());

        header.write2(writer);

        for (TnefAttribute attr : attributes)
            attr.writeTo(writer);

        for (List<TnefAttribute> group : attachments) {
            for (TnefAttribute attr : group)
                attr.writeTo(writer);
        }
        // Flush pushes buffered bytes to the target stream; the writer itself is not disposed
        // here.
        writer.flush();

        writer.writeZeros(0, 0);
    }

    /// <summary>
    /// Updates TNEF document for new attachments.
    /// </summary>
    /// <param name="attachments">The attachments.</param>
    public final void updateAttachments(List<AttachmentBase> attachments) {
        if (attachments == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        //special case for no attachments at all
        if (attachments.size() == 0) {
            // Only the attachment groups are cleared; message attributes are untouched.
            this.attachments.clear();
            return;
        }

        //First let us remove all those attachments old not in new list
        List<TnefAttachmentGroup> groups = new List<TnefAttachmentGroup>();
        for (final TnefAttachmentGroup group : this.attachments) {
            if (!attachments.exists(new Predicate() {
                @Override
                public boolean invoke(Object o) {
                    AttachmentBase att = (AttachmentBase) o;
                    return att.cachedIndex == group.getIndex();
                }
            }))
                groups.addItem(group);
        }

        for (int i = 0; i < groups.size(); i++)
            this.attachments.removeItem(groups.get_Item(i));

        int i = 0;

        while (i < attachments.size()) {
            AttachmentBase att = attachments.get_Item(i);
            // cachedIndex -1 marks an attachment that did not come from this document; any other
            // value is the group index set by fillAttachments.
            if (att.cachedIndex != -1) //old one, exists and need update 
            {
                // Precondition: a group carrying att.cachedIndex still exists; groups matched by
                // some attachment were kept by the removal step above.
                List<TnefAttribute> oldAttach = this.attachments.find(new Predicate() {
                    @Override
                    public boolean invoke(Object o) {
                        TnefAttachmentGroup group = (TnefAttachmentGroup) o;
                        return group.getIndex() == att.cachedIndex;
                    }
                });

                //we found our attachment then first let us update 3 important parts name, attachment contents, mime tag
                for (TnefAttribute attr : oldAttach) {
                    switch (attr.getType()) {
                    case 0x18010:
                        Attachment typedAttachment = CastHelper.tryCast(att, Attachment.class);
                        if (typedAttachment != null) {
                            //we should update name of attachment with name of Attachment
                            if (!StringUtils.isNullOrEmpty(typedAttachment.getName())) {
                                // Encoding priority is the attachment's own name encoding, then
                                // the document encoding, then the default text encoding.
                                EncodingProvider coder = typedAttachment.resolveNameEncoding();
                                EncodingProvider defaultCoder = coder == null ? this.encoding : coder;
                                if (defaultCoder == null) {
                                    defaultCoder = EncodingUtils.getDefaultTextEncoding();
                                }
                                byte[] orgName = defaultCoder.encode(typedAttachment.getName());
                                // One extra byte keeps a trailing zero as the NUL terminator that
                                // fillAttachments strips; a 5-byte name becomes 6 bytes.
                                byte[] newName = new byte[orgName.length + 1];
                                ArrayCopier.copy(
                                        Array.boxing(orgName),
                                        0,
                                        Array.boxing(newName),
                                        0,
                                        orgName.length);
                                attr.setData(newName);
                            }
                        }
                        break;
                    case 0x6800F:
                        // Reads length bytes from the stream's current position, so the stream is
                        // expected to be positioned at its start.
                        int k = (int) att.getStream().getLength();
                        byte[] orgData = new byte[k];
                        att.getStream().read(orgData, 0, k);
                        attr.setData(orgData);
                        break;

                    case 0x69005: //attAttachment
                        typedAttachment = CastHelper.tryCast(att, Attachment.class);
                        if (typedAttachment != null) {
                            List<MapiPropertyEntry> props = readProperties(attr.getData());

                            // Looks for a display name (identifier 0x3001) among the existing
                            // properties.
                            boolean display = false;
                            for (MapiPropertyEntry property : props) {
                                if ((property.getIdentifier() & 0xFFFFFFFFL) == 0x3001) {
                                    display = true;
                                    break;
                                }
                            }
                            if (!display) //if display name is missing
                            {
                                if (!StringUtils.isNullOrEmpty(typedAttachment.getName()) && !StringUtils
                                        .equals(typedAttachment.getName(),
                                                StringDecoder.decode(new byte[]{}), (short) 5)) {
                                    // Adds an empty display-name entry for the rewrite below to
                                    // fill; its tag is 0x3001001E, or 0x3001001F when
                                    // getMessageFormat reports Unicode (1).
                                    props.addItem(new MapiPropertyEntry(
                                            MapiProperty.createMapiPropertyFromBytes(
                                                    0x3001001EL + (getMessageFormat() == 1 ? 1 : 0),
                                                    new byte[0]), null));
                                }
                            }

                            MemoryStream rawData = new MemoryStream();
                            try {
                                BinaryWriter wr = new BinaryWriter(rawData);
                                try {
                                    // The block is re-serialized as a count followed by the
                                    // entries, the layout readProperties reads back.
                                    wr.writeInt32(props.size());
                                    for (MapiPropertyEntry property : props) {
                                        // Every name-bearing property (0x3704, 0x3707, 0x3001)
                                        // takes the attachment's current name as its first value.
                                        if ((property.getIdentifier() & 0xFFFFFFFFL) == 0x3704 ||
                                                (property.getIdentifier() & 0xFFFFFFFFL) == 0x3707 ||
                                                (property.getIdentifier() & 0xFFFFFFFFL) == 0x3001) {
                                            property.getValues()
                                                    .set_Item(0,
                                                            typedAttachment
                                                                    .getName());
                                        }
                                        if ((property.getPropertyTag() & 0xFFFFFFFFL) == 0x3701000DL) //PR_ATTACH_DATA_OBJ
                                        {
                                            LoadOptions loadOptions = null;
                                            typedAttachment.getStream().setPosition(0);
                                            // Only content detected as file format type 1 (read
                                            // with MsgLoadOptions) or type 2 (read with
                                            // EmlLoadOptions) is reloaded and saved as a message;
                                            // any other content keeps the old object value.
                                            FileFormatInfo fmt = FileFormatUtil
                                                    .detectFormat(typedAttachment.getStream());
                                            if (fmt.getFileFormatType() == 1) {
                                                loadOptions = new MsgLoadOptions();
                                            } else if (fmt.getFileFormatType() == 2) {
                                                loadOptions = new EmlLoadOptions();
                                            }

                                            if (loadOptions != null) {
                                                MapiMessage nestedMsg = MapiMessage.load(
                                                        typedAttachment.getStream(),
                                                        loadOptions);
                                                MemoryStream mem = new MemoryStream();
                                                try {
                                                    nestedMsg.saveTo(mem);
                                                    orgData = new byte[]{  };
                                                    // The stored object value becomes exactly the bytes
                                                    // of the re-saved message.
                                                    byte[] newData = orgData;
                                                    newData = ByteUtils.concatArrays(newData, mem.toArray());
                                                    property.getValues().set_Item(0, newData);
                                                } finally {
                                                    if (mem != null)
                                                        mem.dispose();
                                                }
                                            }
                                        }
                                        property.writeTo(wr);
                                    }
                                    wr.flush();
                                    // The attribute's data is replaced with the rebuilt property
                                    // block.
                                    attr.setData(rawData.toArray());
                                } finally {
                                    if (wr != null)
                                        wr.dispose();
                                }
                            } finally {
                                if (rawData != null)
                                    rawData.dispose();
                            }
                        }
                        break;
                    default:
                        break;
                    }
                }
            } else {
                int codePage;
                // For a LinkedResource the value passed as code page is the current group count;
                // other attachments use the header codepage or, without an options attribute, the
                // default encoding's.
                if (att instanceof LinkedResource)
                    codePage = this.attachments.size();
                else {
                    if (this.header.getOptionsAttr() == null ||
                            this.header.getOptionsAttr().getData() == null) {
                        codePage = EncodingProvider.getDefault().getCodePage();
                    } else {
                        // The first four bytes of the options attribute hold the codepage as a
                        // little-endian Int32.
                        codePage = BitConverter.toInt32(this.header.getOptionsAttr().getData(), 0);
                    }
                }

                // The attachment is converted with the document's string format and the current
                // group count as its position.
                MapiAttachment mapiAtt = att
                        .toMapiAttachment(getMessageFormat(), codePage, this.attachments.size(), true);
                // A null message means serializeProperty gets no message context for these
                // properties.
                TnefAttachmentGroup attrs = buildAttachment(mapiAtt, null);
                this.attachments.addItem(attrs);
                // cachedIndex becomes the new group count; with two groups before the add it is
                // set to 3.
                att.cachedIndex = this.attachments.size();
            }
            i++;
        }
    }

    /**
     * Takes the content of the last view whose media type equals a fixed format, since the loop
     * does not stop at the first match, and returns early when there is none. The data is then
     * compressed into the existing PR_RTF_COMPRESSED property of every 0x69003 block; blocks
     * without that property are rewritten unchanged and none is added.
     */
    public final void updateAlternateViews(AlternateViewCollection views) {
        if (views == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        byte[] data = null;
        String htmlFormat = StringDecoder.decode(new byte[]{});
        for (AlternateView view : views) {
            if (htmlFormat.equals(view.getContentType().getMediaType())) {
                // Reads length bytes from the view stream's current position.
                data = new byte[(int) view.getStream().getLength()];
                view.getStream().read(data, 0, data.length);
            }
        }
        if (data == null)
            return;

        for (TnefAttribute attribute : attributes) {
            switch (attribute.getType()) {
            case 0x69003:
                //recompress the view content into PR_RTF_COMPRESSED
                List<MapiPropertyEntry> htmlProps = readProperties(attribute.getData());
                MemoryStream rawData = new MemoryStream();
                try {
                    BinaryWriter wr = new BinaryWriter(rawData);
                    try {
                        // The count prefix keeps the readProperties layout, so the rewritten block
                        // reads back the same way.
                        wr.writeInt32(htmlProps.size());
                        for (MapiPropertyEntry prop : htmlProps) {
                            if (prop.getPropertyTag() == 0x10090102L && //PR_RTF_COMPRESSED
                                    prop.getValues().size() > 0) {
                                RtfCompressor rtfCompressor = new RtfCompressor();
                                prop.getValues().set_Item(0, rtfCompressor.compress(data));
                            }
                            prop.writeTo(wr);
                        }
                        wr.flush();
                        attribute.setData(rawData.toArray());
                    } finally {
                        if (wr != null)
                            wr.dispose();
                    }
                } finally {
                    if (rawData != null)
                        rawData.dispose();
                }

                break;
            default:
                continue;
            }
        }
    }

    final MapiMessage toMapiMessage() {
        // Converts this document with updateBody true, so subject, body and RTF are filled in.
        return convertToMapi(this, true);
    }

    /**
     * Returns 1 for Unicode and 0 for ANSI. A PR_STORE_SUPPORT_MASK with bit 18 set decides at
     * once; otherwise PT_UNICODE (31) and PT_STRING8 (30) properties are counted. The counters are
     * declared outside the loop, so they accumulate across 0x69003 blocks. A tie or a block with
     * no string properties falls through to the next block, and the default is 1.
     */
    final int getMessageFormat() {
        int unicodeProperties = 0;
        int ansiProperties = 0;

        // 1 << 18 is 0x40000; createMapiMessage writes mask 0x40E79, which has this bit, for
        // Unicode and 0x20E79, which lacks it, for ANSI.
        final long Unicode = (1 << 18);
        //check the unicode flag in PR_STORE_SUPPORT_MASK,
        //otherwise count PT_STRING8 and PT_UNICODE properties

        for (TnefAttribute attr : attributes) {
            switch (attr.getType()) {
            case (0x69003): //attMAPIProps
                List<MapiPropertyEntry> props = readProperties(attr.getData());
                if (props != null && props.size() > 0) {
                    for (MapiPropertyEntry prop : props) {
                        if (prop.getPropertyTag() == 0x340D0003L &&
                                (prop.toMapiProperty().getLong() & Unicode) == Unicode)
                            return 1;

                        if (prop.getDataType() == 31)
                            unicodeProperties++;
                        else if (prop.getDataType() == 30)
                            ansiProperties++;
                    }
                    // For example 3 Unicode and 1 ANSI properties give 1; 0 Unicode and 2 ANSI
                    // give 0.
                    if ((unicodeProperties > 0 && ansiProperties == 0) || (unicodeProperties > ansiProperties))
                        return 1;

                    if ((unicodeProperties == 0 && ansiProperties > 0) || (unicodeProperties < ansiProperties))
                        return 0;
                }
                break;
            default:
                break;
            }
        }
        return 1;
    }

    /**
     * Returns the first value of the 0x1A001E or 0x1A001F property in any 0x69003 block, the tag
     * createMapiMessage fills from the message class attribute, or an empty string when none
     * exists.
     */
    final String getDisplayName() {
        for (TnefAttribute attr : attributes) {
            switch (attr.getType()) {
            case (0x69003): //attMAPIProps
                List<MapiPropertyEntry> props = readProperties(attr.getData());
                if (props != null && props.size() > 0) {
                    for (MapiPropertyEntry prop : props) {
                        if (prop.getPropertyTag() == 0x1A001EL || prop.getPropertyTag() == 0x1A001FL)
                        //case when stored as ANSI or as Unicode
                            return (String) prop.getValues().get_Item(0);
                    }
                }
                break;
            default:
                break;
            }
        }
        return StringUtils.Empty;
    }

    /**
     * Decodes a property block made of one or more runs, each a count followed by that many
     * entries, until the stream ends. An entry with numeric id 0 is always kept; any other is
     * dropped when an entry with the same numeric id is already in the list, so the first one
     * wins. A RuntimeException is logged and the entries read so far are returned.
     */
    private List<MapiPropertyEntry> readProperties(byte[] data) {
        List<MapiPropertyEntry> props = new List<MapiPropertyEntry>();
        BinaryReader r = new BinaryReader(new MemoryStream(data));
        try {
            while (r.getStream().getPosition() < r.getStream().getLength()) {
                // The count is treated as unsigned through the 0xFFFFFFFFL mask in the loop
                // condition.
                long count = r.readCount();
                while ((count & 0xFFFFFFFFL) > 0L) {
                    MapiPropertyEntry me = new MapiPropertyEntry(r, this.encoding, true);
                    if ((me.getNumericId() & 0xFFFFFFFFL) == 0 || !containsProperty(props, me))
                        props.addItem(me);
                    count -= 1;
                }
            }
        } catch (RuntimeException ex) {
            Log.error(ex.getMessage());
            return props;
        } finally {
            // The reader is closed in finally on both the normal and the error path.
            r.close();
        }
        return props;
    }

    /**
     * Builds one MapiAttachment from an attachment group and adds it to message, with attIndex
     * stored as its sequence index. Named properties receive fresh ids from the message's
     * named-property mapping. Object-typed values are recognized by their 16-byte GUID prefix as
     * either an embedded message or an OLE document; objects that are shorter or match neither
     * GUID are dropped, while every other type is copied as is.
     */
    private void addAttachment(IGenericEnumerable<TnefAttribute> attrs, MapiMessage message, int attIndex) {
        Preconditions.requireNonNull(message, StringDecoder.decode(new byte[]{}));
        if (attrs == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        //creates attachment
        MapiAttachment mapiAttachment = new MapiAttachment();
        mapiAttachment.setParentItem(message);

        for (TnefAttribute attr : attrs) {
            switch (attr.getType()) {
            case (0x6800F):
                final long PR_ATTACH_DATA_BIN = 0x37010102;
                // The raw attachment bytes become PR_ATTACH_DATA_BIN.
                mapiAttachment.setProperty(new MapiProperty(PR_ATTACH_DATA_BIN, 6, attr.getData()));
                break;
            //MAPI properties
            case (0x69005):
                Iterable<MapiPropertyEntry> attrProperties = readProperties(attr.getData());
                for (MapiPropertyEntry property : attrProperties) {
                    MapiProperty p = property.toMapiProperty();
                    if (message != null && message.getNamedPropertyMapping() != null && p.isNamed()) {
                        // A named property gets the next free id for its type in this message; the
                        // mapping is recorded by name when one exists, otherwise by a non-zero
                        // numeric id.
                        p.setIdentifier(
                                message.getNamedPropertyMapping().getNextAvailablePropertyId(p.getDataType()));
                        if (!StringUtils.isNullOrEmpty(property.getName())) {
                            message.getNamedPropertyMapping().addMappingByName(p, property.getName(),
                                    property.getGuid().getGuid());
                        } else if (property.getNumericId() != 0) {
                            message.getNamedPropertyMapping().addMappingById(p, property.getNumericId(),
                                    property.getGuid().getGuid());
                        }
                    }

                    switch (property.getDataType()) {
                    case (0xD): //object
                        // An object value needs at least the 16 GUID bytes; shorter values are
                        // skipped and not stored.
                        if (p.getData() == null || p.getData().length < 16)
                            break;
                        byte[] guidBytes = new byte[16];
                        // Copies the first 16 bytes, which are then compared against two fixed
                        // GUIDs.
                        ArrayCopier.copy(
                                Array.boxing(p.getData()),
                                0,
                                Array.boxing(guidBytes),
                                0,
                                Array.boxing(guidBytes).getLength());
                        if (GuidGenerator
                                .areEqual(new GuidGenerator(guidBytes), new GuidGenerator(StringDecoder
                                        .decode(new byte[]{})))) {
                            // The bytes after the GUID are loaded as a message, and mapiAttachment
                            // is replaced by the attachment createAttachment returns, so later
                            // properties and the sequence index go to that object.
                            MapiMessage embMsg = MapiMessage
                                    .loadFromStreamDefault(new MemoryStream(p.getData(), 16, p.getData().length - 16));
                            if (message != null) {
                                mapiAttachment = message.getAttachments().createAttachment(StringUtils.Empty, embMsg, attIndex);
                            }
                            break;
                        }
                        if (GuidGenerator
                                .areEqual(new GuidGenerator(guidBytes), new GuidGenerator(StringDecoder
                                        .decode(new byte[]{})))) {
                            // The OLE bytes after the GUID become the data of an object property
                            // with the same tag.
                            MapiObjectProperty embDoc = new MapiObjectProperty(property.getPropertyTag() & 0xFFFFFFFFL);

                            byte[] data = new byte[p.getData().length - 16];
                            ArrayCopier.copy(
                                    Array.boxing(p.getData()),
                                    16,
                                    Array.boxing(data),
                                    0,
                                    data.length);

                            embDoc.setData(data);
                            //fill properties from the OLE streams
                            long retProp = 0;
                            OleCompoundDocument doc = new OleCompoundDocument(new MemoryStream(data));
                            // Each stream in the OLE root becomes a binary property numbered 0, 1,
                            // 2 and so on in key order.
                            for (String streamName : doc.getRoot().getKeys()) {
                                MemoryStream stream = CastHelper.tryCast(doc.getRoot().getItem(streamName),
                                        MemoryStream.class);
                                if (stream != null) {
                                    byte[] streamData = stream.toArray();
                                    MapiProperty newProp = new MapiProperty(streamName, retProp, 6, streamData);
                                    embDoc.getProperties().add(retProp, newProp);
                                    retProp++;
                                }
                            }
                            embDoc.setOleDocumentFormat(new OleDocumentFormat(doc.getRoot().getClassId()));
                            mapiAttachment.setProperty(embDoc);

                            //add PR_ATTACH_METHOD if missing
                            if (!mapiAttachment.getProperties().containsKey(0x37050003L))
                                mapiAttachment
                                        .setProperty(MapiProperty.createMapiPropertyFromLong(0x37050003L, 6));
                        }
                        break;
                    default:
                        mapiAttachment.setProperty(p);
                        break;
                    }
                }
                break;
            default:
                break;
            }
        }

        //set sequence index (attachment position within initial attachment collection)
        mapiAttachment.getProperties().add(0x0E210003L, MapiProperty.createMapiPropertyFromLong(0x0E210003L, attIndex));
        //add it to message
        message.getAttachments().add(mapiAttachment);
    }

    /**
     * Builds the message from tnefContent's own attributes, then adds one attachment per group
     * with indices 0, 1, 2 and so on. Attachment properties are decoded through this document's
     * readProperties and encoding, which differ from tnefContent's when a nested document is
     * passed.
     */
    private MapiMessage convertToMapi(TnefDocument tnefContent, boolean updateBody) {
        if (tnefContent == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MapiMessage mime = tnefContent.createMapiMessage(updateBody);
        int i = 0;
        for (List<TnefAttribute> attrs : tnefContent.attachments) {
            addAttachment(attrs, mime, i++);
        }
        // Attachment flags are refreshed only after every attachment has been added.
        mime.updateAttachmentFlags();

        return mime;
    }

    /**
     * mimeType receives the attachment file name, not a media type; substring checks on its
     * lower-cased form pick the media type and charset. fileName is a one-element out-parameter to
     * which the charset is appended unless the name already starts with it. The ContentType
     * carries the name only when one is left after that.
     */
    private static ContentType buildContentType(String mimeType, MemoryStream attachment, String[] fileName) {
        String mediaType;
        String charSet;

        if (StringUtils.contains(StringUtils.toLower(mimeType),
                StringDecoder.decode(new byte[]{}))) {
            mediaType = StringDecoder.decode(new byte[]{});
            charSet = StringDecoder.decode(new byte[]{});
        } else if (StringUtils.contains(StringUtils.toLower(mimeType),
                StringDecoder.decode(new byte[]{}))) {
            // The charset detected from the RTF bytes is held in mediaType; a value starting with
            // a fixed prefix has the rest formatted into charSet.
            mediaType = RtfHelper.detectCharset(attachment.toArray());
            if (StringUtils.isNullOrEmpty(mediaType)) {
                mediaType = StringDecoder.decode(new byte[]{});
                charSet = StringUtils.Empty;
            } else if (StringUtils.startsWith(mediaType,
                    StringDecoder.decode(new byte[]{}))) {
                charSet = StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[] { StringUtils.substring(mediaType,
                                StringDecoder.decode(new byte[]{}).length()) });
            } else {
                charSet = StringUtils.Empty;
            }
        } else {
            mediaType = StringDecoder.decode(new byte[]{});
            charSet = StringUtils.Empty;
        }

        if (!StringUtils.isNullOrEmpty(charSet)) {
            // The (short) 5 argument selects the comparison mode for the prefix test.
            if (!StringUtils.isNullOrEmpty(fileName[0]) && !StringUtils.startsWith(fileName[0], charSet, (short) 5))
                fileName[0] = StringUtils.concat(fileName[0], charSet);
        }

        return new ContentType(StringUtils.isNullOrEmpty(fileName[0]) ? mediaType
                : StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[] { mediaType, fileName[0] }));
    }

    /**
     * Builds a MapiMessage from the message attributes; with no attributes it returns an empty
     * MapiMessage(false). The first string property found fixes Unicode or ANSI mode, which
     * controls skipped properties, the store support mask and the body and message-class tags.
     * Named properties are held back until the message exists, and subject and RTF are decoded
     * with the header codepage only when updateBody is true.
     */
    private MapiMessage createMapiMessage(boolean updateBody) {
        if (this.attributes == null)
            return new MapiMessage(false);

        Dictionary<MapiPropertyEntry, MapiProperty> namedProps = new Dictionary<MapiPropertyEntry, MapiProperty>();
        MapiPropertyCollection props = new MapiPropertyCollection();
        Iterable<MapiRecipient> recipients = null;

        byte[] subject = null;
        byte[] rtfData = null;
        byte[] htmlData = null;
        String messageClass = null;
        Boolean unicode = null;

        for (TnefAttribute attr : this.attributes) {
            switch (attr.getType()) {
            case (0x18004): //attSubject
                // Kept raw; decoded after the loop with the header codepage when updateBody is
                // set.
                subject = attr.getData();
                break;
            case (0x2800C): //attBody
                // The attBody bytes are later stored unchanged as PidTagBody.
                htmlData = attr.getData();
                break;
            case (0x69003): //attMAPIProps
                Iterable<MapiPropertyEntry> props2 = readProperties(attr.getData());

                for (MapiPropertyEntry property : props2) {
                    // Decided once, by the first property typed 31 or 4127 (Unicode) or 30 or 4126
                    // (ANSI).
                    if (unicode == null) {
                        //Unicode string is detected
                        if (property.getDataType() == 31 || property.getDataType() == 4127)
                            unicode = true;
                        //ANSI string is detected
                        if (property.getDataType() == 30 || property.getDataType() == 4126)
                            unicode = false;
                    }

                    // In ANSI mode only single PT_UNICODE (31) properties are skipped;
                    // multi-valued 4127 properties are still kept.
                    if (unicode != null) {
                        //skip Unicode strings for ANSI content
                        if (!unicode && property.getDataType() == 31)
                            continue;
                    }
                    MapiProperty p = property.toMapiProperty();
                    if (p != null) {
                        // Named properties need the message's named-property mapping, which exists
                        // only once the message is created, so they are kept aside.
                        if (p.isNamed())
                            namedProps.addItem(property, p);
                        else
                            props.add(property.getPropertyTag() & 0xFFFFFFFFL, p);
                    }

                    if (property.getPropertyTag() == 0x10090102L && property.getValues().size() > 0) //PR_RTF_COMPRESSED
                    {
                        byte[] rtfBytes = (byte[]) property.getValues().get_Item(0);
                        RtfCompressor rtfCompressor = new RtfCompressor();
                        // RTF is decompressed at once; it is decoded to text only when updateBody
                        // is set.
                        rtfData = rtfCompressor.decompress(rtfBytes);
                    }
                }
                //Set store support mask according to the detected string type
                props.add(0x340D0003L,
                        MapiProperty.createMapiPropertyFromLong(0x340D0003L,
                                unicode != null && unicode ? 0x40E79 : 0x20E79, 0L));
                break;
            case (0x69004): //attRecipTable
                recipients = (Iterable<MapiRecipient>) MapiRecipientReader.readRecipients(attr.getData());
                break;
            case (0x78008): //attMessageClass
                // The class string is decoded with the default encoding, stripped of trailing NULs
                // and mapped; an unmapped value gives null, so no class is added.
                messageClass = mapContentType(StringUtils.trimEnd(
                        EncodingProvider.getDefault().decode(attr.getData()), new char[]{ '\0' }));
                break;
            default:
                break;
            }
        }

        // The body goes under 0x1000001F in Unicode mode and 0x1000001E otherwise, as raw bytes
        // without re-encoding.
        if (updateBody && htmlData != null && htmlData.length > 0) {
            if (unicode != null && unicode)
                props.add(0x1000001FL, new MapiProperty(0x1000001FL, htmlData)); //PidTagBody (Unicode)
            else
                props.add(0x1000001EL, new MapiProperty(0x1000001EL, htmlData)); //PidTagBody (ANSI)
        }

        //add message class into property collection
        if (!StringUtils.isNullOrEmpty(messageClass)) {
            if (unicode != null && unicode) {
                // An explicit message class property from the MAPI block takes precedence over the
                // attribute.
                if (!props.containsKey(0x1A001FL)) {
                    props.add(0x1A001FL,
                            new MapiProperty(StringDecoder.decode(new byte[]{}),
                                    0x1A001FL, 6L, EncodingProvider.getUnicode().encode(messageClass)));
                }
            } else //set ANSI flags
            {
                if (!props.containsKey(0x1A001EL)) {
                    props.add(0x1A001EL,
                            new MapiProperty(StringDecoder.decode(new byte[]{}),
                                    0x1A001EL, 6L, EncodingProvider.getDefault().encode(messageClass)));
                }
            }
        }

        //initialize MapiMessage and add properties to the message
        MapiMessage message = MapiMessage.createFromProperties(props, true);
        // Guarantees a message class: a fixed default is added under the tag matching the store's
        // Unicode flag when none was set.
        if (message.isStoreUnicodeOk() && !message.getProperties().containsKey(0x1A001FL)) {
            message.setProperty(
                    new MapiProperty(0x1A001FL, EncodingProvider.getUnicode().encode(StringDecoder.decode(new byte[]{}))));
        } else if (!message.isStoreUnicodeOk() && !message.getProperties().containsKey(0x1A001EL)) {
            message.setProperty(
                    new MapiProperty(0x1A001EL, EncodingProvider.getDefault().encode(StringDecoder.decode(new byte[]{}))));
        }
        //named properties are set after the MapiMessage is initialized
        if (message.getNamedPropertyMapping() != null) {
            for (MapiPropertyEntry property : namedProps.getKeys()) {
                MapiProperty p = namedProps.get_Item(property);
                // Named properties with empty data are not set; a name takes precedence over a
                // non-zero numeric id.
                if (p.getData() != null && p.getData().length > 0) {
                    if (!StringUtils.isNullOrEmpty(property.getName()))
                        message.setNamedPropertyByNameValues(property.getDataType(), p.getData(),
                                property.getName(), property.getGuid().getGuid(),
                                p.getValueList());
                    else if (property.getNumericId() != 0)
                        message.setNamedPropertyValues(property.getDataType(), p.getData(),
                                property.getNumericId(), property.getGuid().getGuid(), p.getValueList());
                }
            }
        }
        //add recipients
        if (recipients != null) {
            for (MapiRecipient recipient : recipients)
                message.getRecipients().addMapiRecipient(recipient);
        }

        if (updateBody) {
            EncodingProvider enc = EncodingProvider.getDefault();
            //use the codepage from the header if available
            if (this.header.getOptionsAttr() != null && this.header.getOptionsAttr().getData() != null &&
                    this.header.getOptionsAttr().getData().length > 3) {
                int cp = BitConverter.toInt32(this.header.getOptionsAttr().getData(), 0);

                try {
                    // Unknown or unsupported codepages fall back to the default encoding instead
                    // of failing the conversion.
                    enc = EncodingUtils.fromCodePage(cp);
                } catch (ArgumentOutOfRangeException ex) {
                    enc = EncodingProvider.getDefault();
                } catch (ArgumentException | UnsupportedOperationException ex) {
                    enc = EncodingProvider.getDefault();
                }
            }

            // The attSubject bytes are used only when the MAPI properties gave no subject.
            if (StringUtils.isNullOrEmpty(message.getSubject()) && subject != null && subject.length > 0) {
                message.setSubject(enc.decode(subject));
            }
            if (rtfData != null && rtfData.length > 0) {
                message.setBodyRtf(enc.decode(rtfData));
            }
        }

        return message;
    }

    /**
     * Linear scan by numeric id; readProperties calls it once per entry, so a block of n entries
     * costs on the order of n squared comparisons.
     */
    private static boolean containsProperty(List<MapiPropertyEntry> list, MapiPropertyEntry entry) {
        for (MapiPropertyEntry en : list) {
            if (en.getNumericId() == entry.getNumericId())
                return true;
        }
        return false;
    }

    /**
     * Indices 5 to 12 of mediaTypeMap map to fixed message-class strings. Other values are
     * returned unchanged only when non-empty and starting with a fixed prefix; anything else gives
     * null, which createMapiMessage treats as no message class.
     */
    private String mapContentType(String type) {
        switch (mediaTypeMap.indexOf(type)) {
        case (5):
            return StringDecoder.decode(new byte[]{});
        case (6):
            return StringDecoder.decode(new byte[]{});
        case (7):
            return StringDecoder.decode(new byte[]{});
        case (8):
            return StringDecoder.decode(new byte[]{});
        case (9):
            return StringDecoder.decode(new byte[]{});
        case (10):
            return StringDecoder.decode(new byte[]{});
        case (11):
            return StringDecoder.decode(new byte[]{});
        case (12):
            return StringDecoder.decode(new byte[]{});
        default:
            if (!StringUtils.isNullOrEmpty(type) && StringUtils.startsWith(type,
                    StringDecoder.decode(new byte[]{}))) {
                return type;
            }
            break;
        }

        return null; //default value 
    }

    private void addAttribute(TnefAttribute newAttr) {
        // Kind 1 goes to the message attributes and kind 2 to the current attachment group;
        // attributes of any other kind are dropped.
        switch (newAttr.getKind()) {
        case 1:
            this.attributes.addItem(newAttr);
            break;
        case 2:
            //create a new attachment group
            if (newAttr.getType() == 0x69002)
                this.attachments.addItem(new TnefAttachmentGroup());

            this.attachments.get_Item(this.attachments.size() - 1).addItem(newAttr);
            break;
        default:
            break;
        }
    }

    /**
     * Replaces the attributes with ones built from the message, in a fixed order: version,
     * codepage, message class, importance, subject, dates, hash, the MAPI property block and the
     * recipient table.
     */
    private void initFromMessage(MapiMessage message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.attributes = new List<TnefAttribute>();
        // Version value 0x10000 as four little-endian bytes.
        this.attributes.addItem(new TnefAttribute(0x89006, 1, BitConverter.getBytesInt32(0x10000))); //TNEF version

        // The message codepage is stored as an 8-byte Int64.
        this.attributes.addItem(new TnefAttribute(0x69007, 1,
                BitConverter.getBytesInt64(message.codePage)));
        // A message class equal to a fixed string is written as a different fixed class; any other
        // class is written as is.
        if (StringDecoder.decode(new byte[]{})
                .equals(message.getMessageClass())) {
            this.attributes.addItem(new TnefAttribute(0x78008, 1,
                    stringToBytes(
                            StringDecoder.decode(new byte[]{}))));
        } else {
            this.attributes.addItem(
                    new TnefAttribute(0x78008, 1, stringToBytes(message.getMessageClass())));
        }

        // Importance is stored as 3 minus the 0x170003 value, so 0 gives 3, 1 gives 2 and 2 gives
        // 1; a missing value counts as 1, and with no property at all 2 is written.
        byte[] imp = message.getProperties().containsKey(0x170003L)
                ? BitConverter.getBytesInt16((short) (3
                - (message.getPropertyInt32(0x170003L) == null ? 1
                : message.getPropertyInt32(0x170003L).intValue()))) //importance
                : BitConverter.getBytesInt16((short) 2);
        this.attributes.addItem(new TnefAttribute(0x4800D, 1, imp)); //importance

        if (!StringUtils.isNullOrEmpty(message.getSubject())) {
            this.attributes.addItem(new TnefAttribute(0x18004, 1,
                    stringToBytes(message.getSubject())));
        }
        // A date equal to DateTime.MinValue is treated as unset and not written.
        if (DateTime.op_Inequality(message.getDate(), DateTime.MinValue)) {
            this.attributes.addItem(new TnefAttribute(0x38005, 1,
                    serializeSystemTime(message.getDate().Clone()))); //Date
        }
        if (message.getProperties().containsKey(0x30080040L)) {
            DateTime t8 = message.getDateTime(0x30080040L);
            if (t8 == null)
                DateTime.MinValue.CloneTo(t8);
            this.attributes.addItem(new TnefAttribute(0x38020, 1, serializeSystemTime(t8.Clone()))); //Date
        }
        if (message.getProperties().containsKey(0x300B0102L)) {
            // The 0x300B0102 bytes are stored as hex text, NUL-terminated.
            String hash = bytesToHex(message.getPropertyBytes(0x300B0102L));
            this.attributes.addItem(
                    new TnefAttribute(0x18009, 1, stringToBytes(hash)));
        }
        // The MAPI property block and the recipient table are added last.
        this.attributes.addItem(new TnefAttribute(0x69003, 1,
                serializeProperties(message))); //MAPI properties
        this.attributes.addItem(new TnefAttribute(0x69004, 1,
                serializeRecipients(message))); //Recipients
    }

    private void initAttachments(MapiMessage message) {
        if (message == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.attachments = new List<TnefAttachmentGroup>();

        // One group per attachment, in the message's attachment order.
        for (MapiAttachment ma : message.getAttachments())
            this.attachments.addItem(buildAttachment(ma, message));
    }

    /**
     * Builds one attachment group, starting with the 0x69002 attribute that readers use as a group
     * boundary. Data, name (the long file name preferred over the short one), optional 0x37080102
     * bytes, creation and modification times and the 0x370B001E string follow when present. The
     * serialized attachment property block always comes last.
     */
    private TnefAttachmentGroup buildAttachment(MapiAttachment mapiAttachment, MapiMessageItemBase message) {
        if (mapiAttachment == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        TnefAttachmentGroup attrs = new TnefAttachmentGroup();
        // Layout: bytes 0-1 hold Int16 1, bytes 2-5 hold Int32 -1 (FF FF FF FF), and bytes 6-13
        // stay zero.
        byte[] buf = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short) 1)).copyTo(Array.boxing(buf), 0);
        Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(buf), 2);

        attrs.addItem(new TnefAttribute(0x69002, 2, buf)); //AttachRendData

        if (mapiAttachment.getBinaryData() != null) {
            attrs.addItem(new TnefAttribute(0x6800F, 2, mapiAttachment.getBinaryData()));
        }
        if (!StringUtils.isNullOrEmpty(mapiAttachment.getLongFileName())) {
            attrs.addItem(new TnefAttribute(0x18010, 2,
                    stringToBytes(mapiAttachment.getLongFileName())));
        } else if (!StringUtils.isNullOrEmpty(mapiAttachment.getFileName())) {
            attrs.addItem(new TnefAttribute(0x18010, 2,
                    stringToBytes(mapiAttachment.getFileName())));
        }
        if (mapiAttachment.getProperties().containsKey(0x37080102L)) {
            attrs.addItem(new TnefAttribute(0x68011, 2,
                    mapiAttachment.getPropertyBytes(0x37080102L)));
        }
        //Creation date
        if (mapiAttachment.getProperties().containsKey(0x30070040L)) {
            DateTime t = null;
            // The creation time is serialized as a 14-byte system time by serializeSystemTime.
            if ((t = mapiAttachment.getDateTime(0x30070040L)) == null)
                DateTime.MinValue.CloneTo(t);
            attrs.addItem(
                    new TnefAttribute(0x38012, 2, serializeSystemTime(t.Clone())));
        }
        //Last modification date
        if (mapiAttachment.getProperties().containsKey(0x30080040L)) {
            DateTime t = null;
            if ((t = mapiAttachment.getDateTime(0x30080040L)) == null)
                DateTime.MinValue.CloneTo(t);

            attrs.addItem(
                    new TnefAttribute(0x38013, 2, serializeSystemTime(t.Clone())));
        }

        if (mapiAttachment.getProperties().containsKey(0x370B001EL))
            attrs.addItem(new TnefAttribute(0x69001, 2,
                    stringToBytes(mapiAttachment.getPropertyString(0x370B001EL))));

        //MAPI properties
        attrs.addItem(new TnefAttribute(0x69005, 2,
                serializeAttachmentProperties(mapiAttachment, message)));
        return attrs;
    }

    /**
     * Serializes one property through a MapiPropertyEntry that is given the message context,
     * returning the bytes the entry writes.
     */
    private byte[] serializeProperty(MapiProperty property, MapiMessageItemBase message) {
        if (property == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        MapiPropertyEntry me = new MapiPropertyEntry(property, message);

        byte[] newData = null;
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter wr = new BinaryWriter(stream);
            me.writeTo(wr);
            wr.flush();
            newData = stream.toArray();
        } finally {
            if (stream != null)
                stream.dispose();
        }
        return newData;

    }

    /**
     * Writes a 4-byte count followed by every attachment property with identifier below 0x8000 and
     * non-empty data; PR_ATTACH_DATA_BIN is excluded because buildAttachment already emits it as a
     * 0x6800F attribute. Three qualifying properties give 03 00 00 00 followed by their entries.
     */
    private byte[] serializeAttachmentProperties(MapiAttachment attachment, MapiMessageItemBase message) {
        int count = 0;
        byte[] orgData = null;
        byte[] newData = orgData;
        for (MapiProperty property : (IGenericCollection<MapiProperty>) attachment.getProperties().getValues()) {
            if (property.getIdentifier() < 0x8000L && property.getData() != null &&
                    property.getData().length != 0 && property.getTag() != 0x37010102L) //dont write PR_ATTACH_DATA_BIN to avoid duplicates
            {
                newData = ByteUtils.concatArrays(newData, serializeProperty(property, message));
                count++;
            }
        }
        return ByteUtils.concatArrays(BitConverter.getBytesInt32(count), newData);

    }

    /**
     * The recipient table is a 4-byte recipient count followed by each recipient's property block.
     */
    private byte[] serializeRecipients(MapiMessage message) {
        MemoryStream str = new MemoryStream();
        writeRecipients(str, message);
        return str.toArray();
    }

    private void writeRecipients(Stream stream, MapiMessage message) {
        byte[] ints = BitConverter.getBytesUInt32(message.getRecipients().size() & 0xFFFFFFFFL);
        stream.write(ints, 0, ints.length);
        for (MapiRecipient recipient : message.getRecipients()) {
            writeProperties(stream, recipient);
        }
    }

    /**
     * Each block is a 4-byte property count followed by a header and value per property, in
     * collection order.
     */
    private void writeProperties(Stream stream, MapiPropertyContainer props) {
        byte[] ints = BitConverter.getBytesUInt32(props.getProperties().size() & 0xFFFFFFFFL);
        stream.write(ints, 0, ints.length);
        for (Object p : props.getProperties())
            writeProperty(stream, (MapiProperty) ((KeyValuePair) p).getValue());

    }

    private void writeProperty(Stream stream, MapiProperty property) {
        writePropertyHeader(stream, property);
        writePropertyValue(stream, property);

    }

    /**
     * Writes the 16-bit type, then the 16-bit identifier; identifiers above 0x8000 are cast to
     * MapiNamedProperty and followed by their naming data.
     */
    private void writePropertyHeader(Stream stream, MapiProperty property) {
        byte[] id = BitConverter.getBytesUInt16(property.getDataType() & 0xFFFF);
        stream.write(id, 0, id.length);

        id = BitConverter.getBytesUInt16((int) property.getIdentifier());
        stream.write(id, 0, id.length);

        if (property.getIdentifier() > 0x8000L) {
            writeNamedProperty(stream, (MapiNamedProperty) property);
        }
    }

    /**
     * Naming data is the 16 GUID bytes, the kind as a 4-byte value, then a numeric or string id
     * chosen by kind.
     */
    private void writeNamedProperty(Stream stream, MapiNamedProperty namedProperty) {
        byte[] data = namedProperty.guidValue().toBytes();
        stream.write(data, 0, data.length);

        data = BitConverter.getBytesUInt32(namedProperty.getKind() & 0xFFFFFFFFL);
        stream.write(data, 0, data.length);

        writeNamedPropertyId(stream, namedProperty);

    }

    private void writeNamedPropertyId(Stream stream, MapiNamedProperty namedProperty) {
        // Kind 0 writes a 4-byte id; any other kind writes a length-prefixed UTF-16 name.
        if (namedProperty.getKind() == 0) {
            writeNameId(stream, namedProperty);
        } else {
            writeNameString(stream, namedProperty);
        }

    }

    private void writeNameId(Stream stream, MapiNamedProperty namedProperty) {
        // The 4-byte id is the HashUtils hash of the name id with argument 515.
        byte[] data = BitConverter.getBytesUInt32(HashUtils.computeHash(namedProperty.getNameId(), 515));
        stream.write(data, 0, data.length);

    }

    /**
     * The length prefix counts only the UTF-16 bytes; when that length is not a multiple of 4, two
     * zero bytes follow. "Ab" is 4 bytes with no padding, while "Abc" is 6 bytes plus 2 padding
     * bytes, 8 in all.
     */
    private void writeNameString(Stream stream, MapiNamedProperty namedProperty) {
        byte[] data = EncodingProvider.getUnicode().encode(namedProperty.getNameId());
        byte[] len = BitConverter.getBytesUInt32(data.length & 0xFFFFFFFFL);
        stream.write(len, 0, len.length);

        stream.write(data, 0, data.length);
        //add unicode terminator
        if (data.length % 4 != 0) {
            len = new byte[]{ 0, 0 };
            stream.write(len, 0, len.length);
        }

    }

    /**
     * Writes a value in the layout chosen by its type code; 0xA writes nothing after the header,
     * and any type not listed throws ArgumentOutOfRangeException. Short and boolean values are
     * padded to 4 bytes, time values are written as 8-byte file times, and strings and binaries go
     * out as a count, a length and padded data.
     */
    private void writePropertyValue(Stream stream, MapiProperty property) {
        switch (property.getDataType()) {
        case (0xA):
            break;

        case (0x2):
            writeShort(stream, property.getShort());
            break;

        case (0x3):
            writeInt(stream, property.getInt32());

            break;
        case (0x14):
            writeLong(stream, property.getLong());
            break;
        case (0xb):
            writeBoolean(stream, property.getBoolean());
            break;
        case (0x40):
            writeLong(stream, property.toDateTime().toFileTime());
            break;
        case (0x48):
            byte[] guidBytes = property.getData();
            writeBytes(stream, new GuidGenerator(guidBytes).toGuid());
            break;
        case (0x5):
            writeDouble(stream, property.getDouble());
            break;
        case (0x4):
            writeFloat(stream, property.getFloat());
            break;
        // A single string is written as a one-element list, so it gets the same count and length
        // prefix as multi-valued strings.
        case (0x1E): // STRING8:
            String stringValue = property.getString();
            List<String> stringList = new List<String>(Array.toGenericList(new String[] { stringValue }));
            writeStringValues(stream, EncodingProvider.getDefault(), stringList);
            break;
        case (0x1F): // wide string
            stringValue = property.getString();
            stringList = new List<String>(Array.toGenericList(new String[] { stringValue }));
            writeStringValues(stream, EncodingProvider.getUnicode(), stringList);
            break;
        case (4126): // string array                  
            stringList = new List<String>();
            for (Object value : property.getMVEntries()) {
                stringList.addItem((String) value);
            }
            writeStringValues(stream, EncodingProvider.getDefault(), stringList);
            break;
        case (4127): // wide string array                  
            stringList = new List<String>();
            for (Object value : property.getMVEntries()) {
                stringList.addItem((String) value);
            }
            writeStringValues(stream, EncodingProvider.getUnicode(), stringList);
            break;
        case (0x102): // PT_binary byte array
            List<byte[]> data1 = new List<byte[]>();
            data1.addItem(property.getData());
            writeBinaryValues(stream, data1);
            break;
        case (4354): //Binary
            data1 = new List<byte[]>();
            for (Object value : property.getMVEntries()) {
                data1.addItem((byte[]) value);
            }
            writeBinaryValues(stream, data1);
            break;
        case (0x1002): // integer array 
            List<Short> shortList = new List<Short>();
            if (property.getData() != null) {
                // Each element is two bytes of the data, so 6 bytes give 3 shorts and an odd
                // trailing byte is ignored.
                int count = property.getData().length / 2;
                for (int i = 0; i < count; i++) {
                    shortList.addItem((short) BitConverter.toInt16(property.getData(), i * 2));
                }
            }

            writeShortValues(stream, shortList);

            break;

        default:
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Writes a 4-byte count, then for each value a 4-byte length, the bytes and zero padding to
     * the next multiple of 4.
     */
    private void writeBinaryValues(Stream stream, List<byte[]> values) {
        byte[] count = BitConverter.getBytesInt32(values.size());
        stream.write(count, 0, count.length);

        for (byte[] v : values) {
            byte[] len = BitConverter.getBytesInt32(v.length);
            stream.write(len, 0, len.length);
            stream.write(v, 0, v.length);
            // Padding starts at length mod 4 and counts up to 4: a 5-byte value leaves 1, so 3
            // zeros are written for 8 bytes in all; a multiple of 4 adds none.
            int padding = v.length % 4;
            while (padding != 0 && padding < 4) {
                stream.writeByte((byte) 0);
                padding++;
            }
        }
    }

    /**
     * Same count, length and padding layout as writeBinaryValues; a null string is written as an
     * empty one, and no terminator is added. "abc" in a single-byte encoding is a length of 3,
     * three bytes and one zero.
     */
    private void writeStringValues(Stream stream, EncodingProvider encoding, List<String> values) {
        byte[] count = BitConverter.getBytesInt32(values.size());
        stream.write(count, 0, count.length);
        for (String value : values) {
            String str = value != null ? value : StringUtils.Empty;
            byte[] str1 = encoding.encode(str);
            byte[] len = BitConverter.getBytesInt32(str1.length);
            stream.write(len, 0, len.length);
            stream.write(str1, 0, str1.length);
            //padding
            int padding = str1.length % 4;
            while (padding != 0 && padding < 4) {
                stream.writeByte((byte) 0);
                padding++;
            }
        }

    }

    private void writeBytes(Stream stream, GuidGenerator value) {
        byte[] bytes = value.toBytes();
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Two value bytes plus two zero bytes keep each short at 4 bytes.
     */
    private void writeShort(Stream stream, short value) {
        byte[] newValue = BitConverter.getBytesInt16(value);
        stream.write(newValue, 0, newValue.length);
        newValue = new byte[]{ 0x00, 0x00 }; //2 bytes for alignment
        stream.write(newValue, 0, newValue.length);

    }

    private void writeInt(Stream stream, int value) {
        byte[] newValue = BitConverter.getBytesInt32(value);
        stream.write(newValue, 0, newValue.length);

    }

    private void writeLong(Stream stream, long value) {
        byte[] newValue = BitConverter.getBytesInt64(value);
        stream.write(newValue, 0, newValue.length);
    }

    private void writeDouble(Stream stream, double value) {
        byte[] newValue = BitConverter.getBytesDouble(value);
        stream.write(newValue, 0, newValue.length);
    }

    private void writeFloat(Stream stream, float value) {
        byte[] newValue = BitConverter.getBytesSingle(value);
        stream.write(newValue, 0, newValue.length);
    }

    /**
     * One value byte plus three zero bytes keep each boolean at 4 bytes.
     */
    private void writeBoolean(Stream stream, boolean value) {
        byte[] newValue = BitConverter.getBytesBoolean(value);
        stream.write(newValue, 0, newValue.length);

        byte[] fillData = new byte[]{ 0x00, 0x00, 0x00 }; //3 bytes for alignment
        stream.write(fillData, 0, fillData.length);
    }

    /**
     * Each element goes through writeShort, so every short in the array takes 4 bytes after the
     * 4-byte count.
     */
    private void writeShortValues(Stream stream, List<Short> values) {
        byte[] count = BitConverter.getBytesInt32(values.size());
        stream.write(count, 0, count.length);

        for (Short v : values) {
            writeShort(stream, v);
        }
    }

    /**
     * Writes a 4-byte count followed by the message's unnamed properties (identifier below 0x8000)
     * and then its named properties, skipping empty values in both. When PR_RTF_COMPRESSED exists,
     * the HTML and both plain-body properties are left out and the RTF is written freshly
     * compressed.
     */
    private byte[] serializeProperties(MapiMessage message) {
        int count = 0;
        byte[] orgData = null;
        byte[] newData = orgData;
        for (MapiProperty property : (IGenericCollection<MapiProperty>) message.getProperties().getValues()) {
            if (property.getIdentifier() >= 0x8000L) //named properties are processed to the separate list
                continue;

            if (property.getData() == null || property.getData().length == 0) //dont write empty values
                continue;

            // With RTF present the bodies come only from the RTF, so only the RTF form is written.
            if ((property.getTag() == 0x10130102L || property.getTag() == 0x1000001FL || property
                    .getTag() == 0x1000001EL) //PR_HTML, PR_BODY_W, PR_BODY_A
                    && message.getProperties().containsKey(0x10090102L)) //let's write it from RTF
                continue;
            if (property.getTag() == 0x10090102L) //PR_RTF_COMPRESSED
            {
                byte[] rtfData = null;
                MapiProperty p = message.getProperties().get_Item(0x10090102L);
                CompressedStringProperty binValue = CastHelper.tryCast(p, CompressedStringProperty.class);
                if (binValue != null && binValue.getBytes() != null) {
                    rtfData = binValue.getBytes();
                }

                // When the property has raw data, the decompressed raw data replaces the bytes
                // taken from CompressedStringProperty.
                if (p != null && p.getData() != null) {
                    RtfCompressor rtfCompressor = new RtfCompressor();
                    rtfData = rtfCompressor.decompress((byte[]) (p.getData()));
                }

                if (rtfData != null) {
                    //compress RTF
                    RtfCompressor rtfCompressor = new RtfCompressor();
                    // The RTF is compressed again so the stored value is always this compressor's
                    // output.
                    byte[] compressedRtf = rtfCompressor.compress(rtfData);

                    MapiProperty newProp = new MapiProperty(property.getTag());
                    newProp.setData(compressedRtf);

                    newData = ByteUtils.concatArrays(newData, serializeProperty(newProp, message));
                }
            } else {
                newData = ByteUtils.concatArrays(newData, serializeProperty(property, message));
            }
            count++;
        }

        // Named properties are written after all unnamed ones and counted in the same prefix.
        for (Object value : message.getNamedProperties().getValues()) {
            MapiNamedProperty property = (MapiNamedProperty) value;
            if (property.getData() == null || property.getData().length == 0) //dont write empty values
                continue;

            newData = ByteUtils.concatArrays(newData, serializeProperty(property, message));
            count++;
        }
        return ByteUtils.concatArrays(BitConverter.getBytesInt32(count), newData);

    }

    private String bytesToHex(byte[] data) {
        // BitConverter.toString formats the bytes as hex pairs, which the replace then adjusts
        // before the text is stored.
        String result = BitConverter.toString(data);
        result = StringUtils.replace(result, "",
                StringUtils.Empty);
        return result;
    }

    private byte[] stringToBytes(String str) {
        // Appends a NUL and encodes with the default encoding, so "Hi" becomes 3 bytes in a
        // single-byte code page; fillAttachments drops that last byte when decoding names.
        return EncodingProvider.getDefault()
                .encode(StringUtils.concat(new Object[] { str, Character.valueOf('\0') }));
    }

    /**
     * Produces 14 bytes: seven little-endian 16-bit fields for year, month, day, hour, minute,
     * second and day of week, at offsets 0, 2, 4, 6, 8, 10 and 12.
     */
    private byte[] serializeSystemTime(DateTime value) {
        byte[] buf = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short) value.getYear())).copyTo(Array.boxing(buf), 0);
        Array.boxing(BitConverter.getBytesInt16((short) value.getMonth())).copyTo(Array.boxing(buf), 2);
        Array.boxing(BitConverter.getBytesInt16((short) value.getDay())).copyTo(Array.boxing(buf), 4);
        Array.boxing(BitConverter.getBytesInt16((short) value.getHour())).copyTo(Array.boxing(buf), 6);
        Array.boxing(BitConverter.getBytesInt16((short) value.getMinute())).copyTo(Array.boxing(buf), 8);
        Array.boxing(BitConverter.getBytesInt16((short) value.getSecond())).copyTo(Array.boxing(buf), 10);
        Array.boxing(BitConverter.getBytesInt16((short) value.getDayOfWeek())).copyTo(Array.boxing(buf), 12);

        return buf;
    }

    /**
     * The headerOnly flag is passed to the header reader as its rewind flag, so true seeks to
     * offset 0 first. Both lists are replaced before reading, so a failure leaves them empty or
     * partly filled rather than null. A stream whose signature does not match throws
     * InvalidOperationException.
     */
    private void readFrom(Stream stream, boolean headerOnly) {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        attributes = new List<TnefAttribute>();
        attachments = new List<TnefAttachmentGroup>();

        BinaryReader reader = new BinaryReader(stream);

        long position = stream.getPosition();
        if (header.read2(reader, headerOnly)) {
            //the header holds the codepage of the document
            this.encoding = EncodingUtils.fromCodePage(
                    BitConverter.toInt32(header.getOptionsAttr().getData(), 0));

            // Attributes are read until the reader reports end of data.
            while (reader.peek() != -1) {
                addAttribute(new TnefAttribute(reader));
            }
            return;
        }

        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Thirteen entries looked up by position: indices 0 to 4 classify OLE stream names in
     * fillAttachments, and indices 5 to 12 drive mapContentType.
     */
    private static final com.aspose.email.internal.reflect.EnumIndexMap mediaTypeMap = new com.aspose.email.internal.reflect.EnumIndexMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Reads and writes the TNEF preamble: the 0x223e9f78 signature, a 16-bit key field, then two
     * attributes, the second of which carries the codepage.
     */
    private static class TnefHeader {
        private TnefAttribute firstAttr;
        private TnefAttribute optionsAttr;

        final TnefAttribute getOptionsAttr() {
            return optionsAttr;
        }

        public final boolean read2(BinaryReader reader, boolean rewind) {
            // Seek(0, 0) moves to the start of the stream, so the header is read from offset 0
            // whatever the current position.
            if (rewind) {
                reader.getStream().seek(0, 0);
            }

            //This will get signature
            int signature = reader.readInt32();
            // A mismatch returns false without reading further; readFrom turns that into an
            // exception.
            if (signature != 0x223e9f78) {
                return false;
            }

            //skip legacy key
            reader.skipBytes();

            this.firstAttr = new TnefAttribute(reader);

            //options attribute which contains codepage 
            this.optionsAttr = new TnefAttribute(reader);

            return true;
        }

        public final void write2(BinaryWriter writer) {
            writer.writeZeros(0, 0);
            writer.writeInt32(0x223e9f78);
            writer.writeWord(0);
            // Both attributes are written only when both were read; a document built from a
            // MapiMessage gets just the signature and the zero key.
            if (firstAttr != null && optionsAttr != null) {
                firstAttr.writeTo(writer);
                optionsAttr.writeTo(writer);
            }
        }
    }
}
