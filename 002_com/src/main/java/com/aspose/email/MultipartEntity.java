/*
 * Models a MIME multipart entity that holds child parts and keeps a boundary on its content type.
 * Boundaries come from nextBoundary, which draws from a shared static pool when one is set, either
 * peeking or dequeuing, and otherwise builds one from a counter and a new GUID. Constructors
 * either take headers and parts produced by the parser or pick a subtype numbered 0 to 4.
 * findEncoding searches the tree depth-first for a charset, and convertWithProgress writes the
 * headers, then each part through a MimeWriter that uses this entity's boundary.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.Queue;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MultipartEntity extends MimePart
{
    /**
     * Shared by all instances; its formatted value goes into each generated boundary and it is
     * incremented after each one.
     */
    private static int boundaryCounter;
    private List<MailAddressParser> parts;

    private final static Object BOUNDARY_LOCK = new Object();
    /**
     * Installed by setBoundaryPool; read under BOUNDARY_LOCK so pooled boundaries are handed out
     * one caller at a time.
     */
    private static Queue<String> boundaryPool;
    private static String lastBoundary;
    /**
     * Text the parser found after the last part; cleared together with the prologue through
     * getCachedData().clear().
     */
    Stream postamble;
    
    /**
     * Creates an empty ContentType if none exists and assigns a boundary only when the current one
     * is null or empty, so a parsed boundary is kept.
     */
    protected final void ensureBoundary(boolean alterPool) 
    {
        if (getContentType() == null)
        {
            this.setContentType(new ContentType());
        }
    
        if (StringUtils.isNullOrEmpty(getContentType().getBoundary()))
        {
            getContentType().setBoundary(nextBoundary(alterPool));
        }
    }
    
    MultipartEntity()
    {
        super();
        ensureBoundary(false);
    }

    MultipartEntity(int subtype)
    {
        setSubtype(subtype, false);
    }

    MultipartEntity(int subtype, boolean alterPool)
    {
        setSubtype(subtype, alterPool);
    }
    
    /**
     * The caller's list is stored by reference, so later changes to it show up in this entity's
     * parts.
     */
    MultipartEntity(HeaderCollection head, List<MailAddressParser> parts)
    {
        super(head);
        if (parts == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.parts = parts;
        ensureBoundary(false);
    }
    
    final Stream getPostamble()
    {
        return postamble;
    }

    /**
     * Gets what the parser kept of the entity beside its parts: the text before the first part and the
     * text after the last. Clearing it drops both, so a reused structure is written from its parts alone.
     */
    final java.util.List<Stream> getCachedData()
    {
        return new java.util.AbstractList<Stream>()
        {
            @Override
            public Stream get(int index)
            {
                // Index 0 gives the prologue stream; every other index gives the postamble.
                return index == 0 ? contentStream : postamble;
            }

            @Override
            public int size()
            {
                return 2;
            }

            @Override
            public void clear()
            {
                contentStream = null;
                postamble = null;
            }
        };
    }

    final List<MailAddressParser> getParts()
    {
        // Creates an empty list on first use so callers never receive null.
        return parts != null ? parts : (parts = new List<MailAddressParser>());
    }
    
    private void setSubtype(int kind, boolean alterPool)
    {
        // Kinds outside 0 to 4 are rejected here, so the default branch below is not reached from
        // this method.
        if (kind > 4 || kind < 0)
            throw new NotSupportedException(EnumExtensions.toString(MultipartKind.class, kind));
    
        // The boundary is ensured first, so a content type exists before its media type is set.
        ensureBoundary(alterPool);
    
        switch (kind)
        {
            case 0:
	            getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
	            break;
	        case 1:
	            getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
	            break;
	        case 2:
	            getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
	            break;
	        case 3:
	            getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
	            break;
	        case 4:
	            getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
	            break;
	        default:
	            getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
	            break;
        }
    }

    static void setBoundaryPool(Queue<String> pool)
    {
        synchronized (BOUNDARY_LOCK)
        {
            boundaryPool = pool;
        }
    }
    
    /**
     * With a non-empty pool, alterPool true dequeues so the next caller gets the next boundary,
     * while false peeks so the same boundary repeats; otherwise a fixed prefix, the counter value,
     * "_" and a new GUID are joined.
     */
    static String nextBoundary(boolean alterPool)
    {
        synchronized (BOUNDARY_LOCK)
        {
            if (boundaryPool != null && boundaryPool.size() > 0)
            {
                lastBoundary = alterPool ? boundaryPool.dequeue() : boundaryPool.peek();
                return lastBoundary;
            }
        }
        lastBoundary = StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), GenderConverter.format(boundaryCounter, DefaultCharset.getInstance()), "_", GuidGenerator.newGuid().toString() });
        boundaryCounter++;
        return lastBoundary;
    }
    
    /**
     * Returns this entity's charset if it resolves; otherwise searches parts in order, recursing
     * into nested multiparts, and stops with null at the first non-multipart part that has no
     * content type.
     */
    final EncodingProvider findEncoding()
    {
        ContentType contentType = this.getContentType();

        EncodingProvider result = null;
        if (contentType != null)
        {
            EncodingProvider[] t = new EncodingProvider[] {result};
            boolean found = CodePageInfo.tryGetEncodingByName(contentType.getCharSet(), t);
            result = t[0];
            if (found)
                return result;
        }

        for (MailAddressParser part : this.getParts())
        {
            MultipartEntity mp = CastHelper.tryCast(part, MultipartEntity.class);

            if (mp != null)
            {
                result = mp.findEncoding();
                if (result != null)
                    return result;
            }
            else
            {
                contentType = ((MimePart)part).getContentType();
                if (contentType != null)
                {
                    EncodingProvider[] t = new EncodingProvider[] {result};
		            boolean found = CodePageInfo.tryGetEncodingByName(contentType.getCharSet(), t);
		            result = t[0];
            		if (found)return result;
            	}
                else
                    return null;
            }
        }

        return null;
    }
    
    @Override
    void convertWithProgress(MimeWriterBase container, boolean includeEnvelope, boolean includeTransferEncoding, ProgressEventHandlerInfo info, ConversionProgressEventHandler progressEventHandler)
    {
        // Headers are written here only when the envelope is excluded.
        if (!includeEnvelope) container.writeHeaders(getHeaders());

        if (!includeEnvelope
            && !includeTransferEncoding)
        {
            // Transfer encoding is switched off on an EncodedEntityWriter unless the media type
            // equals one fixed name.
            EncodedEntityWriter pic = CastHelper.tryCast(container, EncodedEntityWriter.class);
            if (pic != null && !StringDecoder.decode(new byte[]{}).equals(getContentType().getMediaType()))
                pic.disableEncoding();
        }

        container.setIncludeTransferEncoding(includeTransferEncoding);
        Stream ms = container.getOutputStream();

        // A fresh writer with this entity's boundary, encoding and newline writes each part
        // without envelope or transfer encoding, then both the writer and the output stream are
        // closed.
        MimeWriter w = new MimeWriter(ms, getContentType().getBoundary(), (Logger) null);
        w.setEncoding(container.getEncoding());
        w.setNewLine(container.getNewLine());
        for (MailAddressParser part : getParts())
            part.convertWithProgress(w, false, false, info, progressEventHandler);
        w.closeStream();
        ms.close();
    }
    
    /** Creates a deep copy of this object.
     @return  A deep copy of this object.*/
    final MultipartEntity copy()
    {
        // Each child is deep-copied and the prologue stream copied into memory, so the copy's
        // parts are separate objects from this entity's.
        MultipartEntity result = new MultipartEntity();

        if (headers != null)
        {
            result.headers = new HeaderCollection();
            result.headers.add(this.headers);
        }

        for (MailAddressParser subEntity : getParts())
            result.getParts().addItem(((MimePart)subEntity).deepCopy());

        result.contentStream = StreamCopyHelper.copyToMemory(contentStream);
        return result;
    }
}
