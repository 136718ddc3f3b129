/*
 * Keeps a message's header values in a HeaderCollection and exposes typed getters and setters for
 * priority, addresses, subject, date and similar fields, each keyed by a name from
 * HeaderTokenTable. The To, Cc, Bcc and Reply-To getters hand out a pending collection when the
 * header is absent, and getHeaders later stores any non-empty pending list into the collection.
 * buildHeaders assembles the headers to write: it fills a missing date, merges in the body part's
 * headers and drops optional headers that hold no value. writeTo writes those headers, then the
 * body, preamble and epilogue, through a MimeWriterBase.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EmptyContent;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Message header values backed by a <see cref="HeaderCollection"/>.</p>
*/
class MessageHeaders
{
	/**
	 * Supplies the default encoding that setSubject applies to unsafe subject text; it stays null
	 * when the copying constructor is used, and setSubject then falls back to
	 * EncodingProvider.getDefault().
	 */
	private EncodingSettingsBase context;
	
	/**
	 * Body part written after the headers; when set, buildHeaders merges its headers in and
	 * writeTo converts it.
	 */
	private MailAddressParser body;
	/**
	 * Backing store for every typed property below; replaced by a copy in the copying constructor
	 * and wholesale by setHeaders.
	 */
	private HeaderCollection headers = new HeaderCollection();
	private boolean enabled;
	/**
	 * Pending collection handed out by getCc when no Cc header exists; getHeaders copies it into
	 * headers once it has entries, and setCc or setHeaders drop it.
	 */
	private MailAddressCollection cc;
	private MailAddressCollection replyTo;
	private MailAddressCollection to;
	private MailAddressCollection bcc;
	/**
	 * Holds the preamble; writeTo passes it to a MimeHeaderSink writer.
	 */
	private String name;
	/**
	 * Holds the epilogue; writeTo hands it to a MimeHeaderSink only after the body is written.
	 */
	private String text;
	private String messageId;
	private String xMailer;
	
	final String getPreamble()
	{
		return name;
	}
	
	final void setPreamble(String value)
	{
		name = value;
	}
	
	final String getMessageId()
	{
		return messageId;
	}
	
	final void setMessageId(String value)
	{
		messageId = value;
	}
	
	final String getXMailer()
	{
		return xMailer;
	}
	
	final void setXMailer(String value)
	{
		xMailer = value;
	}
	
	final String getEpilogue()
	{
		return text;
	}
	
	final void setEpilogue(String value)
	{
		text = value;
	}
	
	/** 
	 Initializes a new instance from a copy of the given headers.
	 
	 @param headers Headers to initialize.
	*/
	MessageHeaders(HeaderCollection headers)
	{
		// Replaces the field initializer's empty collection with a copy, so later edits here do
		// not touch the caller's collection.
		this.headers = new HeaderCollection(headers);
	}
	
	MessageHeaders(EncodingSettingsBase context)
	{
		this.context = context;
	}
	
	MessageHeaders()
	{
		this.context = TextEncodingHolder.INSTANCE;
	}
	
