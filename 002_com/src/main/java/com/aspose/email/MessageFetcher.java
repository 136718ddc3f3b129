/*
 * Fetches a whole message over IMAP through a chain of states: headers first (state 100), then the
 * body structure, then the plain-text and HTML bodies when found. waitForResponse advances the
 * state after each reply while readResponse parses the reply for the current state. The two share
 * message, textPart, htmlPart and charsetDecoder. decodeContentStream returns the message, which
 * stays null until the header reply is processed.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.MemoryStream;

/**
 * The command used to fetch a message content
 * 
 */
class MessageFetcher extends ImapFetchBodyCommand {

	private volatile MailMessage message;

	private volatile MimePart htmlPart;

	private volatile MimePart textPart;

	/**
	 * Chosen by loadPart from the part's declared charset; readResponse uses it to turn fetched
	 * bytes into body text.
	 */
	private volatile EncodingProvider charsetDecoder;

	public MessageFetcher(ImapContext context, int statusCode) {
		super(context);
		this.statusCode = statusCode;
	}

	public final MailMessage decodeContentStream() {

		return this.message;

	}

	static final int epDefault = 0x00000001;

	static final int epMessageStructure = 0x00000002;

	static final int epMessageTextContent = 0x00000065;

	static final int epMessageHtml = 0x00000066;

	@Override
	public void waitForResponse() {

		switch (peekState()) {
		default:

			break;

		case 0:
			responseEvent.reset();

			pollState();

			pushState(100);
			break;

		case 100:
			responseEvent.waitOne();

			responseEvent.reset();

			pollState();

			pushState(epMessageStructure);
			break;

		case epMessageStructure:

			responseEvent.waitOne();

			
			responseEvent.reset();

			pollState();

			// The text state is pushed before the HTML state, then loadPart prepares whichever
			// part the current state names.
			if (this.textPart != null) {
				this.pushState(epMessageTextContent);
			}

			if (this.htmlPart != null) {
				this.pushState(epMessageHtml);
			}
			this.loadPart();

			break;

		case epDefault:
		case epMessageTextContent:
		case epMessageHtml:
			responseEvent.waitOne();

			responseEvent.reset();

			pollState();
			
			this.loadPart();
			if (this.peekState() == Integer.MAX_VALUE) {
				this.markCompleted();
			} 
			break;

		case Integer.MAX_VALUE:
			this.markCompleted();
			break;
		}
	}

	/**
	 * Picks textPart or htmlPart by the current state and resolves its charset. A declared name
	 * that CodePageInfo recognises replaces the default decoder, while an unknown name keeps the
	 * default. It then records the part's name and charset code and pushes epDefault for the
	 * content fetch. When neither state is current, nothing is pushed.
	 */
	private void loadPart() {

		MimePart part = null;
		if (peekState() == epMessageTextContent) {
			part = this.textPart;
		}
		
		if (peekState() == epMessageHtml) {
			part = this.htmlPart;
		}
	
		if (part != null)
		{
		
		this.charsetDecoder = EncodingProvider.getDefault();
		if (part.getContentType() != null && !StringUtils.isNullOrEmpty(part.getContentType().getCharSet()))
		{
			EncodingProvider[] encodings = { null };
			if (CodePageInfo.tryGetEncodingByName(part.getContentType().getCharSet(), encodings))
				this.charsetDecoder = encodings[0];
			
		}
	
		this.statusText = part.getName2();
		this.encodingType = part.getCharsetCode();
		pushState(epDefault);
		}

	}

	@Override
	public String getCommandText() {
		switch (peekState()) {
		default:
			return super.getCommandText();

		// Only the header fetch builds its own command text from statusCode; every other state
		// uses the base text.
		case 100:
			return StringUtils.format(zblv.a(new byte[]{}), new Object[]{Integer.valueOf(this.statusCode)});

		}
	}

	@Override
	public void readResponse() {

		try {

			// Convert the encoded message to ContentStream behavior dependent
			// from message parts
			switch (peekState()) {

			default:
				break;

			// Content reply: once epDefault is removed, the state beneath it tells whether the
			// bytes are the plain or the HTML body.
			case epDefault:
				super.readResponse();

				pollState();

				switch (peekState()) {
				case epMessageTextContent:
					this.message.setBody(this.charsetDecoder
							.getString(this.contentStream.toArray()));
					return;

				case epMessageHtml:
					this.message.setHtmlBody(this.charsetDecoder
							.getString(this.contentStream.toArray()));
					return;

				default:
					return;
				}

			// A composite structure is split into text and HTML parts by the message. A single
			// part becomes text or HTML only if its media type matches one of two values;
			// otherwise both stay null.
			case epMessageStructure:
				{

					super.readResponse();
					CompositePart composite = CastHelper.safeCast(this.parsedPart, CompositePart.class);
					MimePart[] text = { null };
					MimePart[] html = { null };
					if (composite != null) {
										
						this.message.classifyAll(composite, text, html);
						this.textPart = text[0];
						this.htmlPart = html[0];

					} else {

						if (StringUtils.equals(this.parsedPart.getContentType()
								.getMediaType(), zblv.a(new byte[]{}), (short) 5)) {
							this.textPart = this.parsedPart;
						} else if (StringUtils.equals(this.parsedPart.getContentType()
								.getMediaType(), zblv.a(new byte[]{}), (short) 5)) {
							this.htmlPart = this.parsedPart;
						}
					}

				}

				break;

			case 100:

				this.buildMessage();

				break;

			}
		} catch (RuntimeException ex) {

			throw new ImapException("An error has arisen while command is sent.", ex);
		}

	}

	/**
	 * Scans the header replies. The first response of size 1 supplies headers from its first part,
	 * or from an empty buffer when it has none, then sets the result and returns. A size-2
	 * response with sequence number 4 throws an ImapException with that number and label. If no
	 * size-1 response occurs, the empty message still becomes the result.
	 */
	private void buildMessage() {

		message = new MailMessage(false);
		for (int i = 0; i < getResponses().length; i++) {

			byte[] buffer = null;

			if (getResponses()[i].getParts().size() > 0)
				buffer = (byte[]) getResponses()[i].getParts().get_Item(0);
			else
				buffer = new byte[] {};

			switch (getResponses()[i].getSize()) {
			case 1: {

				try {

					final MemoryStream mem = new MemoryStream(buffer);

					try {
						this.message.loadHeaders(mem);
						this.setResult(this.message);
					} finally {
						if (mem != null)
							mem.dispose();
					}

					return;

				} catch (RuntimeException ex) {

					final String str = EncodingProvider.getDefault()
							.getString(buffer);

					throw new ImapException(StringUtils.concat(new String[] {}));
				}

			}

			case 2: {

				if (this.getResponses()[i].getSequenceNumber() == 4) {
					throw new ImapException(
							this.getResponses()[i].getSequenceNumber(),
							this.getResponses()[i].getLabel());
				}

				break;

			}

			default: {
				break;
			}
			}

		}
		this.setResult(this.message);

	}

}
