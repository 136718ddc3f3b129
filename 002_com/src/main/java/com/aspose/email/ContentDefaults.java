/*
 * Parses a readable MIME stream into a tree of entities by pulling header lines and bodies from a
 * MimeStreamReader. parse() is the entry point: it arms boundary capture, parses the top entity
 * with no boundary, then decodes any body left after it. parseEntity reads headers through
 * readHeaders and uses the content type to decide whether to recurse for child parts split by the
 * entity's boundary. Every body passes through decodeBody, which picks a transfer decoder from a
 * header value. A top entity that does not nest has its text scanned by parseParts and splitParts
 * for marked blocks, which become attachment parts.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.Environment;
import com.aspose.email.internal.core.GarbageCollector;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class ContentDefaults implements IDisposable
{
    /**
     * Shared header encoding: decodes raw header bytes into text and encodes boundary strings into
     * the bytes the reader compares against.
     */
    static final EncodingProvider ENCODING = EncodingProvider.getHeaderEncoding();
    /**
     * Used for headers only when no charset has been found in any content type read so far; stays
     * null unless set.
     */
    private EncodingProvider fallbackEncoding;
    /**
     * Set by readHeaders only when a charset name resolves, and never reset, so a charset found in
     * an earlier entity keeps applying to later entities whose headers name none.
     */
    private EncodingProvider contentEncoding;
    private boolean disposed;
    private MimeStreamReader parser;
    /**
     * Raised by parse() and lowered by the first parseEntity call, so only the top entity's
     * boundary is recorded.
     */
    private boolean captureBoundary;
    /**
     * Boundary of the top entity (null if it has none); nested loops stop when a child ends on it.
     */
    private byte[] capturedBoundary;

    /** @param stream The stream.*/
    public ContentDefaults(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // A stream whose position equals its length, as after writing to it, is rewound to 0; any
        // other stream is parsed from its current position.
        if (stream.getPosition() == stream.getLength())
            stream.seek(0L, 0);

        parser = new MimeStreamReader(stream);
    }
    /** @param stream The stream.
     @param fallbackEncoding Encoding to fallback if it is unable to read the encoding from the entities*/
    public ContentDefaults(Stream stream, EncodingProvider fallbackEncoding)
    {
        this(stream);
        // A null fallback is ignored, leaving the field null and the headers dependent on a
        // charset found in the content.
        if (fallbackEncoding != null)
            setFallbackEncoding(fallbackEncoding);

    }
    
    final MimeStreamReader getParser()
    {
        return this.parser;
    }
    
    final void setFallbackEncoding(EncodingProvider value)
    {
        this.fallbackEncoding = value;
    }
    
    private boolean isAtEnd()
    {
        // Also true after release, which sets the parser to null.
        return this.parser == null || this.parser.isEndOfStream();
    }
    
    /** Releases all resources used by this object.*/
    public final void dispose()
    {
        // Disposes the reader and marks this object disposed; finalization is then suppressed
        // because nothing is left to release.
        release(true);
        GarbageCollector.suppressFinalize(this);
        return;
    }
    
    /** @return The next parsed entity.*/
    public final MimeMessageEntity parse()
    {
        if (disposed)
            throw new ObjectDisposedException(StringDecoder.decode(new byte[]{}));

        // Must be set before the first parseEntity call so that call records the outermost
        // boundary.
        this.captureBoundary = true;
        // With a null boundary every non-null result of parseEntity is a MimeMessageEntity, which
        // is what makes this cast hold.
        MimeMessageEntity e = (MimeMessageEntity)parseEntity((byte[])null);

        // Reads what remains after the top entity up to the end of the stream; it is decoded with
        // the top entity's headers and stored only when non-empty.
        Stream s = parser.readBody((byte[])null);
        if (s != null)
        {
            MemoryStream bs = (MemoryStream)decodeBody(s, e.getHeaders());
            if (bs != null && bs.getLength() > 0)
            {
                e.setDecodedContent(bs);
            }
        }
        return e;
    }
    
    /**
     * Collects header lines until the reader returns null or the stream ends, then turns them into
     * a HeaderCollection decoded with the best known charset.
     */
    final HeaderCollection readHeaders()
    {
        List<NamedBlob> parts = new List<NamedBlob>();
        int start = this.parser.getPosition();

        while (!this.parser.isEndOfStream())
        {
            NamedBlob header = this.parser.readHeaderLine();
            if (header == null) break;
            parts.addItem(header);
        }

        // With no header lines the position is restored, so whatever was consumed is read again as
        // body.
        if (parts.size() == 0)
        {
            this.parser.setPosition(start);
        }

        HeaderCollection headers = new HeaderCollection();
        // The first line passing NamedBlob.hasValidName is taken as the content type whose charset
        // decides how every header is decoded.
        final NamedBlob contentTypeHeader = (NamedBlob)parts.find(new Predicate()
        {
            @Override
            public boolean invoke(Object e)
            {
                return NamedBlob.hasValidName((NamedBlob)e);
            }
        });

        if (contentTypeHeader != null)
        {
            String data = ENCODING.decode(contentTypeHeader.getData());
            ContentType ct = new ContentType(data);
            EncodingProvider[] t = new EncodingProvider[] {null};
            boolean found = CodePageInfo.tryGetEncodingByName(ct.getCharSet(), t);
            EncodingProvider akt = t[0];
            // An unknown charset name leaves the previous encoding in place instead of clearing
            // it.
            if (found) this.contentEncoding = akt;
        }

        for (NamedBlob ze : parts)
        {
            // A FormatException drops only the offending header; the remaining lines are still
            // added.
            try
            {
                headers.setHeader(ze, this.contentEncoding != null ? contentEncoding : fallbackEncoding);
            }
            catch (FormatException argex1)
            {
                //bad header line, try and continue 
            }
        }

        return headers;
    }
    
    /**
     * Parses one entity at the reader's position and, for multipart types, its children
     * recursively; returns null at end of stream or when seeking the boundary leaves the reader on
     * a boundary.
     */
    final MailAddressParser parseEntity(byte[] boundary)
    {
        if (isAtEnd())
            return null;
        if (boundary != null)
        {
            // Skips to the caller's next boundary; if the reader then reports it is at a boundary,
            // no entity follows and null ends the caller's loop.
            parser.seekBoundary(boundary);

            if (parser.isAtBoundary())
            {
                return null;
            }
        }

        HeaderCollection headers = readHeaders();
        // Null when the content-type header is absent or its value is not a ContentType.
        ContentType ht = CastHelper.tryCast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(8)), ContentType.class);

        // Children are split by this entity's own boundary, encoded with ENCODING, when it
        // declares one and its media type has the fixed prefix; otherwise the caller's boundary is
        // inherited.
        byte[] newBoundary = (ht != null && !StringUtils.isNullOrEmpty(ht.getBoundary())
            && StringUtils.startsWith(ht.getMediaType(), StringDecoder.decode(new byte[]{}), (short)5)) ? ENCODING.encode(ht.getBoundary()) : boundary;

        // Only the first call after parse() records, so later nested calls never overwrite the
        // outermost boundary.
        if (this.captureBoundary)
        {
            this.capturedBoundary = newBoundary;
            this.captureBoundary = false;
        }

        // For one specific media type at top level with no boundary known, the boundary is read
        // from the stream itself.
        if (ht != null && StringDecoder.decode(new byte[]{}).equals(ht.getMediaType())
            && boundary == null && newBoundary == null)
            newBoundary = parser.readBoundary();

        // Reads the body up to the chosen boundary and transfer-decodes it before any nesting
        // decision.
        Stream body = decodeBody(parser.readBody(newBoundary), headers);

        // Example: a top entity of the specific media type with no boundary parameter gets a
        // boundary from readBoundary, so nestingAllowed is false but rawNested is true when that
        // boundary is non-empty, and it is still parsed as nested.
        boolean typeMatches = ht != null
            && StringUtils.startsWith(ht.getMediaType(), StringDecoder.decode(new byte[]{}), (short)5);
        boolean nestingAllowed = true;
        if (ht != null && StringDecoder.decode(new byte[]{}).equals(ht.getMediaType()) && StringUtils.isNullOrEmpty(ht.getBoundary()))
            nestingAllowed = false;
        boolean rawNested = false;
        rawNested = ht != null && StringDecoder.decode(new byte[]{}).equals(ht.getMediaType())
            && boundary == null && newBoundary != null && newBoundary.length > 0;

        if ((typeMatches && nestingAllowed) || rawNested)
        {
            List<MailAddressParser> nested = new List<MailAddressParser>();

            // Children are parsed with this entity's boundary until the stream ends or the reader
            // stops on a boundary that is not this entity's own.
            while (!this.isAtEnd() && !parser.isAtBoundary())
            {
                MailAddressParser ne = parseEntity(newBoundary);
                String oldNewBoundary;
                oldNewBoundary = (ne != null && ne.getContentType() != null) ? ne.getContentType().getBoundary() : null;
                // Null children, such as an empty slot between boundaries, are not added.
                if (ne != null)
                    nested.addItem(ne);

                if (parser.isAtBoundary())
                { 
                    if (newBoundary != null && capturedBoundary != null)
                    {
                        // the outermost boundary ends the loop
                        if (ByteUtils.matchesAt(newBoundary, 0, capturedBoundary))
                        {
                            break;
                        }
                    }
                    // On this entity's own boundary the flag is cleared and the loop moves to the
                    // next sibling; on any other boundary it stays set and the loop ends.
                    parser.setAtBoundary(!parser.isBoundary(newBoundary));
                }
            }

            // Cleared so the caller's loop does not stop on the boundary that closed this entity.
            parser.setAtBoundary(false);

            // Inside a parent this becomes a MultipartEntity; at top level it becomes a
            // MimeMessageEntity whose text before the first part is kept as prologue.
            if (boundary != null)
            {
                // A childless part with no boundary parameter and a particular disposition type is
                // rewritten to a fixed media type and returned as a single content part with its
                // body.
                if (nested.size() == 0 && ((ContentType)ht).getBoundary() == null)
                {
                    ContentDisposition cds = CastHelper.tryCast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(4)), ContentDisposition.class);
                    if (cds != null && cds.getDispositionType().equals(StringDecoder.decode(new byte[]{})))
                    {
                        ((ContentType)ht).setMediaType(StringDecoder.decode(new byte[]{}));
                        // The header text is rewritten so the stored content type matches the
                        // changed media type.
                        headers.set(HeaderTokenTable.getNameByIndex(8), ht.toString());
                        MimeContentPart es = new MimeContentPart(headers);
                        es.setContentStream(body);
                        return es;
                    }
                }

                return new MultipartEntity(headers, nested);
            }

            MimeMessageEntity ent = new MimeMessageEntity(headers, nested);

            if (body != null && body.getLength() > 0)
            {
                ent.setPrologue(body);
            }
            return ent;
        }

        MimePart sp = null;

        // A top entity that did not nest has its body scanned for embedded blocks; if any are
        // found they become child parts after a header is set.
        if (boundary == null)
        {
            List<MailAddressParser> extracted = parseParts(body, headers);
            if (extracted == null || extracted.size() == 0)
            {
                sp = new MimeMessageEntity(headers);
            }
            else
            {
                headers.set_Item(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                return new MimeMessageEntity(headers, extracted);
            }
        }
        else
            if (headers.size() > 0 || (body != null && body.getLength() > 0))
            {
                sp = new MimeContentPart(headers);
            }

        // Empty bodies are not attached.
        if (sp != null && body != null && body.getLength() > 0)
        {
            sp.setBody(body);
        }

        return sp;
    }
    
    /**
     * Runs its work only once; with disposing true the reader is disposed, and in both cases it is
     * dropped so isAtEnd reports true.
     */
    protected void release(boolean disposing)
    {
        if (!disposed)
        {
            if (disposing)
            {
                parser.dispose();
            }
            parser = null;
        }
        disposed = true;
    }
    
    /**
     * Looks up a decoder key from the transfer-encoding header through encodingIndex; with a
     * decoder and a source, decodes into a new MemoryStream rewound to 0, otherwise returns the
     * source unchanged.
     */
    private static Stream decodeBody(Stream src, HeaderCollection headers)
    {
        String header = headers.get_Item(HeaderTokenTable.getNameByIndex(7));
        int enc = encodingIndex(header);
        Decoder d = TransferDecoders.get(enc);

        if (d != null && src != null)
        {
            MemoryStream result = new MemoryStream();

            Stream source = src;
            try
            {
                d.decode(source, result);
            }
            catch (DecodeException ex)
            {
                // A DecodeException is tolerated only for key 5, where the partly decoded output
                // is returned; any other key rethrows.
                if (enc != 5)
                    throw ex;
            }
            finally
            {
                // The source is disposed whether decoding succeeds or fails, so callers must use
                // only the returned stream.
                if (source != null) source.dispose();
            }

            result.seek(0L, 0);
            return result;
        }

        return src;
    }
    
    private static void writeLine(Stream dest, String str)
    {
        // Appends the platform newline and encodes with the line encoding, so each written line
        // ends with the local line separator.
        byte[] bstr = EncodingProvider.getLineEncoding().encode(StringUtils.concat(new String[] { str, Environment.getNewLine() }));
        dest.write(bstr, 0, bstr.length);
    }
    
    /**
     * Scans text line by line for marked blocks and returns a map from part names to streams: the
     * leading body under one key, the first attachment block decoded under another, and each
     * encoded block decoded under its file name.
     */
    static Dictionary<String, Stream> splitParts(Stream buffer)
    {
        char[] separators = {};
        List<Stream> encParts = new List<Stream>();
        MemoryStream curEnc = null;
        List<Stream> bodParts = new List<Stream>();
        // Starts open so text before the first marker is body; once closed it is never reopened,
        // so later lines outside any block are dropped.
        Stream curBod = new MemoryStream();
        List<Stream> attParts = new List<Stream>();
        MemoryStream curAtt = null;
        String prev = StringUtils.EMPTY;

        StreamReader r = new StreamReader(buffer);
        String l;

        while (!r.getEndOfStream())
        {
            l = r.readLine();

            // Scanning stops at the first line that fails isSafeHeaderText; the rest of the stream
            // is ignored.
            if (!MailAddressParser.isSafeHeaderText((String)l, true))
                break;

            if (l == null) continue;

            if (com.aspose.email.internal.regex.Regex.isMatch(l, StringDecoder.decode(new byte[]{}), 66))
            {
                if (curBod != null && curBod.getLength() > 0)
                    bodParts.addItem(curBod);
                curBod = null;

                // The text after the marker decides the block kind: one fixed name starts an
                // attachment block, anything else an encoded block.
                if (StringUtils.startsWithOrdinal(StringUtils.substring(l, StringDecoder.decode(new byte[]{}).length()), StringDecoder.decode(new byte[]{})))
                {
                    curEnc = null;
                    curAtt = new MemoryStream();
                }
                else
                {
                    curAtt = null;
                    curEnc = new MemoryStream();
                }
            }
            // The marker line itself is written into the block it opens, since the check above
            // runs first.
            if (curBod != null)
            {
                writeLine(curBod, l);
            }
            else if (curAtt != null)
            {
                writeLine(curAtt, l);
            }
            else if (curEnc != null)
            {
                writeLine(curEnc, l);
            }

            // A block closes on a line equal to a fixed end marker right after a line of a single
            // backtick; the closing line has already been written into it.
            if (StringUtils.areEqualWith(StringUtils.trim(l, separators), StringDecoder.decode(new byte[]{}), (short)5) && StringUtils.areEqual(StringUtils.trim(prev, separators), "`"))
            {
                if (curAtt != null)
                {
                    attParts.addItem(curAtt);
                    curAtt = null;
                }
                if (curEnc != null)
                {
                    encParts.addItem(curEnc);
                    curEnc = null;
                }
            }
            prev = l;
        }

        Dictionary<String, Stream> parts = new Dictionary<String, Stream>();
        // With no attachment or encoded block the map stays empty even if body text was read, so
        // parseParts returns null.
        if ((attParts.size() > 0) || (encParts.size() > 0))
        {
            if (bodParts.size() > 0)
            {
                // only the first part is used
                bodParts.get_Item(0).seek(0L, 0);
                parts.addItem(StringDecoder.decode(new byte[]{}), bodParts.get_Item(0));
            }

            if (attParts.size() > 0)
            {
                // Only the first attachment block is decoded and added; its source stream is
                // closed afterwards.
                attParts.get_Item(0).seek(0L, 0);
                AttachmentDecoder decoder = new AttachmentDecoder();
                MemoryStream contentStream = new MemoryStream();
                decoder.decode(attParts.get_Item(0), contentStream);
                attParts.get_Item(0).close();
                contentStream.seek(0L, 0);
                parts.addItem(StringDecoder.decode(new byte[]{}), contentStream);
            }

            for (Stream part : encParts)
            {
                part.seek(0L, 0);
                AttachmentDecoder decoder = new AttachmentDecoder();
                MemoryStream contentStream = new MemoryStream();
                decoder.decode(part, contentStream);
                part.dispose();

                contentStream.seek(0L, 0);
                String filename = decoder.getFileName();
                // Duplicate names get a counter: two files named "a.txt" are stored as "a.txt" and
                // "a.txt(1)".
                int i = 0;
                while (parts.containsKey(filename))
                {
                    i++;
                    filename = StringUtils.concat(new String[] { decoder.getFileName(), "(", GenderConverter.toDecimalString(i), ")" });
                }
                parts.addItem(filename, contentStream);
            }
        }

        return parts;
    }
       
    /**
     * Builds content parts from the blocks splitParts finds; returns null when there is no buffer,
     * a transfer-encoding header is present or no block is found.
     */
    static List<MailAddressParser> parseParts(Stream buffer, HeaderCollection headers)
    {
        if (buffer == null) return null;

        String encoding = null;
        if (headers != null)
        {
            encoding = headers.get_Item(HeaderTokenTable.getNameByIndex(7));
        }

        // Any transfer-encoding header skips scanning, so only bodies without one are searched for
        // blocks.
        if (encoding != null) return null;

        Dictionary<String, Stream> dic = splitParts(buffer);
        if (dic.size() == 0) return null;

        Stream bod = null;
        Stream bin = null;
        List<MailAddressParser> entities = new List<MailAddressParser>();
        // Named file blocks are added in map order; the body and binary parts are appended after
        // them.
        for (KeyValuePair<String, Stream> o : dic)
        {
            if (StringUtils.areEqual(o.getKey(), StringDecoder.decode(new byte[]{})))
            {
                bod = o.getValue();
            }
            else if (StringUtils.areEqual(o.getKey(), StringDecoder.decode(new byte[]{})))
            {
                bin = o.getValue();
            }
            else
            {
                MimeContentPart e = new MimeContentPart();
                e.setContent(o.getValue(), o.getKey(), StringDecoder.decode(new byte[]{}));
                entities.addItem(e);
            }
        }

        if (bod != null && bod.getLength() > 0)
        {
            MimeContentPart bodent = new MimeContentPart();
            // The body's content settings depend on whether a non-empty binary block is also
            // present.
            if (bin != null && bin.getLength() > 0)
            {
                bodent.setContent(bod, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
            else
            {
                bodent.setContent(bod, "", StringDecoder.decode(new byte[]{}));
            }
            entities.addItem(bodent);
        }
        if (bin != null && bin.getLength() > 0)
        {
            MimeContentPart encent = new MimeContentPart();
            encent.setContent(bin, "", StringDecoder.decode(new byte[]{}));
            entities.addItem(encent);
        }
        return entities;
    }
    
    /**
     * Maps a transfer-encoding name to a decoder key: null gives -1, otherwise the trimmed
     * lower-case name's position in ENCODING_INDEX picks the key, e.g. position 0 gives 1,
     * positions 6 to 8 all give 5 and an unknown name gives -1.
     */
    private static int encodingIndex(String ename)
    {
        if (ename == null) return -1;
        switch (ENCODING_INDEX.indexOf(StringUtils.toLowerInvariant(StringUtils.trimWhitespace(ename))))
        {
        case 0:
            return 1;
        case 1:
            return 4;
        case 2:
            return 6;
        case 3:
            return 3;
        case 4:
            return 0;
        case 5:
            return 2;
        case 6:
        case 7:
        case 8:
            return 5;
        default:
            return -1;
        }
    }
    
    /**
     * The names' order matters, since encodingIndex switches on their positions 0 to 8.
     */
    private static final EnumIndexMap ENCODING_INDEX = new EnumIndexMap(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
}