	/** 
	 Gets the message priority.
	*/
	public final MailPriority getPriority()
	{		
		// Reads three header names in a fixed order and stops at the first that holds a value, so
		// the name at index 17 wins over 33, and 33 over 11.
		Object obj = null;
		if (headers.contains(HeaderTokenTable.getNameByIndex(17)))
		{
			obj = headers.getFirstValue(HeaderTokenTable.getNameByIndex(17));
		}
		if (obj == null && headers.contains(HeaderTokenTable.getNameByIndex(33)))
		{
			obj = headers.getFirstValue(HeaderTokenTable.getNameByIndex(33));
		}
		if (obj == null && headers.contains(HeaderTokenTable.getNameByIndex(11)))
		{
			obj = headers.getFirstValue(HeaderTokenTable.getNameByIndex(11));
		}
		String str = CastHelper.cast(obj, String.class);
		if (!StringUtils.isNullOrEmpty(str))
		{
			// Maps the string by its position in priorityLookup, e.g. a stored "2" sits at
			// position 1 and yields High, while "3" at position 2 yields Normal.
			switch (priorityLookup.indexOf(str))
			{
				case 0:
				case 1:
					return MailPriority.High;
				case 2:
					return MailPriority.Normal;
				case 3:
				case 4:
					return MailPriority.Low;
				default:
					// Reached only when the string is not in priorityLookup; every such unmatched
					// string returns Normal.
					if ( StringUtils.equals(str.toString(), "1") || StringUtils.equals(str.toString(), "2"))
					{
						return MailPriority.High;
					}
					else if ( StringUtils.equals(str.toString(), "3"))
					{
						return MailPriority.Normal;
					}
					else if ( StringUtils.equals(str.toString(), "4") || StringUtils.equals(str.toString(), "5"))
					{
						return MailPriority.Low;
					}						
					return MailPriority.Normal;					
			}
		}
		// A missing value or an empty string counts as Normal; any other non-string value is cast
		// to MailPriority.
		return (obj == null || ((obj instanceof String) && StringUtils.equalsIgnoreCase(((String)obj), StringUtils.EMPTY))) ? MailPriority.Normal : (MailPriority)obj;
	}
	
	public final void setPriority(MailPriority value)
	{
		// Writes the same value under all three names that getPriority reads, so whichever one it
		// finds first agrees with the others.
		headers.setSingleValue(HeaderTokenTable.getNameByIndex(17), value);
		headers.setSingleValue(HeaderTokenTable.getNameByIndex(33), value);
		headers.setSingleValue(HeaderTokenTable.getNameByIndex(11), value);
	}
	
	/** 
	 Gets the sensitivity of the message.
	*/
	public final MailSensitivity getSensitivity()
	{
		Object v = null;
		if (headers.contains(HeaderTokenTable.getNameByIndex(29)))
		{
			v = headers.getFirstValue(HeaderTokenTable.getNameByIndex(29));
		}
		// Only a stored MailSensitivity object counts; a string or other value under this name
		// reads as None.
		return v instanceof MailSensitivity ? (MailSensitivity)v : MailSensitivity.None;
	}
	
	/** 
	 Sets the sensitivity of the message.
	 
	 @param value Sensitivity level to set.
	*/
	public final void setSensitivity(MailSensitivity value)
	{
		headers.setSingleValue(HeaderTokenTable.getNameByIndex(29), value);
	}
	
	/** 
	 Gets or sets the message sender.
	*/
	final MailAddressCollection getFrom()
	{
		MailAddressCollection addressCollection1 = CastHelper.cast(this.getHeaders().getFirstValue(StringDecoder.decode(new byte[] {})), MailAddressCollection.class);
		// Never returns null: an absent or non-collection value yields a new empty collection that
		// is not stored in the headers.
		if (addressCollection1 == null)
			addressCollection1 = new MailAddressCollection();
		return addressCollection1;
	}
	
	final void setFrom(MailAddressCollection value)
	{
		if (value == null)
			headers.remove(HeaderTokenTable.getNameByIndex(35));
		else
			this.getHeaders().setSingleValue(StringDecoder.decode(new byte[] {}), value);
	}
	
