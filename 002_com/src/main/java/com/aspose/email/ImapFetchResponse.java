/*
 * Builds a fetch result from an XML reader by walking element nodes and routing each one by local
 * name through TOKEN_TABLE. parse handles the top-level entries and hands the attributes element
 * to parseAttributes, which in turn hands an extras element to parseExtras. Each loop reads until
 * the end tag of its own element. Text values go to setters, extras go into the attributes
 * dictionary keyed by an XML attribute, and toFetchItem turns the parsed data into an ErrorInfo.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.internal.reflect.EnumIndexMap;

class ImapFetchResponse
{
    private String messageId;
    private String subject;
    private String sender;
    private String partName;
    private String internalDate;
    private String charset;
    private String contentType;
    private int size;
    private int uidValidity;
    /**
     * Filled by parseExtras with one entry per non-empty extras child, keyed by that child's key
     * attribute.
     */
    private Dictionary<String, String> attributes = new Dictionary<String, String>();

    private ImapFetchResponse() { }

    static ImapFetchResponse parse(XmlReader reader, int depth)
    {
        Preconditions.requireNonNull(reader, ByteStringDecoder.decode(new byte[] {}));

        // The do-while reads before it tests, so the reader must sit just before the response
        // element's content. The loop stops at the response end tag at the given depth.
        ImapFetchResponse fetchResponse = new ImapFetchResponse();

        do
        {
            reader.read();
            // Only nodes of type 1 are dispatched; nodes of other types are read past.
            if (reader.getNodeType() == 1)
            {
                // Indices 0 to 3 are the names accepted at this level. Any other name matches no
                // case and is read past.
                switch (TOKEN_TABLE.indexOf(reader.getLocalName()))
                {
                    case 0:
                        fetchResponse.setMessageId(reader.readString());
                        break;
                    case 1:
                        fetchResponse.setSubject(reader.readString());
                        break;
                    case 2:
                        fetchResponse.setSender(reader.readString());
                        break;
                    case 3:
                        fetchResponse.parseAttributes(reader);
                        break;
                }
            }

        }
        while (!reader.isEndElement(depth, AutodiscoverElements.responseElement));

        return fetchResponse;
    }

    /**
     * Unlike parse, the end test uses depth 0 rather than a depth passed in by the caller.
     */
    private void parseAttributes(XmlReader reader)
    {
        do
        {
            reader.read();
            if (reader.getNodeType() == 1)
            {
                switch (TOKEN_TABLE.indexOf(reader.getLocalName()))
                {
                    case 4:
                        // If readString rejects the content with AsposeArgumentException, a fixed
                        // fallback name is stored instead of failing the whole parse; the charset
                        // below is handled the same way.
                        try
                        {
                            this.setPartName(reader.readString());
                        }
                        catch (AsposeArgumentException ae)
                        {
                            this.setPartName(ByteStringDecoder.decode(new byte[] {}));
                        }
                        break;
                    case 5:
                        this.setInternalDate(reader.readString());
                        break;
                    case 6:
                        // Size and UID validity are read as typed Integer values and unboxed into
                        // int fields.
                        this.setSize(reader.readValue(Integer.class).intValue());
                        break;
                    case 7:
                        this.setUidValidity(reader.readValue(Integer.class).intValue());
                        break;
                    case 8:
                        try
                        {
                            this.setCharset(reader.readString());
                        }
                        catch (AsposeArgumentException ae)
                        {
                            this.setCharset(ByteStringDecoder.decode(new byte[] {}));
                        }
                        break;
                    case 9:
                        this.setContentType(reader.readString());
                        break;
                    case 10:
                        parseExtras(reader);
                        break;
                }
            }

        }
        while (!reader.isEndElement(0, AutodiscoverElements.attributesElement));
    }

    private void parseExtras(XmlReader reader)
    {
        // The depth is taken while the reader is on the extras start tag, so the loop ends at the
        // matching end tag and not at a nested one.
        int startDepth = reader.getDepth();

        // An empty extras element is skipped without reading further.
        if (!reader.isEmptyElement())
        {
            do
            {
                reader.read();

                // Empty child elements are ignored, so a key with no content adds nothing to the
                // dictionary.
                if (reader.isStartElement() && !reader.isEmptyElement())
                {
                    switch (TOKEN_TABLE.indexOf(reader.getLocalName()))
                    {
                        case 11:
                            attributes.addItem(reader.getAttribute(AutodiscoverElements.keyAttribute), reader.readString());
                            break;
                    }
                }

            }
            while (!reader.isEndElement(startDepth, AutodiscoverElements.extrasElement));
        }
    }

    final void setMessageId(String value)
    {
        this.messageId = value;
    }

    final void setSubject(String value)
    {
        this.subject = value;
    }

    final void setSender(String value)
    {
        this.sender = value;
    }

    final void setPartName(String value)
    {
        this.partName = value;
    }

    final String getInternalDate()
    {
        return this.internalDate;
    }

    final void setInternalDate(String value)
    {
        this.internalDate = value;
    }

    final void setCharset(String value)
    {
        this.charset = value;
    }

    final void setContentType(String value)
    {
        this.contentType = value;
    }

    final void setSize(int value)
    {
        this.size = value;
    }

    final void setUidValidity(int value)
    {
        this.uidValidity = value;
    }

    /**
     * Only the internal date is carried into the result, with 0 and null as the other two
     * arguments; the other parsed fields are not used here.
     */
    final ErrorInfo toFetchItem()
    {
        return new ErrorInfo(0, getInternalDate(), null);
    }

    /**
     * Element names looked up by index: 0 to 3 in parse, 4 to 10 in parseAttributes and 11 in
     * parseExtras. Reordering the entries changes which setter a name reaches.
     */
    private static final EnumIndexMap TOKEN_TABLE = new EnumIndexMap(ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
}
