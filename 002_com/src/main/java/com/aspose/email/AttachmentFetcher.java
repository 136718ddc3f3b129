/*
 * Fetches one attachment of a message over IMAP in two steps: the body structure is read and the
 * part matching contentId is found, then that part's content is fetched and wrapped in an
 * Attachment. waitForResponse moves between states while readResponse parses the reply for the
 * current state, and the two share partResult. readResponse must fill partResult before
 * waitForResponse leaves the part-information state, because that branch reads it.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

/**
 * A command for fetching attachment
 */
class AttachmentFetcher extends ImapFetchBodyCommand {

    /**
     * Matched first against child type names, then child names; the constructor rejects null or
     * empty values.
     */
    private final String contentId;

    /**
     * Set by readResponse in the part-information state, then used for the name, charset and
     * content type.
     */
    private volatile MimePart partResult;

    private volatile Attachment attachment;

    public AttachmentFetcher(ImapContext context, int statusCode, String contentId) {
        super(context);
        if (StringUtils.isNullOrEmpty(contentId)) throw new AsposeArgumentException(zblv.a(new byte[]{}));
        this.statusCode = statusCode;
        this.contentId = contentId;
    }

    public final Attachment decodeContentStream()
    {
        return this.attachment;

    }

    /**
     * State codes: part information is requested first, then the attachment content.
     */
    static final int epPartInformation = 0x00000002;
    static final int epFetchAttachment = 0x00000001;

    @Override
    public void waitForResponse()
    {
        {
            switch (peekState())
            {
                // Initial state: clears the event so the next waitOne blocks for a fresh reply,
                // then moves to part information.
                case 0:
                {
                    responseEvent.reset();
                    this.pollState();
                    pushState(epPartInformation);
                }
                break;
                case epFetchAttachment:
                {
                    responseEvent.waitOne();
                    pollState();
                }
                break;
                // After the structure reply, copies the found part's name and charset code into
                // statusText and encodingType before moving to the content fetch.
                case epPartInformation:
                {
                    responseEvent.waitOne();
                    pollState();
                    responseEvent.reset();
                    statusText = partResult.getName2();
                    this.encodingType = partResult.getCharsetCode();
                    this.pushState(epFetchAttachment);

                }
                break;
                case Integer.MAX_VALUE:
                {
                    this.markCompleted();
                }
                break;
            }
        }


    }


    @Override
    public void readResponse() {

        try {
            super.readResponse();
            // Convert the encoded message to ContentStream behavior dependent from message parts
            switch (peekState()) {

                // The structure reply must be composite. A lookup by type name that finds nothing
                // falls back to a lookup by name, and if both fail an exception naming contentId
                // is thrown.
                case epPartInformation:

                    CompositePart compositePart;
                    compositePart = CastHelper.safeCast(this.parsedPart, CompositePart.class);
                    if (compositePart == null) {
                        throw new ImapException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
                    } else {
                        this.partResult = compositePart.findChildByTypeName(this.contentId);
                        if (this.partResult == null) {
                            this.partResult = compositePart.findChildByName(this.contentId);
                            if (this.partResult == null) {
                                throw new ImapException(StringUtils.format(zblv.a(new byte[]{}), new Object[]{this.contentId}));
                            }
                        }
                    }


                    break;
                // When the part has no content type, the Attachment is built with the part's name
                // instead.
                case epFetchAttachment:
                    this.attachment = this.partResult.getContentType() == null ?
                            new Attachment(this.contentStream, this.partResult.getName2())
                            : new Attachment(this.contentStream, this.partResult.getContentType());
                    pollState();
                    break;
            }
        } catch (RuntimeException ex) {
            // Any runtime failure while parsing is rethrown as an ImapException with the cause
            // attached.
            throw new ImapException("An error has arisen while command is sent.", ex);
        }


    }

}