	/** 
	 Gets or sets the sender of the message.
	*/
	final MailAddress getSender()
	{
		return CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(28)), MailAddress.class);
	}
	
	final void setSender(MailAddress value)
	{
		headers.setSingleValue(HeaderTokenTable.getNameByIndex(28), value);
	}
	
	/** 
	 Gets the recipients for reply.
	*/
	final MailAddressCollection getReplyTo()
	{
		// Merges every value stored under this name; if none is stored, a lazily created pending
		// collection is returned so callers can add to it, and getHeaders stores it later.
		MailAddressCollection addressCollection = this.mergeAddresses(headers.getValueList(HeaderTokenTable.getNameByIndex(19)));
		if (addressCollection == null)
		{
			if (replyTo == null)
			{
				replyTo = new MailAddressCollection();
			}
			return replyTo;
		}
		return addressCollection;
	}
	
	final void setReplyTo(MailAddressCollection value)
	{
		// A null argument is ignored and leaves the header and pending list as they were.
		if (value != null)
		{
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(19), value);
			// Dropping the pending list stops getHeaders from overwriting the value just set with
			// a stale list.
			replyTo = null;
		}
	}
	
	/** 
	 Gets the "Carbon Copy" recipients of the message.
	*/
	final MailAddressCollection getCc()
	{
		// Same lookup as getReplyTo: merged stored values, else the pending cc list.
		MailAddressCollection addressCollection = mergeAddresses(headers.getValueList(HeaderTokenTable.getNameByIndex(31)));
		if (addressCollection == null)
		{
			if (cc == null)
			{
				cc = new MailAddressCollection();
			}
			return cc;
		}
		return addressCollection;
	}
	
	final void setCc(MailAddressCollection value)
	{
		if (value != null)
		{
			// Stores the new list and drops the pending one so getHeaders cannot overwrite it.
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(31), value);
			cc = null;
		}
	}
	
	final void setEnabled(boolean value)
	{
		enabled = value;
	}
	
	/** 
	 Gets the primary recipients of the message.
	*/
	final MailAddressCollection getTo()
	{
		// Same scheme as getCc, under the header name at index 0.
		MailAddressCollection addressCollection = this.mergeAddresses(headers.getValueList(HeaderTokenTable.getNameByIndex(0)));
		if (addressCollection == null)
		{
			if (to == null)
			{
				to = new MailAddressCollection();
			}
			return to;
		}
		return addressCollection;
	}
	
	final void setTo(MailAddressCollection value)
	{
		if (value != null)
		{
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(0), value);
			to = null;
		}
	}
	
	/** 
	 Gets the recipients of the message sent through <i>Blind Carbon Copy</i>.
	*/
	final MailAddressCollection getBcc()
	{
		// Same scheme as getCc, under the header name at index 1.
		MailAddressCollection addressCollection = this.mergeAddresses(headers.getValueList(HeaderTokenTable.getNameByIndex(1)));
		if (addressCollection == null)
		{
			if (bcc == null)
			{
				bcc = new MailAddressCollection();
			}
			return bcc;
		}
		return addressCollection;
	}
	
	final void setBcc(MailAddressCollection value)
	{
		if (value != null)
		{
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(1), value);
			bcc = null;
		}
	}
	
	/** 
	 Gets the subject.
	*/
	final String getSubject()
	{
		// The subject is stored as an EncodedText rather than a plain string; null means no
		// subject header or a value of another type.
		EncodedText encodedText = CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(30)), EncodedText.class);
		if (encodedText == null)
		{
			return null;
		}
		return encodedText.getText();
	}
	
	/** 
	 Sets the subject.
	 
	 @param value The subject.
	*/
	final void setSubject(String value)
	{
		// Setting null deletes the header instead of storing an empty value.
		if (value == null)
		{
			headers.remove(HeaderTokenTable.getNameByIndex(30));
			return;
		}
		else
		{
			EncodedText encodedText = CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(30)), EncodedText.class);
			if (encodedText == null)
			{
				encodedText = new EncodedText();
				headers.setSingleValue(HeaderTokenTable.getNameByIndex(30), encodedText);
			}
			// An encoding already on the EncodedText, such as one set through setSubjectEncoding,
			// is kept; a new one is chosen only when none exists and the text is not safe as plain
			// header text.
			if (encodedText.getEncoding() == null)
			{
				//subject value is not encoded but we want to use default encoding
				if (!MailAddressParser.isSafeHeaderText(value, false))
					try {
						encodedText.setEncoding(context != null && context.getEncoding() != null ? context.getEncoding() : EncodingProvider.getDefault());
					} catch (RuntimeException e) {
						// If obtaining an encoding throws, the subject still gets an EmptyContent
						// encoding, so setText still runs.
						encodedText.setEncoding(new EmptyContent());
					}
			}
			encodedText.setText(value);
		}
	}
	
	/** 
	 Gets or sets a comment about the content of the message.
	*/
	final String getComments()
	{
		return headers.get_Item(HeaderTokenTable.getNameByIndex(15));
	}
	
	final void setComments(String value)
	{
		headers.set_Item(HeaderTokenTable.getNameByIndex(15), value);
	}
	
	/** 
	 Gets the thread topic of the message.
	*/
	final String getThreadTopic()
	{
		return headers.get_Item(HeaderTokenTable.getNameByIndex(32));
	}
	
	final void setThreadTopic(String value)
	{
		// A non-null value that DateTimeHelper.isInvalid flags is rejected with ArgumentException;
		// null is passed straight to set_Item.
		if (value != null && DateTimeHelper.isInvalid(value))
		{
			throw new ArgumentException();
		}
		headers.set_Item(HeaderTokenTable.getNameByIndex(32), value);
	}
	
	/** 
	 Gets the time span part of the date header value.
	*/
	final TimeSpan getTimeZoneOffset()
	{
		// The date and the time zone offset share one DateSpanValue under the name at index 9;
		// without one the offset reads as zero.
		DateSpanValue dateSpanValue = CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(9)), DateSpanValue.class);
		return dateSpanValue == null ? TimeSpan.Zero.Clone() : dateSpanValue.getTimeSpan();
	}
	
	final void setTimeZoneOffset(TimeSpan value)
	{
		DateSpanValue dateSpanValue = CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(9)), DateSpanValue.class);
		if (dateSpanValue == null)
		{
			// Creates and stores the shared DateSpanValue on first use, so setting the offset
			// before any date leaves the date part at the value's default.
			dateSpanValue = new DateSpanValue();
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(9), dateSpanValue);
		}
		dateSpanValue.setTimeSpan(value.Clone());
	}
	
	/** 
	 Gets the date and time.
	*/
	final DateTime getDate()
	{
		DateSpanValue dateSpanValue = CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(9)), DateSpanValue.class);
		// MinValue stands for "no date"; buildHeaders replaces it with the current time.
		return dateSpanValue == null ? DateTime.MinValue.Clone() : dateSpanValue.getDateTime();
	}
	
	final void setDate(DateTime value)
	{
		DateSpanValue dateSpanValue = CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(9)), DateSpanValue.class);
		if (dateSpanValue == null)
		{
			dateSpanValue = new DateSpanValue();
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(9), dateSpanValue);
		}
		dateSpanValue.setDateTime(value.Clone());
	}
	
	final EncodingProvider getSubjectEncoding()
	{
		EncodedText encodedText = CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(30)), EncodedText.class);
		if (encodedText == null)
		{
			return null;
		}
		return encodedText.getEncoding();
	}
	
	final void setSubjectEncoding(EncodingProvider value)
	{
		// Creates an empty EncodedText when no subject exists yet, so an encoding can be chosen
		// before the text is set.
		EncodedText encodedText = CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(30)), EncodedText.class);
		if (encodedText == null)
		{
			encodedText = new EncodedText();
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(30), encodedText);
		}
		encodedText.setEncoding(value);
	}
	
	/** 
	 Gets the header collection after storing any pending, non-empty recipient lists into it.
	*/
	final HeaderCollection getHeaders()
	{
		if (headers == null)
		{
			headers = new HeaderCollection();
		}
		// Only non-empty pending lists are stored, so merely reading getCc on a message without Cc
		// adds no empty header.
		if (cc != null && cc.size() > 0)
		{
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(31), cc);
		}
		if (bcc != null && bcc.size() > 0)
		{
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(1), bcc);
		}
		if (to != null && to.size() > 0)
		{
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(0), to);
		}
		if (replyTo != null && replyTo.size() > 0)
		{
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(19), replyTo);
		}
		return headers;
	}
	
	final void setHeaders(HeaderCollection value)
	{
		if (value == null)
		{
			// Rejects null so the headers field never becomes null through this setter.
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			headers = value;
			// Pending recipient lists belong to the replaced collection; clearing them stops
			// getHeaders from copying them into the new one.
			cc = null;
			bcc = null;
			to = null;
			replyTo = null;
		}
	}
	
	MailAddressParser getBody()
	{
		return body;
	}
	
	void setBody(MailAddressParser value)
	{
		if (value == null)
		{
			// Rejects null; the body can only be replaced with another part.
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		body = value;
	}
	
	final MailAddress getEnvelopeSender()
	{
		return CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(10)), MailAddress.class);
	}
	
	final void setEnvelopeSender(MailAddress value)
	{
		if (value == null)
		{
			// Rejects null; buildHeaders still drops the header when the address and display name
			// are both empty.
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		headers.setSingleValue(HeaderTokenTable.getNameByIndex(10), value);
	}
	
	final void copyFrom(MessageHeaders infoFrom)
	{
		Preconditions.requireNonNull(infoFrom, StringDecoder.decode(new byte[] {}));
		// Goes through setHeaders, so this instance's pending recipient lists are discarded and
		// the source's non-empty ones arrive already stored in the copied collection.
		this.setHeaders(infoFrom.getHeadersCopy());
	}
	
	void writeTo(MimeWriterBase mw, ProgressEventHandlerInfo progressInfo, ConversionProgressEventHandler conversionProgressEventHandler)
	{
		// Headers are written before the preamble is handed to the writer and before the body is
		// converted.
		mw.writeHeaders(this.buildHeaders());
		if (name != null)
		{
			MimeHeaderSink dw = CastHelper.cast(mw, MimeHeaderSink.class);
			if (dw != null)
				dw.name = name;
		}
		if (this.getBody() != null)
		{
			// The two flags passed to convertWithProgress come from the body's content type and
			// from whether the headers contain the decoded name.
			boolean needsAllHeaders = this.getBody().getContentType() == null || !StringUtils.equals(this.getBody().getContentType().getMediaType(), StringDecoder.decode(new byte[] { }), true, DefaultCharset.getCharset());
			boolean multipart = this.getHeaders().contains(StringDecoder.decode(new byte[] { }));
			this.getBody().convertWithProgress(mw, needsAllHeaders, multipart, progressInfo, conversionProgressEventHandler);
			// The epilogue is applied and the sink finished only after the body has been written,
			// and only when the writer is a MimeHeaderSink.
			if (this.text != null)
			{
				MimeHeaderSink dw = CastHelper.cast(mw, MimeHeaderSink.class);
				if (dw != null)
				{
					dw.setText(this.text);
					dw.finish();
				}
			}
		}
		else
		{
			if (name != null)
			{
				MimeHeaderSink dw = CastHelper.cast(mw, MimeHeaderSink.class);
				if (dw != null)
				{
					// With no body, a sink that received a preamble is aborted before the output
					// stream is closed.
					dw.abort();
				}
			}
			mw.getOutput().close();
		}
	}
	
	final HeaderCollection getHeadersCopy()
	{
		// getHeaders runs first so pending recipient lists are included in the copy.
		HeaderCollection hc = new HeaderCollection(this.getHeaders());
		hc.set_Item(HeaderTokenTable.getNameByIndex(16), StringDecoder.decode(new byte[] { }));
		// Normal priority is expressed by omitting all three priority headers from the copy.
		if (this.getPriority() == MailPriority.Normal)
		{
			hc.remove(HeaderTokenTable.getNameByIndex(33));
			hc.remove(HeaderTokenTable.getNameByIndex(17));
			hc.remove(HeaderTokenTable.getNameByIndex(11));
		}
		if (StringUtils.isNullOrEmpty(this.getSubject()))
			hc.remove(HeaderTokenTable.getNameByIndex(30));
		return hc;
	}
	
	final HeaderCollection buildHeaders()
	{
		HeaderCollection allHeaders;
		// Mutates this instance: a message with no date gets the current time, which stays stored
		// after the call.
		if (DateTime.op_Equality(this.getDate(), DateTime.MinValue))
			this.setDate(DateTime.getNow().Clone());
		// Works on a copy, so the removals below do not change the stored headers.
		allHeaders = new HeaderCollection(this.getHeaders());
		if (this.body != null)
		{
			ContentType dummyContentType = (ContentType)(this.body.getHeaders().getFirstValue(StringDecoder.decode(new byte[] { })));
			ContentType origContentType = (ContentType)(allHeaders.getFirstValue(StringDecoder.decode(new byte[] { })));
			// When both content types share a media type, the parameter under the decoded name is
			// carried from the stored type onto the body's type before the stored content headers
			// are dropped.
			if (dummyContentType != null && origContentType != null && dummyContentType.getMediaType() != null && StringUtils.equalsIgnoreCase(dummyContentType.getMediaType(), origContentType.getMediaType()) && origContentType.getParameters().containsKey(StringDecoder.decode(new byte[] { })))
				dummyContentType.getParameters().set_Item(StringDecoder.decode(new byte[] { }), origContentType.getParameters().get_Item(StringDecoder.decode(new byte[] { })));
			allHeaders.remove(HeaderTokenTable.getNameByIndex(8));
			allHeaders.remove(HeaderTokenTable.getNameByIndex(7));
			if (this.body.getContentType() != null && !StringUtils.equals(this.body.getContentType().getMediaType(), StringDecoder.decode(new byte[] { }), true, DefaultCharset.getCharset()))
			{
				// Body headers replace any same-named headers in the copy rather than adding
				// duplicates.
				for (Object header : this.body.getHeaders().getKeys())
				{
					allHeaders.remove((String) header);
				}
				allHeaders.add(this.body.getHeaders());
			}
			else
			{
				// Otherwise a body without its own content type takes the stored one.
				if (this.body.getContentType() == null && origContentType != null)
					this.body.setContentType(origContentType);
			}
		}
		allHeaders.set_Item(HeaderTokenTable.getNameByIndex(16), StringDecoder.decode(new byte[] { }));
		// Each optional header below is dropped when its typed value is empty, None or null, so
		// only set values are written.
		if (this.getSensitivity() == MailSensitivity.None)
			allHeaders.remove(HeaderTokenTable.getNameByIndex(29));
		if (StringUtils.isNullOrEmpty(this.getSubject()))
			allHeaders.remove(HeaderTokenTable.getNameByIndex(30));
		if (StringUtils.isNullOrEmpty(this.getComments()))
			allHeaders.remove(HeaderTokenTable.getNameByIndex(15));
		if (StringUtils.isNullOrEmpty(this.getThreadTopic()))
			allHeaders.remove(HeaderTokenTable.getNameByIndex(32));
		if (this.getEnvelopeSender() == null || (StringUtils.isNullOrEmpty(this.getEnvelopeSender().getAddress()) && StringUtils.isNullOrEmpty(this.getEnvelopeSender().getDisplayName())))
			allHeaders.remove(HeaderTokenTable.getNameByIndex(10));
		if (this.getFrom() == null)
			allHeaders.remove(HeaderTokenTable.getNameByIndex(35));
		// Reads the stored headers rather than the copy, and drops the header from the copy unless
		// its value is a string.
		String meetingVersion = CastHelper.cast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(36)), String.class);
		if (meetingVersion == null)
			allHeaders.remove(HeaderTokenTable.getNameByIndex(36));
		return allHeaders;
	}
	
	private MailAddressCollection mergeAddresses(List<Object> list)
	{
		// Returns null for an absent or empty list, or when the first value is not a collection,
		// which makes the getters fall back to their pending lists.
		if (list == null || list.size() < 1)
		{
			return null;
		}
		MailAddressCollection head = CastHelper.cast(list.get_Item(0), MailAddressCollection.class);
		if (head == null)
		{
			return null;
		}
		for (int i = 1; i < list.size(); i++)
		{
			MailAddressCollection addresses = CastHelper.cast(list.get_Item(i), MailAddressCollection.class);
			if (addresses != null)
			{
				// Later collections are appended to the first one and then cleared, so the stored
				// first collection now holds every address and repeated calls do not add them
				// twice.
				head.addRange(addresses);
				addresses.clear();
			}
		}
		return head;
	}
	
	/**
	 * Its order sets the positions that getPriority maps: positions 0 and 1 give High, 2 gives
	 * Normal, 3 and 4 give Low.
	 */
	private static final EnumIndexMap priorityLookup = new EnumIndexMap("1", "2", "3", "4",
		"5");
}
