/*
 * Models one email message and converts it between formats. The static load methods sniff for MSG
 * data, pick a reader from LoadOptions (EML, MSG, MHTML, EMLX, HTML or TNEF) and walk the MIME
 * tree through processPart and its helpers. That walk fills the text and HTML bodies, alternate
 * views, attachments and linked resources. Saving reverses this: writeToStream dispatches on
 * SaveOptions, and for MIME output buildMimeStructure rebuilds a part tree from those collections
 * unless the entity cached from parsing still fits. Headers, addresses, subject and date live in
 * one MessageHeaders object, and handlers wired by initDefaults drop the cached entity and reset
 * body fields when the collections change. Signing, verification, encryption and decryption
 * helpers return new message objects built from this message's MIME bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.system.IntParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.system.TypeHelper;
import com.aspose.email.internal.system.ValueConverter;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Date;
import com.aspose.email.internal.io.DirectoryUtils;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;
import java.util.Arrays;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import java.io.OutputStream;
import com.aspose.email.internal.certificates.MessageSource;
import com.aspose.email.internal.signing.CertificateEntry;
import com.aspose.email.internal.signing.CertificateStore;
import com.aspose.email.internal.signing.KeyMaterial;
import com.aspose.email.internal.signing.MimeReader;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.internal.util.NumberConverter;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.internal.regex.TextMatch;
import com.aspose.email.internal.security.DecodeOptions;
import com.aspose.email.system.security.RSACryptoServiceProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.util.EncodingHelper;
import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.internal.collections.ListWrapper;
import java.util.Iterator;
import com.aspose.email.system.io.StreamWriter;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.aspose.email.internal.af.SearchResult;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.internal.reflect.EnumIndexMap;

public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
	/**
	 * Per-instance identity used only by hashCode and equals. It joins a new GUID, the current
	 * time and a hash of a freshly generated id, using fixed separators. A deepClone copy builds
	 * its own value and so is not equal to its source.
	 */
	private final String messageId = StringUtils.join(new String[] { GuidGenerator.newGuid().toString(),
			StringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(),
			StringDecoder.decode(new byte[] {}), DigestHelper.hash(new IdGenerator().generate()) });
	private final static String defaultText = StringDecoder.decode(new byte[] {});
	private final static String bodyPrefix = StringDecoder.decode(new byte[] {});
	private final static String defaultHeaderValue = StringDecoder.decode(new byte[] {});
	private final static String charsetLabel = StringDecoder.decode(new byte[] {});
	private final static String boundaryPrefix = StringDecoder.decode(new byte[] {});
	/**
	 * Name of the header that isDraft reads and that MailMessage(boolean) seeds with "1";
	 * removeInternalHeaders strips it when the message is written in spool mode.
	 */
	private final static String draftHeaderName = StringDecoder.decode(new byte[] {});
	/**
	 * Name of the header that applyMessageFlags writes and isWritable parses.
	 */
	private final static String flagsHeaderName = StringDecoder.decode(new byte[] {});
	/**
	 * Starts as a fresh CheckedEntry. applyBodyEncoding reads it, setBodyLoaded and setTag replace
	 * it, deepClone shares the same object with the copy, and getSyncRoot exposes it.
	 */
	private java.lang.Object syncLock = new CheckedEntry();
	/**
	 * Maintains a collection of email alternate views.
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	/**
	 * Attachments of the message; inserting into it runs onAttachmentsChanged once initDefaults
	 * has subscribed the handlers.
	 */
	AttachmentCollection attachments = new AttachmentCollection();
	/**
	 * Linked resources that belong to the message itself, as opposed to those owned by a single
	 * alternate view.
	 */
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	/**
	 * Plain text body; null means there is none, and getBody then derives text from htmlBody on
	 * each call.
	 */
	String textBody;
	/**
	 * HTML body; null means there is none. While parsing, storeHtmlBody keeps only the first
	 * non-empty HTML part here.
	 */
	String htmlBody;
	/**
	 * Encoding used when body text is turned into views; setPreferredEncodingInternal overwrites
	 * it together with preferredEncoding.
	 */
	EncodingProvider bodyEncoding;
	/**
	 * True when the message body is HTML; it decides getBodyType and which body buildMimeStructure
	 * prefers when no views exist.
	 */
	boolean bodyHtml;
	/**
	 * Set by dispose(boolean); clearState resets it to false.
	 */
	boolean disposed;
	/**
	 * Holds headers, address lists, subject, date, preamble and epilogue, and also the body tree
	 * that buildMimeStructure installs before writing.
	 */
	MessageHeaders headerCollection;
	/**
	 * Custom header names; returned by getHeaderKeys without copying, and copied into a new array
	 * by deepClone.
	 */
	private String[] customHeaderNames;
	/**
	 * Bit set accepted by setDeliveryNotificationOptions and rendered to text by getOptionsString.
	 */
	int deliveryNotificationOptions = 0;
	/**
	 * Explicit preferred encoding; null means resolvePreferredEncoding falls back to
	 * EncodingProvider.defaultEncoding().
	 */
	EncodingProvider preferredEncoding;
	/**
	 * Body view that buildMimeStructure creates when the message has no views of its own; it is
	 * disposed and rebuilt on every build and disposed by dispose(boolean).
	 */
	private AlternateView alternateViewCache;
	boolean preserveTnef;
	/**
	 * TNEF document read during parsing or created by buildWinmailAttachment; getOriginalIsTnef
	 * reports whether it is set.
	 */
	private TnefDocument tnefDocument;
	/**
	 * Distinct boundary strings seen while parsing, in first-seen order; buildMimeStructure
	 * registers them with MimeMultipart before it creates new multiparts.
	 */
	List<String> boundaries = new List<String>();
	/**
	 * In-memory copy of a signed source message, kept by loadEml and loadEmlx and replayed by
	 * writeEml when signed content is preserved.
	 */
	Stream sourceStream;
	/**
	 * Property bag handed out as is by getPropertyValues; no other member of this class reads it.
	 */
	private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
	/**
	 * Passed to TnefDocument.fillAttachments in loadFromMapi; set only by the private MIME
	 * constructor.
	 */
	private boolean preserveEmbeddedMessageFormat;
	/**
	 * When true, buildMimeStructure neither reuses cachedMime nor changes an attachment's transfer
	 * encoding.
	 */
	boolean headersLocked = false;
	// set by the MBOXRD writer while it writes the message: lines starting with "From " get quoted
	boolean mboxrdMode;
	
	/**
	 * MIME tree from parsing, reused by buildMimeStructure while it still describes the message;
	 * the change handlers, signing, encryption and setAlternateView reset it to null.
	 */
	private MultipartEntity cachedMime;
	/**
	 * Return-Path address, kept outside headerCollection, so setHeaderCollection does not carry it
	 * over.
	 */
	private MailAddress reversePath;
	/**
	 * Progress callback, set only for the duration of one save call and cleared in a finally
	 * block.
	 */
	private ConversionProgressEventHandler conversionProgressHandler;

	/**
	 * Initializes a new instance of the MailMessage class.
	 * 
	 * @param from The address information of the sender
	 * @param to The address information of the recipient.
	 */
	public MailMessage(String from, String to) {
		// this(true) runs before the argument checks, so a call that then throws has already added
		// the draft header, subscribed the handlers and, with a validated license, reported usage.
		this(true);
		if (from == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (to == null)
			throw new ArgumentNullException("");
		if (from.length() == 0)
			throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
					new Object[] { StringDecoder.decode(new byte[] {}) }), StringDecoder.decode(new byte[] {}));
		if (to.length() == 0)
			throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
					new Object[] { "" }), "");

		// The sender becomes a one-element From collection; the recipient string is handed to the
		// To collection's add.
		headerCollection.setFrom(MailAddressCollection.to_MailAddressCollection(new MailAddress(from)));
		headerCollection.getTo().add(to);
	}

	/**
	 * Initializes a new instance of the MailMessage class.
	 */
	public MailMessage() {
		this(true);
	}

	/**
	 * Shared by the public constructors through this(true). Internal builders (loadHtml,
	 * deepClone, removeSignature, decrypt2) pass false so no usage is reported for them here.
	 */
	public MailMessage(boolean increaseCredit) {
		// MessageHeaders is created with this message as its owner before anything reads
		// getHeaders.
		headerCollection = new MessageHeaders(this);
		// Each message built through this constructor starts as a draft: isDraft finds this header
		// with "1" until isDraft(false) or removeInternalHeaders changes it.
		getHeaders().add(draftHeaderName, "1");
		// Subscribes the change handlers on the collections made by the field initializers.
		initDefaults();
		if (increaseCredit && LicenseManager.isValidated())
			Metered.reportUsage();
	}

	/**
	 * Initializes a new instance of the MailMessage class.
	 * 
	 * @param from The address information of the sender
	 * @param to The address information of the recipient.
	 * @param subject The subject line for this mail message
	 * @param body The body content of this mail message
	 */
	public MailMessage(String from, String to, String subject, String body) {
		// The two-argument constructor validates and stores the addresses; setBody then creates
		// the text/plain alternate view for the body.
		this(from, to);
		setSubject(subject);
		setBody(body);
	}

	/**
	 * Initializes a new instance of the MailMessage class.
	 * 
	 * @param from The address information of the sender
	 * @param to The address information of the recipient.
	 */
	public MailMessage(MailAddress from, MailAddress to) {
		this(true);
		if (from == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (to == null)
			throw new ArgumentNullException("");

		// Unlike setFrom, this path does not set the address encoding to preferredEncoding before
		// storing the address.
		this.headerCollection.setFrom(MailAddressCollection.to_MailAddressCollection(from));
		this.headerCollection.getTo().addMailAddress(to);
	}

	/**
	 * Used by createReadReceipt and loadEmlx. Fields come from their initializers, not from
	 * this(true), so no draft header is added and no usage is reported; the flag only decides
	 * whether loadFromMime runs applyBodyEncoding.
	 */
	private MailMessage(MultipartEntity mime, boolean checkLicense) {
		loadFromMime(mime, checkLicense);
	}

	/**
	 * Encoding and flags are assigned before loadFromMime because parsing reads them:
	 * preferredEncoding heads the fallback chain in initializeFromEntity, and the TNEF flags steer
	 * addAttachment2 and loadFromMapi.
	 */
	private MailMessage(MultipartEntity mime, boolean preserveTnef, boolean checkLicense,
			boolean preserveEmbeddedMessageFormat, EncodingProvider preferredtextEncoding) {
		// headerCollection is still null here, so setPreferredEncodingInternal only sets
		// preferredEncoding and bodyEncoding; the recipient lists are created later by
		// initializeFromEntity.
		if (preferredtextEncoding != null)
			setPreferredEncodingInternal(preferredtextEncoding);
		// assign embedded message processing flag
		this.preserveEmbeddedMessageFormat = preserveEmbeddedMessageFormat;
		// assign tnef processing flag
		setPreserveTnef(preserveTnef);
		// initialize from the mime representation
		loadFromMime(mime, checkLicense);
	}

	/**
	 * Parses the entity into this message, optionally adds the license-dependent texts, and only
	 * then subscribes the change handlers, so filling the collections during parsing runs none of
	 * them.
	 */
	private void loadFromMime(MultipartEntity entity, boolean applyEncoding) {
		initializeFromEntity(entity);
		if (applyEncoding)
			applyBodyEncoding();
		initDefaults();
	}

	/**
	 * Represents preamble notes of this email message
	 */
	public final String getPreamble() {
		// Treats an empty preamble like a missing one and returns null for both, so callers never
		// receive an empty string.
		if (getMessageData() == null || getMessageData().getPreamble() == null
				|| getMessageData().getPreamble().length() <= 0)
			return null;
		return getMessageData().getPreamble();
	}

	/**
	 * The value is stored as given; getPreamble maps an empty value back to null.
	 */
	public final void setPreamble(String value) {
		getMessageData().setPreamble(value);
	}

	/**
	 * Represents epilogue notes of this email message
	 */
	public final String getEpilogue() {
		// Same rule as getPreamble: empty and missing both give null.
		if (getMessageData() == null || getMessageData().getEpilogue() == null
				|| getMessageData().getEpilogue().length() <= 0)
			return null;
		return getMessageData().getEpilogue();
	}

	public final void setEpilogue(String value) {
		getMessageData().setEpilogue(value);
	}

	final Dictionary<PropertyDescriptor, Object> getPropertyValues() {
		return propertyValues;
	}

	/**
	 * Read by addAttachment2: when true, TNEF parts stay plain attachments instead of being
	 * expanded through loadFromMapi. recomposeTnefContent also does nothing while it is set.
	 */
	final boolean getPreserveTnef() {
		return preserveTnef;
	}

	final void setPreserveTnef(boolean value) {
		preserveTnef = value;
	}

	/**
	 * Whether the text is written as 8-bit UTF-8 (the SMTP server announced 8BITMIME).
	 */
	private boolean useUnicode;

	/**
	 * Read only by writeTo, where true makes the header writer use UTF-8 instead of
	 * resolvePreferredEncoding().
	 */
	final void setUseUnicode(boolean value) {
		useUnicode = value;
	}

	/**
	 * Whether the message is being written to the spool folder: the copy there carries no internal headers.
	 */
	private boolean spoolMode;

	/**
	 * Read by writeTo, which calls removeInternalHeaders before building the MIME tree while this
	 * is true. The flag stays set until cleared, so later saves strip the draft header as well.
	 */
	final void setSpoolMode(boolean value) {
		spoolMode = value;
	}

	/**
	 * Removes the headers the library keeps for itself (the draft marker).
	 */
	final void removeInternalHeaders() {
		// Every header whose trimmed, normalized name equals the normalized draft header name is
		// removed, so names that differ only in what normalizeKey and trimText erase are removed
		// too.
		for (String key : getHeaders().getAllKeys()) {
			if (StringUtils.equalsKey(StringUtils.trimText(StringUtils.normalizeKey(key == null ? "" : key)),
					StringUtils.normalizeKey(draftHeaderName))) {
				getHeaders().remove(key);
			}
		}
	}

	/**
	 * Gets or sets the preferred text encoding.
	 */
	@Override
	public final Charset getPreferredTextEncoding() {
		// A null preferredEncoding is resolved to EncodingProvider.defaultEncoding() before the
		// conversion to Charset.
		return EncodingProvider.toCharset(resolvePreferredEncoding());
	}

	@Override
	EncodingProvider resolvePreferredEncoding() {
		EncodingProvider encoding = preferredEncoding;
		if (encoding == null)
			encoding = EncodingProvider.defaultEncoding();
		return encoding;
	}

	@Override
	public final void setPreferredTextEncoding(Charset value) {
		// Goes through setPreferredEncodingInternal, so setting the preferred encoding also
		// replaces bodyEncoding and the encodings of the To, Cc and Bcc lists.
		setPreferredEncodingInternal(EncodingProvider.fromCharset(value));
	}

	@Override
	void setPreferredEncodingInternal(EncodingProvider encoding) {
		// assign local preferred encoding
		preferredEncoding = encoding;
		// update cached header collection
		if (headerCollection != null) {
			// update to list encoding
			headerCollection.getTo().setEncoding(encoding);
			// update cc encoding
			headerCollection.getCc().setEncoding(encoding);
			// update bcc encoding
			headerCollection.getBcc().setEncoding(encoding);
		}
		bodyEncoding = encoding;
	}

	/**
	 * Returns the array field itself, so changes by the caller reach this message; deepClone is
	 * where a copy is made.
	 */
	final String[] getHeaderKeys() {
		return customHeaderNames;
	}

	final void setHeaderKeys(String[] value) {
		customHeaderNames = value;
	}

	/**
	 * Gets or sets the sender address for this message.
	 */
	@Override
	public MailAddress getFrom() {
		return MailAddress.to_MailAddress(headerCollection.getFrom());
	}

	/**
	 * Null is rejected here, while setSender, setReplyToList and the list setters accept null. The
	 * address gets preferredEncoding, which may itself be null, before it replaces the From
	 * collection.
	 */
	public void setFrom(MailAddress value) {
		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		value.setEncoding(preferredEncoding);
		this.headerCollection.setFrom(MailAddressCollection.to_MailAddressCollection(value));
	}

	/**
	 * Gets or sets sender address from &quot;Sender&quot; header of this email message.
	 */
	public MailAddress getSender() {
		return headerCollection.getSender();
	}

	/**
	 * Null clears the sender; a non-null address first gets preferredEncoding.
	 */
	public void setSender(MailAddress value) {
		if (value != null)
			value.setEncoding(preferredEncoding);
		headerCollection.setSender(value);
	}

	/**
	 * Gets or sets address specified in the &quot;Return-Path&quot; header.
	 */
	public MailAddress getReversePath() {
		return reversePath;
	}

	/**
	 * Stored in this field, not in headerCollection, so setHeaderCollection does not carry it
	 * over; deepClone copies the reference.
	 */
	public void setReversePath(MailAddress value) {
		if (value != null)
			value.setEncoding(preferredEncoding);
		reversePath = value;
	}

	/**
	 * Gets or sets &quot;Reply-To&quot; recipient list for this message.
	 */
	public MailAddressCollection getReplyToList() {
		return headerCollection.getReplyTo();
	}

	/**
	 * Null is passed straight to the headers object; a non-null list first gets preferredEncoding.
	 */
	public void setReplyToList(MailAddressCollection value) {
		if (value != null)
			value.setEncoding(preferredEncoding);
		headerCollection.setReplyTo(value);
	}

	/**
	 * Gets or sets the recipient address for this email message.
	 */
	@Override
	public MailAddressCollection getTo() {
		return headerCollection.getTo();
	}

	/**
	 * Same pattern as setReplyToList: the collection is stamped with the encoding current at
	 * assignment time, and later calls to setPreferredEncodingInternal update it again.
	 */
	public void setTo(MailAddressCollection value) {
		if (value != null)
			value.setEncoding(preferredEncoding);
		headerCollection.setTo(value);
	}

	/**
	 * Gets or sets the blind carbon copy (BCC) recipients for this message.
	 */
	@Override
	public MailAddressCollection getBcc() {
		return headerCollection.getBcc();
	}

	public void setBcc(MailAddressCollection value) {
		if (value != null)
			value.setEncoding(preferredEncoding);
		headerCollection.setBcc(value);
	}

	/**
	 * Passes the flag to headerCollection.setEnabled; no other member of this class reads it.
	 */
	final void setCompatMode(boolean value) {
		headerCollection.setEnabled(value);
	}

	/**
	 * Gets or sets the carbon copy (CC) recipients for this message.
	 */
	@Override
	public MailAddressCollection getCC() {
		return headerCollection.getCc();
	}

	public void setCC(MailAddressCollection value) {
		if (value != null)
			value.setEncoding(preferredEncoding);
		headerCollection.setCc(value);
	}

	/**
	 * Gets or sets the priority of this email message.
	 */
	public MailPriority getPriority() {
		return headerCollection.getPriority();
	}

	public void setPriority(MailPriority value) {
		headerCollection.setPriority(value);
	}

	/**
	 * Gets or sets the Sensitivity level - personal, private, confidential.
	 */
	public MailSensitivity getSensitivity() {
		return headerCollection.getSensitivity();
	}

	public void setSensitivity(MailSensitivity value) {
		headerCollection.setSensitivity(value);
	}

	/**
	 * Gets or sets the delivery notifications for this mail message.
	 */
	public int getDeliveryNotificationOptions() {
		return deliveryNotificationOptions;
	}

	/**
	 * Accepts only 0 to 7 (any mix of the three low bits) or exactly 134217728. Masking with
	 * 0xffffffffL turns -1 into 4294967295, which is above 7 and rejected. 8 is rejected and 5 is
	 * accepted. getOptionsString turns the stored value into text.
	 */
	public void setDeliveryNotificationOptions(int value) {
		// the value is compared as unsigned
		if (7L < (value & 0xffffffffL) && value != 134217728)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		deliveryNotificationOptions = value;
	}

	/**
	 * Gets or sets the subject line for this mail message.
	 */
	@Override
	public String getSubject() {
		// A missing subject is returned as an empty string, never null. isReadReceiptRequested
		// reads the raw header value instead, where null still means no subject.
		String value = headerCollection.getSubject();
		if (value == null)
			value = StringUtils.EMPTY;
		return value;
	}

	@Override
	public void setSubject(String value) {
		// Stored as given; a null value is passed on to the headers object unchanged.
		headerCollection.setSubject(value);
	}

	/**
	 * Gets or sets the TimeZone Information, i.e. Message Offset.
	 */
	public final double getTimeZoneOffset() {
		// Converts the header's TimeSpan to milliseconds; an offset of two hours is returned as
		// 7200000.0.
		return TimeSpan.toMilliseconds(getTimeZoneSpan());
	}

	TimeSpan getTimeZoneSpan() {
		return headerCollection.getTimeZoneOffset();
	}

	public final void setTimeZoneOffset(double value) {
		// Reads the double as milliseconds: 5400000 becomes an offset of one hour thirty minutes.
		setTimeZoneSpan(TimeSpan.fromMilliseconds(value));
	}

	void setTimeZoneSpan(TimeSpan value) {
		headerCollection.setTimeZoneOffset(value.Clone());
	}

	/**
	 * Returns the date of this message as Date object.
	 */
	@Override
	public Date getDate() {
		return JavaDateConverter.toJavaDate(getDateTimeValue());
	}

	DateTime getDateTimeValue() {
		return headerCollection.getDate();
	}

	/**
	 * Returns the date of this message in local time.
	 */
	public Date getLocalDate() {
		// Kind 1 values are converted with toLocalTime; any other kind is returned unchanged, so
		// the result depends on how the date was parsed or set.
		DateTime date = getDateTimeValue();
		if (1L == date.getKind())
			return DateTime.toJava(date.toLocalTime());
		else
			return DateTime.toJava(date);
	}

	/**
	 * Inverse test of getLocalDate: true exactly when getLocalDate returns the stored value
	 * without conversion.
	 */
	public boolean isLocalDate() {
		return getDateTimeValue().getKind() != 1L;
	}

	public void setDate(Date value) {
		setDateValue(DateTime.fromJava(value));
	}

	void setDateValue(DateTime value) {
		headerCollection.setDate(value.Clone());
	}

	/**
	 * Gets or sets message ID.
	 */
	public String getMessageId() {
		// return current value for message id header
		String value = headerCollection.getMessageId();
		// check if value exists
		if (value == null)
			value = StringUtils.EMPTY;
		return value;
	}

	public void setMessageId(String value) {
		headerCollection.setMessageId(value);
	}

    /// <summary>
    /// Returns or sets X-Mailer information.
    /// </summary>
	public String getXMailer() {
        // get value from envelope
		String value = headerCollection.getXMailer();
        // handle null value
		if (value == null)
			value = StringUtils.EMPTY;
		return value;
	}

	public void setXMailer(String value) {
		headerCollection.setXMailer(value);
	}

	/**
	 * Gets or sets the encoding of the subject.
	 */
	public Charset getSubjectEncoding() {
		return EncodingProvider.toCharset(getSubjectCharset());
	}

	/**
	 * Null when the subject carries no charset of its own. initializeFromEntity, setHtmlBody and
	 * ensureBodyEncoding use a non-null value as a candidate for the preferred encoding.
	 */
	EncodingProvider getSubjectCharset() {
        //get subject encoding
		return headerCollection.getSubjectEncoding();
	}

	public void setSubjectEncoding(Charset value) {
		setSubjectCharset(EncodingProvider.fromCharset(value));
	}

	void setSubjectCharset(EncodingProvider encoding) {
		// set subject encoding
		headerCollection.setSubjectEncoding(encoding);
	}

	/**
	 * Gets or sets message headers.
	 */
	public HeaderCollection getHeaders() {
		// Returns the live header collection; writes through it bypass the typed setters and the
		// encoding they stamp on addresses.
		return headerCollection.getHeaders();
	}

    /// <summary>
    /// Gets or sets HTML content of this email body part.
    /// </summary>
	@Override
	public String getHtmlBody() {
        //return aliased field
		String value = htmlBody;

        // handle null value
		if (value == null)
			value = StringUtils.EMPTY;
		return value;
	}

	/**
	 * Delegates with automatic charset detection off, so the encoding probe in the two-argument
	 * overload samples at most 5000 characters.
	 */
	@Override
	public void setHtmlBody(String value) {
		setHtmlBody(value, false);
	}

	/**
	 * Gets or sets body text of this email message body part.
	 */
	@Override
	public String getBody() {
		// copy from cached value 
		String result = textBody;
		// With no plain text body, text is derived from htmlBody with link URLs shown. The result
		// is not stored, so textBody stays null and the conversion runs again on each call.
		if (result == null)
			result = getHtmlBodyText(true);
		return result;
	}

	/**
	 * textBody is assigned before removePlainTextView, which removes the text/plain view only
	 * while textBody is null. Setting null therefore drops the old view, and a non-null value
	 * keeps it so it can be refilled below.
	 */
	@Override
	public void setBody(String value) {
		// update text body
		textBody = value;
		// remove plain text alternate view
		removePlainTextView();
		// try to detect appropriate encoding
		if ((bodyEncoding == null) && (textBody != null) && (!MailAddressParser.isSafeHeaderText(textBody, true)))
			bodyEncoding = resolvePreferredEncoding();
		// An encoding is chosen above only when none is set and the text fails isSafeHeaderText;
		// otherwise the current bodyEncoding, possibly null, goes into the view. An existing
		// text/plain view is refilled in place, and otherwise a new one is appended, which runs
		// the insert handler and drops cachedMime.
		AlternateView plainText = findPlainTextAlternateView();
		if (plainText != null)
			plainText.setTextData(textBody, bodyEncoding, new ContentType(MediaTypeNames.Text.PLAIN), 0);
		else {
			// create plain text alternate view 
			AlternateView alternateView = AlternateView.createFromStringWithEncoding(textBody, bodyEncoding,
					MediaTypeNames.Text.PLAIN);

			// add new alternate view to the list
			alternateViews.addItem(alternateView);
		}
	}

	@Deprecated
	public final String getHtmlBodyText() {
		return getHtmlBodyText(true);
	}

	/**
	 * Gets or sets the text encoding to use for the body text.
	 */
	public Charset getBodyEncoding() {
		return EncodingProvider.toCharset(getBodyCharset());
	}

	EncodingProvider getBodyCharset() {
		return bodyEncoding;
	}

	void setBodyCharset(EncodingProvider value) {
		bodyEncoding = value;
	}

	/**
	 * Sets bodyEncoding only, leaving preferredEncoding alone; a later setPreferredTextEncoding,
	 * or a parse step that calls setPreferredEncodingInternal, overwrites it.
	 */
	public void setBodyEncoding(Charset value) {
		setBodyCharset(EncodingProvider.fromCharset(value));
	}

	/**
	 * The HTML accessors share bodyEncoding with the plain body; there is no separate HTML
	 * encoding.
	 */
	public EncodingProvider getHtmlBodyEncoding() {
		return bodyEncoding;
	}

	public void setHtmlBodyEncoding(EncodingProvider value) {
		bodyEncoding = value;
	}

	/**
	 * Gets or sets a System.Boolean indicating whether the mail message body is in Html.
	 */
	public boolean isBodyHtml() {
		return this.bodyHtml;
	}

	/**
	 * Only flips the flag; no body is converted or moved. The flag decides getBodyType, which body
	 * buildMimeStructure prefers when there are no views, and whether applyBodyEncoding touches
	 * the HTML body.
	 */
	public void isBodyHtml(boolean value) {
		bodyHtml = value;
	}

	/**
	 * Returns indication if the message is signed
	 * 
	 * <returns>true if the message is signed, otherwise false</returns>
	 */
	public boolean isSigned() {
		// Reads the Content-Type header (name from HeaderTokenTable index 8) as a ContentType. By
		// Java precedence the test is: the header's media type is one of three values and its
		// parameter matches, or hasPartWithMatchingContentType(). The part scan therefore also
		// runs when the header is missing.
		ContentType ctype = CastHelper.cast(headerCollection.getHeaders()
				.getFirstValue(HeaderTokenTable.getNameByIndex(8)), ContentType.class);
		if (ctype != null && (StringUtils.matchesText(ctype.getMediaType(), StringDecoder.decode(new byte[] {}),
				(short) 5) || StringUtils.matchesText(ctype.getMediaType(),
						StringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.matchesText(ctype.getMediaType(), StringDecoder.decode(new byte[] {}),
						(short) 5))
				&& (ctype.getParameters().containsKey(StringDecoder.decode(new byte[] {}))
						&& StringUtils.matchesText(ctype.getParameters().get_Item(StringDecoder.decode(new byte[] {})),
								StringDecoder.decode(new byte[] {}), (short) 5))
				|| hasPartWithMatchingContentType())
			return true;

		return false;
	}

	/**
	 * Returns indication if the message is encrypted
	 * 
	 * <returns>true if the message is encrypted, otherwise false</returns>
	 */
	public boolean isEncrypted() {
		// Same shape as isSigned with other values. The fallback hasPartWithParameterValue checks
		// one content-type parameter of every view and attachment.
		ContentType ctype = CastHelper.cast(headerCollection.getHeaders()
				.getFirstValue(HeaderTokenTable.getNameByIndex(8)), ContentType.class);
		if (ctype != null && (StringUtils.matchesText(ctype.getMediaType(), StringDecoder.decode(new byte[] {}),
				(short) 5) || StringUtils.matchesText(ctype.getMediaType(),
						StringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.matchesText(ctype.getMediaType(), StringDecoder.decode(new byte[] {}),
						(short) 5))
				&& (ctype.getParameters().containsKey(StringDecoder.decode(new byte[] {}))
						&& StringUtils.matchesText(ctype.getParameters().get_Item(StringDecoder.decode(new byte[] {})),
								StringDecoder.decode(new byte[] {}), (short) 5))
				|| hasPartWithParameterValue())
			return true;

		return false;
	}

	/**
	 * Fixed to false in this class; applyBodyEncoding tests for the ReadOnlyMailMessage type
	 * instead of calling this.
	 */
	public boolean isReadOnly() {
		return false;
	}

	/**
	 * Keeps the MAPI message flags in the flags header.
	 */
	final void applyMessageFlags(long flags) {
		// Stores the flags as decimal text (9 is written as "9"), which isWritable parses back.
		getHeaders().set_Item(flagsHeaderName, Long.toString(flags));
	}

	/**
	 * The message is writable unless the flags header holds a number whose lowest bit is cleared.
	 */
	final boolean isWritable() {
		// Starts true, so a message without the flags header counts as writable. processRawContent
		// expands TNEF content only when this returns false.
		boolean value = true;

		// Only the first header whose normalized name matches is read; the loop stops there.
		for (String key : getHeaders().getAllKeys()) {
			String name = key;
			if (name == null)
				name = "";
			if (StringUtils.equalsKey(StringUtils.trimText(StringUtils.normalizeKey(name)),
					StringUtils.normalizeKey(flagsHeaderName))) {
				String v = CastHelper.cast(getHeaders().getFirstValue(key), String.class);
				if (v == null)
					v = "";
				int[] flags = new int[] { 0 };
				boolean parsed = IntParser.tryParse(v, flags);
				// Examples: "9" parses with bit 0 set and stays writable, "8" has bit 0 clear and
				// gives false, and "abc" does not parse and leaves true.
				if (parsed && (flags[0] & 1) == 0)
					value = false;
				break;
			}
		}
		return value;
	}

	/**
	 * Function for lookup DraftMessage property
	 * 
	 * <returns>true if message is draft, otherwise false</returns>
	 */
	public boolean isDraft() {
		// A missing header means the message is not a draft.
		boolean value = false;

		for (String key : getHeaders().getAllKeys()) {
			String name = key;
			if (name == null)
				name = "";
			if (StringUtils.equalsKey(StringUtils.trimText(StringUtils.normalizeKey(name)),
					StringUtils.normalizeKey(draftHeaderName))) {
				// A number goes through ValueConverter.toBoolean; MailMessage(boolean) stores "1"
				// and isDraft(boolean) writes "1" or "0". Other text is tried with BoolParser, and
				// since value starts false, text that parses as neither gives false.
				String v = CastHelper.cast(getHeaders().getFirstValue(key), String.class);
				if (v == null)
					v = "";

				// check if flags are presented
				int[] flags = new int[] { 0 };

				// check if temporary value have been parsed correctly
				if (IntParser.tryParse(v, flags))
					// assign value
					value = ValueConverter.toBoolean(Integer.valueOf(flags[0]));
				else {
					// try to parse text as boolean
					boolean[] parsedValue = new boolean[] { value };
					BoolParser.tryParse(v, parsedValue);
					value = parsedValue[0];
				}
				break;
			}
		}
		return value;
	}

	/**
	 * Function for setting DraftMessage property
	 * 
	 * <param name="value">logical value indicating whether provided message is draft or not</param>
	 */
	public void isDraft(boolean value) {
		// Finds the first header matching the draft name after trimming and normalizing, removes
		// it, and adds a fresh one with "1" or "0". Any later duplicates of the header stay in
		// place.
		String key = null;
		for (String k : getHeaders().getAllKeys()) {
			String name = k;
			if (name == null)
				name = "";
			if (StringUtils.equalsKey(StringUtils.trimText(StringUtils.normalizeKey(name)),
					StringUtils.normalizeKey(draftHeaderName))) {
				key = k;
				break;
			}
		}

		if (key != null) {
			// Remove old header
			getHeaders().remove(key);
		}
		// add header
		getHeaders().add(draftHeaderName, value ? "1" : "0");
	}

	/**
	 * Provides access to the message attachments.
	 */
	@Override
	public AttachmentCollection getAttachments() { // validate disposal status
		// Throws ObjectDisposedException once dispose has run. initDefaults and
		// unSubscribeFromEvents reach the collections through these getters, so they must run
		// before disposed is set.
		if (disposed)
			throw new ObjectDisposedException(TypeHelper.getType(this).getFullName());
		// create collection if it is missing
		if (attachments == null)
			attachments = new AttachmentCollection();
		return attachments;
	}

	/**
	 * Provides access to the linked resources.
	 */
	public LinkedResourceCollection getLinkedResources() { // validate disposal status
		if (disposed)
			throw new ObjectDisposedException(TypeHelper.getType(this).getFullName());
		// create collection if it is missing
		if (linkedResources == null)
			linkedResources = new LinkedResourceCollection();
		return linkedResources;
	}

	/**
	 * Provide collection of message bodies.
	 */
	public AlternateViewCollection getAlternateViews() {
		// validate disposal status
		if (disposed)
			throw new ObjectDisposedException(TypeHelper.getType(this).getFullName());
		// create collection if it is missing
		if (alternateViews == null)
			alternateViews = new AlternateViewCollection();
		// Same disposal check and lazy creation as getAttachments; most of this class reaches the
		// views through this getter.
		return alternateViews;
	}

	@Override
	public final int getBodyType() {
		// 1 for an HTML body, 0 otherwise; removeBodyTypeView returns early on 0.
		return isBodyHtml() ? 1 : 0;
	}

	public boolean getOriginalIsTnef() {
		// True when a TNEF document was read during parsing or built by buildWinmailAttachment.
		// checkSignature() then does not request preserved signed content.
		return tnefDocument != null;
	}

	/**
	 * Alias of getCC typed as a generic collection; it returns the same live object.
	 */
	public final IGenericCollection<MailAddress> getCc() {
		return this.getCC();
	}

	@Override
	public final void setFrom(IMailAddress value) {
		// Only the concrete MailAddress type is accepted; other IMailAddress implementations throw
		// ArgumentException.
		if (!(value instanceof MailAddress))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		setFrom(CastHelper.cast(value, MailAddress.class));
	}

	/**
	 * The same object as the headerCollection field; the preamble and epilogue accessors go
	 * through it.
	 */
	final MessageHeaders getMessageData() {
		return headerCollection;
	}

	final TnefDocument getTnefData() {
		return tnefDocument;
	}

	final void setTnefData(TnefDocument value) {
		tnefDocument = value;
	}

    /// <summary>
    /// Loads an email message from the specified file.
    /// </summary>
	public static MailMessage load(String fileName) {
		// check the parameter
		if (StringUtils.isNullOrEmpty(fileName))
		{
		    // Null and empty names both throw ArgumentNullException before any file access.
		    throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		// The stream is disposed in finally even when parsing throws; consumption is reported from
		// the open stream only after a successful load.
		FileStream fs = FileUtils.openFile(fileName);

		MailMessage value;
		try {
			value = loadMessage(fs);

			if (LicenseManager.isValidated())
				Metered.reportConsumption(fs);

		} finally {
			if (fs != null)
				fs.dispose();
		}
		return value;
	}

	/**
	 * Loads an email message from the specified Stream
	 */
	public static MailMessage load(InputStream source) {
		return loadMessage(toSeekableStream(source));
	}

	// the format check reads the first bytes and goes back, so the input is read into memory first
	private static Stream toSeekableStream(InputStream source) {
		// The copy is rewound to 0 so the reader starts at the first byte. The whole input is held
		// in memory.
		MemoryStream stream = new MemoryStream();
		StreamCopyHelper.copyStream(Stream.fromJava(source), stream);
		stream.setPosition(0);
		return stream;
	}

	/**
	 * A null source skips the MSG sniff and goes to loadFromStream, whose validateOptions throws
	 * ArgumentNullException. Otherwise non-MSG data goes straight to loadEml, and MSG data goes to
	 * loadFromStream with default options.
	 */
	static MailMessage loadMessage(Stream source) {
		// the format dispatch names its formats by hidden strings: anything but MSG is read as EML by Jakarta Mail
		MailMessage result = source != null && !MapiMessage.isMsgStream(source) ? loadEml(source, null)
				: loadFromStream(source, (LoadOptions) null);

		// report usage
		if (LicenseManager.isValidated())
			Metered.reportUsage();

		return result;
	}

	/**
	 * Loads without the usage report that loadMessage adds; used where this class re-reads bytes
	 * it produced itself (writeEml, removeSignature, SignatureVerifier).
	 */
	static MailMessage loadMessageInternal(Stream source) {
		return loadFromStream(source, (LoadOptions) null);
	}

	/**
	 * Loads an email message from the specified file.
	 * 
	 * <param name="fileName">The email file.</param>
	 */
	public static MailMessage load(String fileName, LoadOptions options) {
		// options must not be null, because its encodingSet flag is set before loading. The file
		// length is read before parsing, so the consumption report gets the size rather than a
		// stream that has been moved.
		FileStream fs = FileUtils.openFile(fileName);
		try {
			// loadMessage(Stream, LoadOptions) sets the same flag, while loadMessageInternal
			// passes options through untouched.
			options.encodingSet = true;

			long fileSize = fs.getLength();
			MailMessage result = loadFromStream(fs, options);

			if (LicenseManager.isValidated())
				Metered.reportConsumption(fileSize);
			return result;
		} finally {
			if (fs != null)
				fs.dispose();
		}
	}

	/**
	 * Loads an email message from the specified stream.
	 * 
	 * <param name="stream">The email stream.</param>
	 */
	public static MailMessage load(InputStream source, LoadOptions options) {
		return loadMessage(toSeekableStream(source), options);
	}

	static MailMessage loadMessage(Stream source, LoadOptions options) {
		options.encodingSet = true;

		return loadFromStream(source, options);
	}

	static MailMessage loadMessageInternal(Stream source, LoadOptions options) {
		return loadFromStream(source, options);
	}

	/**
	 * Yields the owning message exactly once. hasNext both answers and consumes: the first call
	 * returns true and later calls false until reset, so calling hasNext twice before next skips
	 * the message. next returns the message whatever the state.
	 */
	private static class SingleMessageEnumerator implements IGenericEnumerator
	{
		private final MailMessage message;

		public SingleMessageEnumerator(final MailMessage mailMessage)
		{
			message = mailMessage;
			consumed = false;
		}

		public final MailMessage getMessage()
		{
			return message;
		}
		private boolean consumed;

		@Override
		public final boolean hasNext()
		{
			if (consumed)
			{
				return false;
			}
			consumed = true;
			return true;
		}

		@Override
		public final void reset()
		{
			consumed = false;
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
		@Override
		public Object next() {
			return getMessage();
		}
	}

	private static MailMessage loadFromStream(Stream stream, LoadOptions options)
	{
		// validateOptions may replace a null options object, so the options travel in a
		// one-element array and are read back afterwards.
		LoadOptions[] optionsHolder = new LoadOptions[] { options };
		validateOptions(stream, optionsHolder);
		options = optionsHolder[0];
		Object dispose = null;
		MailMessage mailMessage = null;
		// The format's name is looked up in mediaTypeIndex; from the readers the cases call,
		// positions 0 to 5 lead to EML, MSG, MHTML, EMLX, HTML and TNEF. Any other position
		// throws.
		switch (mediaTypeIndex.indexOf(options.getMessageFormat().toString()))
		{
			case 0:
				mailMessage = loadEml(stream, CastHelper.asType(options, EmlLoadOptions.class));
				break;
			case 1:
				mailMessage = loadMsg(stream, CastHelper.asType(options, MsgLoadOptions.class));
				break;
			case 2:
				mailMessage = loadMhtml(stream, CastHelper.asType(options, MhtmlLoadOptions.class));
				break;
			case 3:
				mailMessage = loadEmlx(stream);
				break;
			case 4:
				mailMessage = loadHtml(stream, CastHelper.asType(options, HtmlLoadOptions.class));
				break;
			case 5:
				mailMessage = loadTnef(stream);
				break;
			default:
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[] { }));
		}
		// Hands the options' internal CheckedEntry to the message as its syncLock (see
		// setBodyLoaded), which later drives applyBodyEncoding.
		mailMessage.setBodyLoaded(options.getInternalOptions());
		// Usage is counted only when the options ask for it and the license is validated.
		if (options.countUsage && LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}
		// A message carrying an AMP alternate view is returned as an AmpMessage copy instead of
		// the parsed object.
		if (mailMessage.getAlternateViews().getAlternateViewOfMediaType(AmpMessage.alternateViewId) != null)
		{
			return mailMessage.toAmpMessage();
		}
		return mailMessage;
	}

	/**
	 * Checks run in this order: null stream, unreadable stream, then the MSG sniff. A null options
	 * object becomes MsgLoadOptions for MSG data and EmlLoadOptions otherwise. A format outside
	 * the six handled ones throws FormatNotSupportedException. MSG options on non-MSG data, or the
	 * reverse, throw InvalidOperationException; for example, EmlLoadOptions on an MSG file fails
	 * here.
	 */
	private static void validateOptions(Stream stream, LoadOptions[] options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] { }));
		}

		boolean isMsgStream = MapiMessage.isMsgStream(stream);
		//EML is default format
		if (options[0] == null && isMsgStream)
		{
			options[0] = new MsgLoadOptions();
		}
		else if (options[0] == null)
		{
			options[0] = new EmlLoadOptions();
		}

		if (options[0].getMessageFormat() != MessageFormat.getEml() && options[0].getMessageFormat() != MessageFormat.getMht() && options[0].getMessageFormat() != MessageFormat.getEmlx() && options[0].getMessageFormat() != MessageFormat.getMsg() && options[0].getMessageFormat() != MessageFormat.getHtml() && options[0].getMessageFormat() != MessageFormat.getTnef())
		{
			throw new FormatNotSupportedException(StringDecoder.decode(new byte[] { }));
		}

		//Check for format/extension compatibility
		if ((isMsgStream && options[0].getMessageFormat() != MessageFormat.getMsg()) || (!isMsgStream && options[0].getMessageFormat() == MessageFormat.getMsg()))
		{
			throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] {options[0].getMessageFormat()}));
		}
	}

	static MailMessage loadEml(Stream stream, EmlLoadOptions options)
	{
		MailMessage result = null;

		// the MIME is parsed by Jakarta Mail: the header names the MIME layer looks up are hidden strings
		result = EmlCodec.read(stream);

		// if the message is signed and the provided stream is seekable,
		// then keep a copy of the original message for later retrieval
		if (stream.canSeek() && result.isSigned())
		{
			// The copy is taken from position 0 after parsing, so all of the input is kept,
			// including bytes before the position at entry. writeEml replays it when
			// PreserveSignedContent is set. A non-seekable stream keeps no copy.
			result.sourceStream = new MemoryStream();
			stream.setPosition(0);
			StreamCopyHelper.copyStream(stream, result.sourceStream);
		}

		return result;
	}

	/**
	 * Checks a name with EncodingUtils.checkName, then parses with ContentDefaults using the
	 * options' text encoding, or null without options. The result is the MIME tree, not yet a
	 * message.
	 */
	private static MultipartEntity parseEml(Stream stream, EmlLoadOptions options)
	{
		EncodingUtils.checkName(StringDecoder.decode(new byte[] { }));

		ContentDefaults msgParser = new ContentDefaults(stream, (options != null) ? options.resolveTextEncoding() : null);

		MultipartEntity dummy = msgParser.parse();

		return dummy;
	}

	private static MailMessage loadMsg(Stream stream, MsgLoadOptions options)
	{
		MailMessage result = null;

		MapiMessage mapiMsg;

		MapiMessageReader reader = null;
		try
		{
			// The reader is disposed in finally, while the MapiMessage it produced is still used
			// below and is disposed only after conversion.
			reader = new MapiMessageReader(stream);
			reader.setProperties(options.getInternalOptions());

			mapiMsg = reader.readMessage();
			// For code page 20127 the recipients and attachments are initialized explicitly right
			// after reading.
			if (mapiMsg.codePage == 20127)
			{
				((MapiMessage)mapiMsg).initRecipientsAndAttachments();
			}

			// An explicit text encoding in the options overrides the code page read from the file.
			if (options.resolveTextEncoding() != null)
			{
				mapiMsg.codePage = options.resolveTextEncoding().getCodePage();
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}

		// The converter is chosen by the message class, so different MAPI item kinds can convert
		// differently.
		MapiMessageConverter mapiMessageConverter = ContentHandlerRegistry.getInstance().findHandler(mapiMsg.getMessageClass());

		// PreserveEmbeddedMessageFormat drives setFromOverride, and KeepOriginalEmailAddresses
		// drives setHeadersOnly.
		mapiMessageConverter.setFromOverride(options.getPreserveEmbeddedMessageFormat());
		mapiMessageConverter.setHeadersOnly(options.getKeepOriginalEmailAddresses());

		// PreserveTnefAttachments selects toEmbeddedMessage, otherwise convertMessage is used.
		result = options.getPreserveTnefAttachments() ? mapiMessageConverter.toEmbeddedMessage(mapiMsg) : mapiMessageConverter.convertMessage(mapiMsg);
		mapiMsg.dispose();

		return result;
	}

	/**
	 * Reads MHTML as EML with the text encoding and TNEF flag copied into EmlLoadOptions.
	 * inlineLinkedResources then rewires HTML references to the message's linked resources,
	 * working on the message passed in a one-element array.
	 */
	private static MailMessage loadMhtml(Stream stream, MhtmlLoadOptions options)
	{
		EmlLoadOptions tempVar = new EmlLoadOptions();
		tempVar.setTextEncoding(options.resolveTextEncoding());
		tempVar.setPreserveTnefAttachments(options.getPreserveTnefAttachments());
		EmlLoadOptions emlLoadOptions = tempVar;
		MailMessage mailMessage = loadEml(stream, emlLoadOptions);
		MailMessage[] messages = new MailMessage[] { mailMessage };
		inlineLinkedResources(messages);

		return messages[0];
	}

	private static MailMessage loadHtml(Stream stream, HtmlLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		// The whole stream is read as text with StreamReader's default encoding choice. The
		// message is built with MailMessage(false), so no usage is reported for it.
		String source = new StreamReader(stream).readToEnd();
		MailMessage mailMessage = new MailMessage(false);
		String[] resources = null;

		// Resource files are looked up only when PathToResources names an existing directory;
		// otherwise only data embedded in the HTML is processed.
		if (!StringUtils.isNullOrEmpty(options.getPathToResources()) && DirectoryUtils.exists(options.getPathToResources()))
		{
			resources = DirectoryUtils.getFiles(options.getPathToResources());
		}

		if (resources != null)
		{
			for (String resource : resources)
			{
				String resName = FileNameUtils.getFileName(resource);

				// Files with any of three excluded extensions are skipped entirely.
				if (!StringDecoder.decode(new byte[] { }).equals(FileNameUtils.getExtension(resName)) && !StringDecoder.decode(new byte[] { }).equals(FileNameUtils.getExtension(resName)) && !StringDecoder.decode(new byte[] { }).equals(FileNameUtils.getExtension(resName)))
				{
					// Files without a fourth extension and not carrying a fixed name become linked
					// resources. The others are inlined as text through the regex replacement in
					// the else branch.
					if (!StringDecoder.decode(new byte[] { }).equals(FileNameUtils.getExtension(resName)) && !StringDecoder.decode(new byte[] { }).equals(resName))
					{
						LinkedResource linkedResource = new LinkedResource(resource);

						ContentDisposition contentDisposition = new ContentDisposition(StringDecoder.decode(new byte[] { }));
						contentDisposition.setFileName(resName);
						linkedResource.getPart().headers.appendRawValue(StringDecoder.decode(new byte[] { }), contentDisposition);
						// Each resource gets a fresh content id made from a fixed prefix and a
						// GUID without separators.
						linkedResource.setContentId(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] { }), GuidGenerator.newGuid().toString("") }));

						boolean[] matched = new boolean[] { false };
						// replaceMarkedText swaps the file's reference in the HTML for the new
						// content id and reports through matched[0] whether it found one.
						String ptr = replaceMarkedText(source, resName, linkedResource.getContentId(), matched);
						source = ptr;

						// finally add resource to the resources collection only if it is matched to any tag within the html body text
						if (matched[0])
						{
							mailMessage.getLinkedResources().addItem(linkedResource);
						}
					}
					else
					{
						// The file's text replaces the reference found by a pattern built around
						// the file name, which first goes through replaceSpecialChars; option 66
						// is passed to TextSearcher.replace.
						String fileText = FileUtils.readText(resource);
						String oldValue = replaceSpecialChars(resName);
						String pattern = StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] {oldValue});
						String replacement = StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] {fileText});

						source = TextSearcher.replace(source, pattern, replacement, 66);
					}
				}
			}
		}

		// turn embedded base64 data into linked resources
		mailMessage.setHtmlBody(extractEmbeddedResources(source, mailMessage));
		// The body is marked as HTML after setHtmlBody, so getBodyType and later saves treat it as
		// HTML.
		mailMessage.isBodyHtml(true);

		// optionally add a plain-text body made from the HTML body
		if (options.shouldAddPlainTextView())
		{
			// The plain view is derived from the final HTML, with links shown, after the resources
			// have been rewritten.
			mailMessage.setBody(mailMessage.getHtmlBodyText(true));
		}

		//Initialize body encoding
		mailMessage.applyBodyEncoding();

		return mailMessage;
	}

	/**
	 * Parses the TNEF stream into a MapiMessage and converts it with the handler registered for
	 * its message class.
	 */
	private static MailMessage loadTnef(Stream stream)
	{
		TnefDocument tnefDoc = new TnefDocument(stream);
		MapiMessage mapiMsg = tnefDoc.toMapiMessage();
		return ContentHandlerRegistry.getInstance().findHandler(mapiMsg.getMessageClass()).convertMessage(mapiMsg);
	}

	private static MailMessage loadEmlx(Stream stream)
	{
		int currentByte = -1;
		List<Byte> headerBytes = new List<Byte>();
		// Reads the first line byte by byte up to the first LF (10), which is not stored; end of
		// stream also stops the loop.
		while ((currentByte = stream.readByte()) != -1 && currentByte != 10)
		{
			headerBytes.addItem((byte)currentByte);
		}

		int[] headersLength = new int[] { 0 };
		byte[] bytes = new byte[headerBytes.size()];
		Byte[] byteArray = (Byte[]) headerBytes.toArray(new Byte[0]);
		Array.copy(Array.boxing(byteArray), 0, Array.boxing(bytes), 0, byteArray.length);
		// The line is decoded as ASCII and parsed into headersLength. A value of 0 throws
		// InvalidDataException, and so does a failed parse that leaves the initial 0.
		GenderConverter.tryParse(EncodingProvider.getAscii().getString(bytes), headersLength);

		if (headersLength[0] == 0)
		{
			throw new InvalidDataException(StringDecoder.decode(new byte[] { }));
		}

		// The rest of the stream is copied to memory, and the trailer measured by
		// findTrailerLength is cut off by shortening the copy.
		MemoryStream tempVar = StreamCopyHelper.copyToMemory(stream);
		int footerSize = findTrailerLength(tempVar);
		tempVar.setLength(tempVar.getLength() - footerSize);
		MemoryStream ms = tempVar;
		// The copy is positioned at the length of the first line before EML parsing; the parsed
		// number itself is only checked for zero.
		ms.seek(headerBytes.size(), 0);

		MultipartEntity dummy = parseEml(ms, null);
		// Built through the private MIME constructor with false, so applyBodyEncoding does not run
		// and no usage is reported.
		MailMessage result = new MailMessage(dummy, false);
		// if the message is signed and the provided stream is seekable,
		// then keep a copy of the original message for later retrieval
		if (stream.canSeek() && result.isSigned())
		{
			// Same rule as in loadEml: a seekable signed input is kept, rewound to 0, in
			// sourceStream.
			result.sourceStream = new MemoryStream();
			stream.setPosition(0);
			StreamCopyHelper.copyStream(stream, result.sourceStream);
		}
		return result;
	}

	/**
	 * Measures the trailer by reading the data backwards: the bytes are reversed and read line by
	 * line, and each line adds its length plus one for its line break. Counting stops once the end
	 * marker has been seen and a closing line follows, or at a line that starts and ends with
	 * "--". Without the end marker the result is 0 and nothing is trimmed. Example: reversed lines
	 * of 5, 10 and 20 characters before the stop give 6 + 11 + 21 = 38.
	 */
	private static int findTrailerLength(MemoryStream ms)
	{
		int result = 0;
		byte[] reverseStream = ms.toArray();
		Array.reverse(Array.boxing(reverseStream));
		StreamReader reader = new StreamReader(new MemoryStream(reverseStream), EncodingProvider.getDefault());
		try
		{
			String line;
			boolean foundEndFlag = false;
			while ((line = reader.readLine()) != null)
			{
				result += (line.length() + 1);
				if (StringUtils.areEqual(line, StringDecoder.decode(new byte[] { })))
				{
					foundEndFlag = true;
				}

				if (foundEndFlag && StringUtils.areEqual(line, StringDecoder.decode(new byte[] { })) || StringUtils.startsWith(line, "--") && StringUtils.endsWith(line, "--"))
				{
					break;
				}
			}
			if (!foundEndFlag)
			{
				result = 0;
			}
			return result;
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}

	private static String extractEmbeddedResources(String s, MailMessage msg)
	{
		// the body is processed only when it contains the searched text
		if (StringUtils.contains(s, StringDecoder.decode(new byte[] { })))
		{
			// The first match of one pattern is saved from group 1 and removed before the main
			// loop, then put back in formatted form at the end, so the loop does not process that
			// text.
			String savedValue = null;
			RegexMatch firstMatch = TextSearcher.match(s, StringDecoder.decode(new byte[] { }));
			if (firstMatch.isSuccess())
			{
				savedValue = firstMatch.getGroups().get(1).getValue();
				s = TextSearcher.replace(s, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
			}

			// Each match supplies a media type (group 2), a subtype (group 3), a marker (group 4)
			// and the Base64 payload (group 5); a match with any of them empty is skipped.
			for (RegexMatch match : new TextSearcher(StringDecoder.decode(new byte[] { }), 0).matches(s))
			{
				String mediaType = match.getGroups().get(2).getValue();
				String mediaSubtype = match.getGroups().get(3).getValue();
				String marker = match.getGroups().get(4).getValue();
				String data = match.getGroups().get(5).getValue();

				if (StringUtils.isNullOrEmpty(mediaType) || StringUtils.isNullOrEmpty(mediaSubtype) || StringUtils.isNullOrEmpty(marker) || StringUtils.isNullOrEmpty(data))
				{
					continue;
				}

				// The payload is decoded into a new linked resource typed from the two type groups
				// and given a GUID-based content id.
				byte[] bytes = ContentHelper.fromBase64(data);
				LinkedResource resource = new LinkedResource(new MemoryStream(bytes), StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] {mediaType, mediaSubtype}));

				resource.setContentId(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] { }), GuidGenerator.newGuid().toString("") }));

				msg.getLinkedResources().addItem(resource);

				// replace the matched text with a reference to the resource's content id
				String ptr = ContentUtils.replaceFirstOccurrence(s, match.toString(), StringUtils.concat(new String[] { StringDecoder.decode(new byte[] { }), resource.getContentId() }));
				s = ptr;

				// Looks for an attachment with the same media type, the same stream length and
				// identical bytes. Only the index of the last such attachment is kept, so at most
				// one attachment is removed per match.
				int resourceIndex = -1;
				for (Attachment att : msg.getAttachments())
				{
					if (att.getContentType() != null && StringUtils.areEqual(att.getContentType().getMediaType(), resource.getContentType().getMediaType()))
					{
						if (att.getPart().getContentStream() != null && (resource.getPart().getContentStream() != null) && (att.getPart().getContentStream().getLength() == resource.getPart().getContentStream().getLength()))
						{
							if (Arrays.equals(CastHelper.asType(att.getPart().getContentStream(), MemoryStream.class).toArray(), CastHelper.asType(resource.getPart().getContentStream(), MemoryStream.class).toArray()))
							{
								resourceIndex = msg.getAttachments().indexOfItem(att);
							}
						}
					}
				}
				// drop an attachment whose content duplicates the new resource
				if (resourceIndex >= 0)
				{
					msg.getAttachments().removeAt(resourceIndex);
				}
			}

			// Restores the text saved before the loop.
			if (savedValue != null)
			{
				s = TextSearcher.replace(s, StringDecoder.decode(new byte[] { }), StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] {savedValue}));
			}
		}

		return s;
	}

	/**
	 * Reads all fields and MIME sections from the specified eml file and returns collection of validation errors if any.
	 * @param fileName filename to validate
	 * @return Collection of errors
	 */
	public static EmlValidationErrorCollection validateMessage(String fileName)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
		}

		if (!FileUtils.exists(fileName))
		{
			throw new FileNotFoundException(StringDecoder.decode(new byte[] { }), fileName);
		}

		// Argument and existence checks run before the file is opened. Consumption is reported
		// only after validation returns, and the stream is disposed either way.
		FileStream stream = FileUtils.openRead(fileName);
		try
		{
			EmlValidationErrorCollection result = validateStream((Stream)stream);
			if (LicenseManager.isValidated())
			{
				Metered.reportConsumption((Stream)stream);
			}
			return result;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
	 * Reads all fields and MIME sections from the specified eml stream and returns collection of validation errors if any.
	 * @param stream MIME stream to check
	 * @return Collection of errors
	 */
	public static EmlValidationErrorCollection validateMessage(InputStream stream)
	{
		// The InputStream is wrapped, not copied, and is not closed in this method.
		Stream dummyStream = Stream.fromJava(stream);
		EmlValidationErrorCollection result = validateStream(dummyStream);
		return result;
	}

	static EmlValidationErrorCollection validateStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		// EmlValidator does the reading; initialize returns the collected errors, which is empty
		// for a message with no findings.
		EmlValidator validator = new EmlValidator(stream);

		EmlValidationErrorCollection result = validator.initialize();

		return result;
	}

	/**
	 * Loads the specified eml data into this message.
	 * @param dataStream stream with the eml data
	 */
	public void importMessage(InputStream dataStream)
	{
		importStream(Stream.fromJava(dataStream));
	}

	/**
	 * Replaces this message's content with the parsed stream. clearState drops bodies, collections
	 * and headers first, then the MIME tree is read and applyBodyEncoding adds the
	 * license-dependent texts. initDefaults is not called again here, so the new collections start
	 * with no handlers attached by this class.
	 */
	void importStream(Stream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		clearState();
		MultipartEntity dummy = parseEml(dataStream, null);
		// A fresh MessageHeaders fills the null left by clearState; initializeFromEntity then
		// replaces it with headers built from the entity.
		headerCollection = new MessageHeaders();

		initializeFromEntity(dummy);
		applyBodyEncoding();
	}
    private static final String emptyValueW = zblv.a(new byte[]{});

    public MailMessage deepClone()
    {
        // Built with false, so no usage is reported; its constructor adds the draft header before
        // the headers are copied over.
        MailMessage result = new MailMessage(false);

        // Handlers are detached while the copies are added, so filling the collections runs no
        // change handler; initDefaults at the end attaches them again.
        result.unSubscribeFromEvents();

        // setHeaderCollection fills the clone's own MessageHeaders from this one with copyFrom.
        result.setHeaderCollection(this.headerCollection);
        if (this.textBody != null)
        {
            result.textBody = StringUtils.duplicate(this.textBody);
        }

        if (this.htmlBody != null)
        {
            result.htmlBody = StringUtils.duplicate(this.htmlBody);
        }

        if (this.sourceStream != null)
        {
            // Rewinds this message's sourceStream as a side effect and copies it into a new
            // MemoryStream, so the clone can replay the signed input on its own.
            this.sourceStream.setPosition(0);
            result.sourceStream = new MemoryStream();

            StreamCopyHelper.copyStream(this.sourceStream, result.sourceStream);
        }

        result.bodyHtml = this.bodyHtml;
        result.bodyEncoding = this.bodyEncoding;
        result.deliveryNotificationOptions = this.deliveryNotificationOptions;
        result.setPreserveTnef(getPreserveTnef());
        // The resolved encoding is stored, so the clone's preferredEncoding is the fallback value
        // rather than null. This call also sets bodyEncoding, replacing the value copied three
        // lines above.
        result.setPreferredEncodingInternal(this.resolvePreferredEncoding());

        // The lock object is shared, not copied, so both messages feed applyBodyEncoding from the
        // same state.
        result.syncLock = this.syncLock;
        // The Return-Path address is shared by reference.
        result.reversePath = this.reversePath;

        if (getHeaderKeys() != null)
        {
            // Custom header names are copied into a new array.
            result.setHeaderKeys(CastHelper.castArray(Array.<String>boxing(getHeaderKeys()).deepClone(), String[].class));
        }

        if (alternateViews.size() > 0)
        {
            // Views, linked resources and attachments are copied one by one with copy(); the TNEF
            // document below is shared by reference.
            for (int i = 0; i < alternateViews.size(); i++)
            {
                result.alternateViews.addItem(alternateViews.get_Item(i).copy());
            }
        }

        if (linkedResources.size() > 0)
        {
            for (int i = 0; i < linkedResources.size(); i++)
            {
                result.linkedResources.addItem(linkedResources.get_Item(i).copy());
            }
        }

        if (attachments.size() > 0)
        {
            for (int i = 0; i < attachments.size(); i++)
            {
                result.attachments.addItem(attachments.get_Item(i).copy());
            }
        }
        if (this.tnefDocument != null)
        {
            result.tnefDocument = this.tnefDocument;
        }

        // The clone's boundary list starts empty and receives the same boundary strings.
        result.boundaries.addRange(boundaries);

        result.initDefaults();
        return result;
    }

    /**
     * Recomposes the TNEF content of the message. Nothing is done when the TNEF content is preserved.
     */
    public final void recomposeTnefContent() {
        // Runs only when TNEF content is not preserved and a TNEF document exists;
        // buildWinmailAttachment then rewrites this message's collections.
        if (!getPreserveTnef() && this.getTnefData() != null) {
            buildWinmailAttachment();
        }
    }

    public void setHtmlBody(String value, boolean enableAutoCharsetDetection) {
        // With detection on, the limit equals the body length, so the whole body is sampled; with
        // it off, the limit is 5000. Example: a 12000-character body gives a 5000-character sample
        // with detection off and all 12000 with it on.
        int detectEncodingMaxByteCount = enableAutoCharsetDetection ? value.length() : 1000 * 5;
        htmlBody = value;
        // As in setBody, the plain view is removed only while textBody is null.
        removePlainTextView();
        // Encoding is reconsidered only for HTML that fails isSafeHeaderText, and only while
        // bodyEncoding is unset or equal to the provider default; a non-default bodyEncoding that
        // was set explicitly is kept.
        if (this.htmlBody != null && !MailAddressParser.isSafeHeaderText(this.htmlBody, true)) {
            if (this.bodyEncoding == null || EncodingUtils.sameEncoding(this.bodyEncoding, EncodingProvider.getDefault())) {
                // When the preferred encoding equals the default, a non-default subject charset
                // wins; otherwise TextEncodingHolder supplies the encoding.
                if (EncodingUtils.sameEncoding(this.resolvePreferredEncoding(), EncodingProvider.getDefault())) {
                    if (this.getSubjectCharset() != null
                            && !EncodingUtils.sameEncoding(this.getSubjectCharset(), EncodingProvider.getDefault())) {
                        setPreferredEncodingInternal(this.getSubjectCharset());
                    } else {
                        setPreferredEncodingInternal(TextEncodingHolder.INSTANCE.getEncoding());
                    }
                } else {
                    if (this.preferredEncoding == null && this.bodyEncoding == null) {
                        // a sample of the body picks the fallback code page
                        String fallbackSampleBody = this.htmlBody.length() <= detectEncodingMaxByteCount ? this.htmlBody
                                : StringUtils.substring(this.htmlBody, 0, 1000 * 5);
                        HtmlTextBuffer ms = new HtmlTextBuffer();
                        ms.appendString(fallbackSampleBody);

                        int hc = ms.getLength();
                        ms.clear();
                        this.preferredEncoding = EncodingUtils.fromCodePage(hc);
                    }
                }
                // Whichever branch ran, bodyEncoding ends up as the resolved preferred encoding.
                this.bodyEncoding = this.resolvePreferredEncoding();
            }
        }

        // Refills the existing text/html view in place, or appends a new one; appending runs the
        // insert handler, which drops cachedMime.
        AlternateView foundView = findHtmlAlternateView();
        if (foundView != null) {
            foundView.setTextData(this.htmlBody, this.bodyEncoding, new ContentType(MediaTypeNames.Text.HTML), 0);
        } else {
            AlternateView htmlView = AlternateView.createFromStringWithEncoding(this.htmlBody, this.bodyEncoding,
                    MediaTypeNames.Text.HTML);
            alternateViews.addItem(htmlView);
        }
    }

    // helper for HtmlBody text
    public String getHtmlBodyText(boolean showUrl) {
        // A null or empty htmlBody gives an empty string, not null; the conversion runs again on
        // every call.
        String htmlBodyText = StringUtils.EMPTY;

        if (!StringUtils.isNullOrEmpty(this.htmlBody)) {
            htmlBodyText = new HtmlTextConverter().convert(this.htmlBody, showUrl);
        }

        return htmlBodyText;
    }

    public String getHtmlBodyText(HyperlinkRenderingCallback callback) {
        // Same as the boolean overload, with link rendering handed to the callback.
        String htmlBodyText = StringUtils.EMPTY;

        if (!StringUtils.isNullOrEmpty(this.htmlBody)) {
            htmlBodyText = new HtmlTextConverter().convert(this.htmlBody, callback);
        }

        return htmlBodyText;
    }

    @Override
    public void save(String fileName) {
        // Always writes EML through saveEml, whatever the file extension. The stream is disposed
        // in finally, and consumption is reported only after a successful write.
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(zblv.a(new byte[]{}));
        }

        FileStream fs = new FileStream(fileName, 2);
        try {
            this.saveEml(fs);

            if (LicenseManager.isValidated()) {
            	Metered.reportConsumption(fs);
            }
        } finally {
            if (fs != null)
             {
                fs.dispose();
            }
        }
    }

    public void save(String fileName, SaveOptions options) {
        // Like save(String), but dispatches on the options through writeToStream, where null
        // options mean default EML.
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(zblv.a(new byte[]{}));
        }

        FileStream fs = new FileStream(fileName, 2);
        try {
            this.writeToStream(fs, options);

            if (LicenseManager.isValidated()) {
            	Metered.reportConsumption(fs);
            }
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    public void save(final OutputStream stream, final SaveOptions options) {
        // StreamAction wraps the OutputStream, and ActionRunner runs writeToStream against the
        // wrapped Stream.
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream streamAdapter) {
                 MailMessage.this.writeToStream(streamAdapter, options);
            }
        });
    }

    // writes the message to the given stream in the format the options ask for
    void writeToStream(Stream stream, SaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }

        if (options == null) {
            options = SaveOptions.getDefaultEml();
        }

        // applyBodyEncoding runs on every save and may add the license-dependent texts; its
        // endsWith and contains checks keep repeated saves from adding them twice.
        this.applyBodyEncoding();
        // ensureBodyEncoding may switch bodyEncoding before any format is written, so every format
        // sees the same choice.
        ensureBodyEncoding(options);

        // EML and EMLX both cast the options to EmlSaveOptions, so options for these save types
        // must be of that class.
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            EmlSaveOptions emlSaveOptions = (EmlSaveOptions) options;

            // write message in eml format to stream using mime docuemnt layer
            MimeHeaderSink mimeWriter = new MimeHeaderSink(stream);

            // EMLX layout: a 10-byte slot is reserved, the MIME is written after it with LF-only
            // line ends, then the stream seeks back to fill the slot with 9 bytes of the formatted
            // length and an LF. Example: 5000 bytes written from position 0 end at 5010, so
            // messageLength = 5010 - 0 - 10 = 5000.
            if (emlSaveOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
                // write inital integer to represent the length of mime message
                long streamInitialPosition = stream.getPosition();
                int intialBufferLen = 10;
                mimeWriter.setNewLine(new byte[] { (byte) '\n' });
                stream.setPosition(stream.getPosition() + intialBufferLen);

                writeEml(stream, emlSaveOptions, mimeWriter);

                long messageLength = stream.getPosition() - streamInitialPosition - intialBufferLen;
                String messageLengthStr = StringUtils.format(zblv.a(new byte[]{}), new Object[]{Long.valueOf(messageLength)});
                stream.setPosition(streamInitialPosition);
                stream.write(EncodingProvider.getDefault().getBytes(messageLengthStr), 0, intialBufferLen - 1);
                stream.writeByte((byte) '\n');
                // Leaves the position at the end of the stream, so a caller can keep writing after
                // the message.
                stream.seek(0L, 2);
            } else {
                // the MIME is written by Jakarta Mail: the header names the MIME layer looks up are hidden strings
                EmlCodec.write(this, stream);
            }
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            // MHTML is produced by building a converted copy with toMht and saving that copy as
            // plain EML with the same progress handler; toMht works on a deepClone of this
            // message.
            MailMessage mhtMessage = toMht(CastHelper.cast(options, MhtSaveOptions.class));
            EmlSaveOptions emlSaveOpt = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
            emlSaveOpt.setCustomProgressHandler(options.getCustomProgressHandler());
            mhtMessage.writeToStream(stream, emlSaveOpt);
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) {
            // write message to msg format
            try {
                // The progress handler is active only for this call; finally clears it even if the
                // conversion throws.
                this.conversionProgressHandler = options.getCustomProgressHandler();
                // Conversion options start from the ASCII preset; the MsgSaveOptions cast supplies
                // the date, signature and template settings.
                MapiConversionOptions msgOptions = MapiConversionOptions.getASCIIFormat();
                msgOptions.setCustomProgressHandler(options.getCustomProgressHandler());
                msgOptions.setPreserveOriginalDates(CastHelper.cast(options, MsgSaveOptions.class).getPreserveOriginalDates());
                msgOptions.setPreserveSignature(CastHelper.cast(options, MsgSaveOptions.class).getPreserveSignature());
                if (CastHelper.cast(options, MsgSaveOptions.class).getSaveAsTemplate())
                    MapiMessage.fromMailMessage(this, msgOptions).saveAsTemplateToStream(stream);
                else
                    MapiMessage.fromMailMessage(this, msgOptions).saveMsgToStream(stream);
                // After the MSG bytes are written, a type 2 event is raised with the conversion's
                // progress info.
                msgOptions.getProgressEventHandlerInfo().setEventType(2);
                this.raiseProgress(msgOptions.getProgressEventHandlerInfo());
            } finally {
                this.conversionProgressHandler = null;
            }
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode()) {
            // write message to msg format
            try {
                this.conversionProgressHandler = options.getCustomProgressHandler();
                // Same flow as the ASCII branch, starting from the Unicode preset.
                MapiConversionOptions msgOptions = MapiConversionOptions.getUnicodeFormat();
                msgOptions.setCustomProgressHandler(options.getCustomProgressHandler());
                msgOptions.setPreserveOriginalDates(CastHelper.cast(options, MsgSaveOptions.class).getPreserveOriginalDates());
                msgOptions.setPreserveSignature(CastHelper.cast(options, MsgSaveOptions.class).getPreserveSignature());
                if (CastHelper.cast(options, MsgSaveOptions.class).getSaveAsTemplate())
                    MapiMessage.fromMailMessage(this, msgOptions).saveAsTemplateToStream(stream);
                else
                    MapiMessage.fromMailMessage(this, msgOptions).saveMsgToStream(stream);
                msgOptions.getProgressEventHandlerInfo().setEventType(2);
                this.raiseProgress(msgOptions.getProgressEventHandlerInfo());
            } finally {
                this.conversionProgressHandler = null;
            }
        } 
        else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            this.saveHtml(stream, CastHelper.cast(options, HtmlSaveOptions.class));
        }
        else {
            // Any other save type throws MailException.
            throw new MailException(zblv.a(new byte[]{}));
        }
    }

    @Override
    public String toString() {
        // Returns the subject, which is never null (see getSubject).
        return this.getSubject();
    }

    @Override
    public int hashCode() {
        // Hash and equality use the per-instance messageId field, not the Message-ID header, so
        // two messages with identical content are still unequal.
        return this.messageId.hashCode();
    }

    @Override
    public boolean equals(Object mail) {
        MailMessage obj = CastHelper.cast(mail, MailMessage.class);
        return obj != null && StringUtils.equals(this.messageId, obj.messageId);
    }

    private void writeEml(Stream stream, EmlSaveOptions options, MimeHeaderSink headerWriter) {
        try {
            this.conversionProgressHandler = options.getCustomProgressHandler();
            ProgressEventHandlerInfo progressHandler = new ProgressEventHandlerInfo();

            // With PreserveSignedContent and a stored signed input, the stored bytes are replayed
            // instead of regenerating MIME. Only headers of this message that the stored message
            // lacks, or has empty, are written in front of it.
            if (options.getPreserveSignedContent() && this.sourceStream != null) {
                // The stored input is re-read without usage reporting, only to see which of its
                // headers carry values.
                MailMessage smallMsg = MailMessage.loadMessageInternal(this.sourceStream);
                for (String sKey : this.getHeaders().getKeys()) {
                    if (!(smallMsg.getHeaders().contains(sKey) &&
                            !StringUtils.isNullOrEmpty(smallMsg.getHeaders().get_Item(sKey)))) {
                        headerWriter.writeHeader(sKey, this.getHeaders().get_Item(sKey), true);
                    }
                }
                headerWriter.flushBuffer();

                // Output original content of the message, no restoring of any
                // original formatting.
                progressHandler.setEventType(0);
                // Progress for the replay counts it as a single part: a start event with total 1,
                // then a type 2 event with saved count 1.
                progressHandler.setTotalMimePartCount(1);
                this.raiseProgress(progressHandler);

                this.writeSourceStream(stream);

                progressHandler.setEventType(2);
                progressHandler.setSavedMimePartCount(1);
                this.raiseProgress(progressHandler);
            } else if ((options.getFileCompatibilityMode() & 2) == 2) {
                // write message in eml format to stream using mime docuemnt
                // layer
                MailMessage tmpMsg = this.deepClone();
                // Compatibility bit 2: a clone sharing this message's TNEF document is packed into
                // one TNEF attachment by buildWinmailAttachment, so this message's own collections
                // are left as they are.
                tmpMsg.tnefDocument = this.getTnefData();
                tmpMsg.buildWinmailAttachment();

                tmpMsg.writeTo(headerWriter, progressHandler);
                headerWriter.finishContent(true);
            } else {
                // Default path: writeTo rebuilds the MIME tree and writes it, then finishContent
                // completes the output.
                this.writeTo(headerWriter, progressHandler);
                headerWriter.finishContent(true);
            }
            // Every path ends with a type 2 event raised here.
            progressHandler.setEventType(2);
            this.raiseProgress(progressHandler);
        } finally {
            this.conversionProgressHandler = null;
        }
    }

    private void ensureBodyEncoding(SaveOptions options) {
        // Only an HTML body is checked; a message with plain text only keeps its encoding.
        if (this.htmlBody == null) {
            return;
        }
        boolean requestedCharsetReencode = false;
        // The check is opt-in: only EML, EMLX, MHTML and HTML options carry
        // CheckBodyContentEncoding, and for other save types it stays false.
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            requestedCharsetReencode = CastHelper.cast(options, EmlSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            requestedCharsetReencode = CastHelper.cast(options, MhtSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            requestedCharsetReencode = CastHelper.cast(options, HtmlSaveOptions.class).getCheckBodyContentEncoding();
        }

        if (requestedCharsetReencode) {
            // If the current body encoding round-trips the HTML, nothing changes. Otherwise the
            // subject charset is used when it differs and round-trips, and TextEncodingHolder's
            // encoding is the last resort; bodyEncoding then follows the resolved preferred
            // encoding.
            if (this.canEncodeWith(this.htmlBody, this.bodyEncoding)) {
                return;
            }
            if (!EncodingUtils.sameEncoding(this.bodyEncoding, this.getSubjectCharset())
                    && this.canEncodeWith(this.htmlBody, this.getSubjectCharset())) {
                this.setPreferredEncodingInternal(this.getSubjectCharset());
            } else {
                this.setPreferredEncodingInternal(TextEncodingHolder.INSTANCE.getEncoding());
            }
            this.bodyEncoding = this.resolvePreferredEncoding();
        }
    }

    /**
     * Round-trip test in chunks of 100 characters: each chunk is encoded, decoded and must come
     * back unchanged. StringUtils.substring gets a start and a length, and the last step is
     * shortened to what is left, so a 250-character body is checked as 0-99, 100-199 and 200-249.
     * A null encoding counts as unusable, and an empty body passes.
     */
    private boolean canEncodeWith(String bodyText, EncodingProvider encoding) {
        if (encoding == null) {
            return false;
        }

        int step = 100;
        int length = bodyText.length();

        for (int i = 0; i < length; i += step) {
            if (i + step > length) {
                step = length - i;
            }

            String chunk = StringUtils.substring(bodyText, i, step);
            if (!StringUtils.equals(chunk, encoding.getString(encoding.getBytes(chunk)))) {
                return false;
            }
        }

        return true;
    }

    private void writeSourceStream(Stream stream) {
        // Rewinds the stored signed input and copies all of it; its position is left at the end.
        this.sourceStream.setPosition(0);
        StreamCopyHelper.copyStream(this.sourceStream, stream);
    }

    @Override
    public void save(final OutputStream stream) {
        // Always EML through saveEml, like save(String).
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream streamAdapter) {
                 MailMessage.this.saveEml(streamAdapter);
            }
        });
    }

    void saveEml(Stream stream) {
        // the MIME is written by Jakarta Mail: the header names the MIME layer looks up are hidden strings
        EmlCodec.write(this, stream);
    }

    /**
     * Read-receipt addresses are the From collection: this getter and the setter below read and
     * replace headerCollection's From list, so setting them changes the sender too.
     */
    public final MailAddressCollection getReadReceiptTo() {
        return this.headerCollection.getFrom();
    }

    public final void setReadReceiptTo(MailAddressCollection value) {
        this.headerCollection.setFrom(value);
    }

    /**
     * Returns the current syncLock, which setBodyLoaded, setTag or deepClone may have replaced.
     */
    final Object getSyncRoot() {
        return this.syncLock;
    }

    final boolean isReadReceiptRequested() {
        // True only for an empty shell: the content type is the default one, and there is no To,
        // Cc, Bcc or Reply-To address, no date (MinValue), no envelope sender, sender or subject,
        // and no attachment or linked resource.
        ContentType cType = CastHelper.cast(this.getHeaders().getFirstValue(HeaderTokenTable.getNameByIndex(
            8)), ContentType.class);
        if (cType != null && cType.isDefaultType()
            && this.headerCollection.getCc().size() == 0 && this.headerCollection.getBcc().size() == 0
            && this.headerCollection.getTo().size() == 0 && this.headerCollection.getReplyTo().size() == 0 &&
            DateTime.op_Equality(this.headerCollection.getDate(), DateTime.MinValue)
            && this.headerCollection.getEnvelopeSender() == null && this.headerCollection.getSender() == null
            && this.headerCollection.getSubject() == null
            && this.getAttachments().size() == 0 && this.getLinkedResources().size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public final MailMessage createReadReceipt(String from, String bodyText) {
        // A null or empty sender address throws ArgumentNullException.
        if (StringUtils.isNullOrEmpty(from)) {
            throw new ArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
        }

        String type = zblv.a(new byte[]{});
        // The receipt subject embeds this message's subject, which is empty when there is none.
        String receiptSubject = StringUtils.format(zblv.a(new byte[]{}), new Object[]{this.getSubject()});

        // The receipt is a two-part MIME entity: the first part carries the readable text, the
        // second a notice built from the sender and this message's Message-ID.
        HeaderCollection firstBodyPart = new HeaderCollection();
        firstBodyPart.appendRawValue(HeaderTokenTable.getNameByIndex(8), new ContentType(type));

        String simpleType = zblv.a(new byte[]{});

        HeaderCollection body1H = new HeaderCollection();
        body1H.appendRawValue(HeaderTokenTable.getNameByIndex(8), new ContentType(simpleType));
        // Without bodyText, a default text is formatted with the sender address.
        String bodyString = StringUtils.isNullOrEmpty(bodyText)
                ? StringUtils.format(zblv.a(new byte[]{}), new Object[]{from}) : bodyText;
        MimeContentPart body1 = new MimeContentPart(body1H);
        body1.setContentStream(new MemoryStream(EncodingProvider.getDefault().getBytes(bodyString)));
        body1.setTransferEncoding(2);

        String bodyTransferFmt = zblv.a(new byte[]{});
        String bodyTransferType = zblv.a(new byte[]{});

        HeaderCollection body2H = new HeaderCollection();
        body2H.appendRawValue(HeaderTokenTable.getNameByIndex(8), new ContentType(bodyTransferFmt));
        body2H.add(HeaderTokenTable.getNameByIndex(4), bodyTransferType);

        TextBuilder body2Builder = new TextBuilder();
        body2Builder.append(StringUtils.format(zblv.a(new byte[]{}), new Object[]{from}));
        // An absent Message-ID contributes an empty value, because getMessageId never returns
        // null.
        body2Builder.append(StringUtils.format(zblv.a(new byte[]{}), new Object[]{this.getMessageId()}));
        body2Builder.append(zblv.a(new byte[]{}));

        MimeContentPart body2 = new MimeContentPart(body2H);
        body2.setContentStream(new MemoryStream(EncodingProvider.getDefault().getBytes(body2Builder.toString())));
        body2.setTransferEncoding(2);

        List bodies = new List<>();
        bodies.addItem(body1);
        bodies.addItem(body2);

        MultipartEntity mimeContent = new MultipartEntity(firstBodyPart, bodies);
        // Built through the MIME constructor with the flag set, so applyBodyEncoding runs on the
        // receipt.
        MailMessage m = new MailMessage(mimeContent, true);
        m.setFrom(MailAddress.to_MailAddress(from));
        // The receipt is addressed to this message's read-receipt list, which is its From
        // collection.
        m.setTo(this.getReadReceiptTo());
        m.setSubject(receiptSubject);
        return m;
    }

    public void addAlternateView(AlternateView view) {
        // Null is rejected; adding runs the insert handler, which drops cachedMime and marks TNEF
        // data as changed.
        if (view == null) {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }
        getAlternateViews().addItem(view);
    }

    public void addAttachment(Attachment attachment) {
        // Null is rejected; adding runs onAttachmentsChanged.
        if (attachment == null) {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }
        getAttachments().addItem(attachment);
    }

    @Override
    public final void dispose() {
        // A second call returns at once; close delegates here, so close and dispose may be mixed
        // freely.
        if (disposed)
            return;

        unSubscribeFromEvents();
        dispose(true);
    }
    
	@Override
	public void close() {
		this.dispose();
	}
    private static final String presetValue = StringDecoder.decode(new byte[] {});
    private static final String secondPresetValue = StringDecoder.decode(new byte[] {});
    private static final String contentTypeValue = StringDecoder.decode(new byte[] {});
    private static final String strippedHeaderName = StringDecoder.decode(new byte[] {});
    private AlternateView alternateView;

    // Enumerates the message itself exactly once.
    private static class SelfEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean started;

        public SelfEnumerator(MailMessage message) {
            this.message = message;
            started = false;
        }

        public final MailMessage getMessage() {
            return message;
        }

        /**
         * Same one-shot behaviour as SingleMessageEnumerator: hasNext consumes the single item,
         * and the second call returns false until reset.
         */
        @Override
        public final boolean hasNext() {
            if (started) {
                return false;
            }
            started = true;
            return true;
        }

        @Override
        public final void reset() {
            started = false;
        }

        @Override
        public final void dispose() {}

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }

    private MailMessage wrapInSignedAttachment(MimeReader mimeReader)
    {
        // This message's cached MIME entity is discarded, so its next save rebuilds the tree.
        this.cachedMime = null;
        Preconditions.requireNonNull(mimeReader, StringDecoder.decode(new byte[] {}));
        // Works on a ReadOnlyMailMessage copy (see toMhtmlMessage), so the signing steps below
        // change the copy's collections, not this message's.
        ReadOnlyMailMessage readOnlyMailMessage = toMhtmlMessage();
        readOnlyMailMessage.getHeaders().remove(strippedHeaderName);
        Object[] outBoundaries = new Object[] { null };
        // toMimeBytes writes the copy's MIME and returns the boundaries it created through
        // outBoundaries[0]; that list replaces the copy's boundaries, and a new GUID-based
        // boundary is placed at the front.
        byte[] data = readOnlyMailMessage.toMimeBytes(outBoundaries);
        readOnlyMailMessage.boundaries = (List<String>) outBoundaries[0];
        String boundaryName = StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), "_", GuidGenerator.newGuid().toString() });
        readOnlyMailMessage.boundaries.insertItem(0, boundaryName);
        // The copy's top-level content type is replaced or added with the new boundary, and the
        // MIME bytes produced above are signed with detached set to true.
        ContentType contentType = new ContentType(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), boundaryName, "\"" }));
        if (readOnlyMailMessage.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            readOnlyMailMessage.getHeaders().setSingleValue(StringDecoder.decode(new byte[] {}), contentType);
        } else {
            readOnlyMailMessage.getHeaders().appendRawValue(StringDecoder.decode(new byte[] {}), contentType);
        }
        byte[] signed = SignatureCodec.sign(data, mimeReader, true);
        Attachment attachment = new Attachment(new MemoryStream(signed), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        ContentDisposition contentDisposition = new ContentDisposition();
        contentDisposition.setFileName(StringDecoder.decode(new byte[] {}));
        attachment.getPart().setContentDisposition(contentDisposition);
        // Handlers are detached before the signature attachment is added, so adding it does not
        // run onAttachmentsChanged on the copy.
        readOnlyMailMessage.unSubscribeFromEvents();
        readOnlyMailMessage.attachments.addItem(attachment);
        return readOnlyMailMessage;
    }

    /**
     Signs the MailMessage with the certificate given by its raw data and password.

     @param certificateRawData The raw data of the certificate.
     @param certificatePassword The password of the certificate.
     @param detached If {@code true}, the signature is added as a separate part of the message; otherwise the whole message is signed and wrapped.
     @return Signed MailMessage.
     */
    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword, boolean detached)
    {
        // Raw certificate bytes and password become a MessageSource. Detached true keeps the parts
        // and adds a separate signature attachment; false replaces everything with one signed
        // attachment.
        return attachSignature2(new MessageSource(certificateRawData, certificatePassword), detached);
    }

    MailMessage attachSignature2(MessageSource source, boolean detachedSignature)
    {
        return attachSignatureSelective(new MimeReader(source), detachedSignature);
    }

    MailMessage attachSignatureSelective(MimeReader mimeReader, boolean detachedSignature)
    {
        if (!detachedSignature)
            return attachSignatureCore(mimeReader);
        return wrapInSignedAttachment(mimeReader);
    }

    /**
     Signs the MailMessage with the certificate given by its raw data and password.

     @param certificateRawData The raw data of the certificate.
     @param certificatePassword The password of the certificate.
     @return Signed MailMessage.
     */
    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword)
    {
        return attachSignatureCertificate(new MessageSource(certificateRawData, certificatePassword));
    }

    MailMessage attachSignatureCertificate(MessageSource source)
    {
        return attachSignatureCore(new MimeReader(source));
    }

    MailMessage attachSignatureCore(MimeReader mimeReader)
    {
        // The whole MIME of this message, rebuilt from scratch, is signed and becomes the only
        // attachment of a new ReadOnlyMailMessage filled from this message's headers;
        // setContentHeaders then replaces its content type and disposition.
        this.cachedMime = null;
        byte[] data = toMimeBytes(new Object[]{null});
        byte[] signed = SignatureCodec.sign(data, mimeReader, false);
        ReadOnlyMailMessage message = new ReadOnlyMailMessage();
        message.setHeaderCollection(this.headerCollection);
        setContentHeaders(message, contentTypeValue);
        message.attachments = new AttachmentCollection();
        Attachment attachment = new Attachment(new MemoryStream(signed), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        message.unSubscribeFromEvents();
        message.attachments.addItem(attachment);
        return message;
    }

    private static void setContentHeaders(MailMessage message, String value) {
        // Sets the content type formatted with value and a content disposition with a fixed file
        // name, replacing an existing header or appending one, then removes strippedHeaderName.
        ContentType contentType = new ContentType(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {value}));
        if (message.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            message.getHeaders().setSingleValue(StringDecoder.decode(new byte[] {}), contentType);
        } else {
            message.getHeaders().appendRawValue(StringDecoder.decode(new byte[] {}), contentType);
        }
        ContentDisposition cd = new ContentDisposition(StringDecoder.decode(new byte[] {}));
        cd.setFileName(StringDecoder.decode(new byte[] {}));
        if (message.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            message.getHeaders().setSingleValue(StringDecoder.decode(new byte[] {}), cd);
        } else {
            message.getHeaders().appendRawValue(StringDecoder.decode(new byte[] {}), cd);
        }
        message.getHeaders().remove(strippedHeaderName);
    }

    /**
     * Holds the outcome of one verification: the exception that explains a failure and the signer
     * certificates found on success. verify returns false for handled failures and leaves the
     * cause in exception, and callers decide whether to throw it.
     */
    private static class SignatureVerifier
    {
        private com.aspose.email.system.exceptions.Exception exception;
        private MessageSource[] certificates;

        public final com.aspose.email.system.exceptions.Exception getException() {
            return exception;
        }

        public final void setException(com.aspose.email.system.exceptions.Exception value) {
            exception = value;
        }

        public final void setCertificates(MessageSource[] value) {
            certificates = value;
        }

        /**
         * Each certificate is described in its own slot. A null certificate, or one whose describe
         * throws, leaves null there, so the array keeps one entry per certificate. Example: three
         * certificates where the second throws give {d0, null, d2}.
         */
        public final String[] getCertificateStrings() {
            if (certificates == null || certificates.length == 0)
                return new String[0];
            String[] descs = new String[certificates.length];
            int r = 0;
            for (MessageSource certificate : certificates)
            {
                try {
                    if (certificate != null)
                        descs[r] = certificate.describe(true);
                } catch (com.aspose.email.system.exceptions.Exception ignored) {
                }
                ++r;
            }
            return descs;
        }

        /**
         * Collects the non-null certificates from the store; a null store gives an empty array,
         * not null.
         */
        private void loadCertificates(CertificateStore store)
        {
            List<MessageSource> list = new List<>();
            if (store != null)
            {
                for (CertificateEntry entry : (Iterable<CertificateEntry>) store)
                {
                    if (entry.getCertificate() != null)
                        list.addItem(entry.getCertificate());
                }
            }

            setCertificates(list.toArray(new MessageSource[0]));
        }

        /**
         * Copies the content of the first view or attachment whose media type matches either of
         * two values. No match leaves the stream empty, which is stored as a failure. A
         * CryptographicException from SignatureCodec.verify is not caught here but in verify.
         */
        private boolean verifyAttachments(MailMessage ext)
        {
            MemoryStream stream = new MemoryStream();
            try {
                for (AttachmentBase attachment : ext.getAllParts())
                {
                    if (StringUtils.matchesType(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) || StringUtils.matchesType(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
                    {
                        attachment.copyContentTo(stream);
                        break;
                    }
                }
                if (stream.getLength() == 0)
                {
                    setException(new InvalidOperationException(StringDecoder.decode(new byte[] {})));
                    return false;
                }

                loadCertificates(SignatureCodec.verify(stream.toArray(), (KeyMaterial) null));
                return true;
            } finally {
                stream.dispose();
            }
        }

        public final boolean verify(Stream stream)
        {
            if (stream == null)
            {
                throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
            }

            // Only the headers are read first; the content type decides how the rest of the stream
            // is used.
            ContentDefaults contentDefaults = new ContentDefaults(stream);
            ContentType contentType = CastHelper.cast(contentDefaults.readHeaders().getFirstValue(HeaderTokenTable.getNameByIndex(8)), ContentType.class);
            if (contentType == null || StringUtils.isNullOrEmpty(contentType.getMediaType()))
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

            switch (mediaTypeIndex.indexOf(StringUtils.normalize(contentType.getMediaType())))
            {
                // the signature is looked for among the parts of the loaded message
                case 6:
                case 7:
                {
                    // Rewinds the stream and loads it completely as a message, so the signature
                    // part can be found among its parts; this path needs a seekable stream.
                    stream.seek(0L, 0);
                    MailMessage message = MailMessage.loadMessageInternal(stream);
                    try {
                        return verifyAttachments(message);
                    } catch (CryptographicException e) {
                        setException(e);
                        return false;
                    }
                }
                // the signature and the signed body part are separate sections of the body
                case 8:
                {
                    // The two-section form needs a body after the headers, and a content-type
                    // parameter selects the signature kind (entries 9 and 10 of mediaTypeIndex).
                    if (contentDefaults.getParser().isEndOfStream())
                    {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                    }

                    String parameterValue = contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
                    if (StringUtils.isNullOrEmpty(parameterValue))
                    {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                    }

                    switch (mediaTypeIndex.indexOf(StringUtils.normalize(parameterValue)))
                    {
                        case 9:
                        case 10:
                        {
                            byte[] boundary = EncodingProvider.getProvider().encode(contentType.getBoundary());
                            // Read order matters: the first readBody result is discarded, the
                            // second becomes the key material, and the entity parsed after it
                            // supplies the signed payload.
                            contentDefaults.getParser().readBody(boundary);
                            byte[] raw = ((MemoryStream) contentDefaults.getParser().readBody(boundary)).toArray();
                            byte[] payload = ((MemoryStream) ((MimePart) contentDefaults.parseEntity(boundary)).getContentStream()).toArray();
                            try
                            {
                                this.loadCertificates(SignatureCodec.verify(payload, new KeyMaterial(raw)));
                                return true;
                            }
                            catch (CryptographicException e)
                            {
                                setException(e);
                                return false;
                            }
                        }
                        default:
                            throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { parameterValue }));
                    }
                }
                default:
                    // Any other media type is a failure with a stored exception, not a thrown one.
                    setException(new InvalidOperationException(StringDecoder.decode(new byte[] {})));
                    return false;
            }
        }
    }

    /**
     Checks the digital signature of the message stored in the given file.

     @param fileName The path to the message file.
     @return {@code true} if the signature was verified.
     @exception ArgumentException if the file name is null or empty.
     @exception FileNotFoundException if the file does not exist.
     */
    public static boolean checkSignature(String fileName)
    {
        // Name and existence are checked before opening. Consumption is reported after a completed
        // check, and the stream is disposed in every case.
        if (StringUtils.isNullOrEmpty(fileName))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (!FileUtils.exists(fileName))
        {
            throw new FileNotFoundException(StringDecoder.decode(new byte[] {}), fileName);
        }

        FileStream fileStream = FileUtils.open(fileName);
        try {
            boolean result = checkSignatureStream(fileStream);
            if (LicenseManager.isValidated())
                Metered.reportConsumption(fileStream);
            return result;
        } finally {
            fileStream.dispose();
        }
    }

    /**
     Checks the digital signature of the message read from the given stream.

     @param stream The stream holding the message.
     @return {@code true} if the signature was verified.
     */
    public static boolean checkSignature(InputStream stream)
    {
        return checkSignatureStream(Stream.fromJava(stream));
    }

    /**
     * A new verifier for each call, so no state is shared between checks.
     */
    static boolean checkSignatureStream(Stream stream)
    {
        SignatureVerifier verifier = new SignatureVerifier();
        return verifier.verify(stream);
    }

    /**
     Checks the digital signature of this message.
     An {@link com.aspose.email.system.exceptions.InvalidOperationException} is thrown if the signature cannot be verified.

     @return Descriptions of the certificates that signed the data.
     */
    public String[] checkSignature()
    {
        // Serializes this message to memory as default EML and verifies those bytes; preserved
        // signed content is requested unless the message came from TNEF. On failure the verifier's
        // own exception is rethrown when there is one, else InvalidOperationException.
        MemoryStream stream = new MemoryStream();
        try {
            EmlSaveOptions opts = SaveOptions.getDefaultEml();
            if (!getOriginalIsTnef())
                opts.setPreserveSignedContent(true);
            writeToStream(stream, opts);
            SignatureVerifier verifier = new SignatureVerifier();
            if (!verifier.verify(stream)) {
                if (verifier.getException() != null)
                    throw verifier.getException();
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

            return verifier.getCertificateStrings();
        } finally {
            stream.dispose();
        }
    }
    private static final String cryptoMediaType = StringDecoder.decode(new byte[]{});
    private static final String altCryptoMediaType = StringDecoder.decode(new byte[]{});
    private static final String outerMediaType = StringDecoder.decode(new byte[]{});
    private static final String decryptedHeaderValue = StringDecoder.decode(new byte[]{});
    private static final String encryptedHeaderValue = StringDecoder.decode(new byte[]{});
    private static final String alternateHeaderValue = StringDecoder.decode(new byte[]{});

    public MailMessage removeSignature()
    {
        boolean signatureFound = false;
        MailMessage message = null;
        MemoryStream signatureContent = new MemoryStream();

        try
        {
            // The Content-Type header is read as a string and parsed again; a missing header gives
            // an empty ContentType.
            ContentType ct = getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null ? new ContentType(getHeaders().get_Item(StringDecoder.decode(new byte[]{}))) : new ContentType();

            if (StringUtils.equalsWithOptions(ct.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) || StringUtils.equalsWithOptions(ct.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5))
            {
                // For either of two top-level media types, an attachment with a matching type and
                // a fixed name is the signature. The message is saved and reloaded, its content
                // type reset, and the attachment at the same index removed from the reloaded copy,
                // which is returned.
                for (int ind1 = 0; ind1 < getAttachments().size(); ind1++)
                {
                    Attachment _atItem = getAttachments().get_Item(ind1);

                    if ((StringUtils.equalsWithOptions(_atItem.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) || StringUtils.equalsWithOptions(_atItem.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) && StringUtils.equalsWithOptions(_atItem.getName(), StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        saveEml(signatureContent);
                        message = loadMessageInternal(signatureContent);
                        message.getHeaders().setSingleValue(StringDecoder.decode(new byte[]{}), new ContentType());
                        message.getAttachments().removeAt(ind1);

                        return message;
                    }
                }
            }

            // Otherwise the signed content is searched in the views first, then in the
            // attachments; each loop copies only its first match.
            for (AlternateView bodyPart : this.getAlternateViews())
            {
                if ((StringDecoder.decode(new byte[]{}).equals(bodyPart.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{}).equals(bodyPart.getContentType().getMediaType())) && (StringDecoder.decode(new byte[]{}).equals(bodyPart.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{}))) || StringDecoder.decode(new byte[]{}).equals(bodyPart.getContentType().getName())))
                {
                    bodyPart.copyContentTo(signatureContent);
                    signatureFound = true;
                    break;
                }
            }

            for (Attachment attachment : this.getAttachments())
            {
                if ((StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType())) && (StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{}))) || StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getName())))
                {
                    attachment.copyContentTo(signatureContent);
                    signatureFound = true;
                    break;
                }
            }


            if (!signatureFound)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            // The collected bytes are decoded by MessageCrypto and parsed into a new message. That
            // message copies this message's headers and gets an empty content type before
            // processPart fills its collections.
            byte[] decoded = MessageCrypto.decode(signatureContent.toArray(), (DecodeOptions) null);
            MailMessage signedMessage = new MailMessage(false);
            signedMessage.setHeaderCollection(headerCollection);
            signedMessage.getHeaders().setSingleValue(StringDecoder.decode(new byte[]{}), new ContentType());

            ContentDefaults reader = new ContentDefaults(new MemoryStream(decoded));
            try
            {
                signedMessage.processPart((MultipartEntity)(reader.parse()));
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
            return signedMessage;
        }
        finally
        {
            if (signatureContent != null)
            {
                signatureContent.dispose();
            }
        }
    }

    public MailMessage decrypt()
    {
        // Without a certificate, MessageCrypto.decrypt receives a null source.
        return decrypt2((MessageSource) null);
    }

    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword)
    {
        return decrypt2(new MessageSource(certificateRawData, certificatePassword));
    }

    MailMessage decrypt2(MessageSource source)
    {
        byte[] signedMessage = null;

        MemoryStream originalContent = new MemoryStream();
        try
        {
            ContentType ct = getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null ? new ContentType(getHeaders().get_Item(StringDecoder.decode(new byte[]{}))) : new ContentType();

            // When the top-level type is one of three values, an attachment with a fixed name
            // holds the payload. A content-type parameter then selects decode (entry 11) or
            // decrypt (entry 12), and any other value leaves signedMessage null.
            if (cryptoMediaType.equals(ct.getMediaType()) || altCryptoMediaType.equals(ct.getMediaType()) || outerMediaType.equals(ct.getMediaType()))
            {
                for (Attachment attachment : getAttachments())
                {
                    if (StringDecoder.decode(new byte[]{}).equals(attachment.getName()))
                    {
                        attachment.copyContentTo(originalContent);
                        switch (mediaTypeIndex.indexOf(ct.getParameters().get_Item(StringDecoder.decode(new byte[]{}))))
                        {
                            case 11:
                                signedMessage = MessageCrypto.decode(originalContent.toArray(), (DecodeOptions) null);
                                break;
                            case 12:
                                signedMessage = MessageCrypto.decrypt(originalContent.toArray(), source);
                                break;
                        }

                        break;
                    }
                }

            }

            // Fallback: the first view or attachment with either of two media types is used with
            // the same parameter rule, and the loop stops at that part even if its parameter
            // matches neither entry.
            if (signedMessage == null)
            {
                for (AttachmentBase atItem : getAllParts())
                {

                    if (cryptoMediaType.equals(atItem.getContentType().getMediaType()) || altCryptoMediaType.equals(atItem.getContentType().getMediaType()))
                    {
                        atItem.copyContentTo(originalContent);
                        switch (mediaTypeIndex.indexOf(atItem.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{}))))
                        {
                            case 11:
                                signedMessage = MessageCrypto.decode(originalContent.toArray(), (DecodeOptions) null);
                                break;
                            case 12:
                                signedMessage = MessageCrypto.decrypt(originalContent.toArray(), source);
                                break;
                        }
                        break;
                    }
                }
            }

            // When nothing usable was found, InvalidOperationException is thrown.
            if (signedMessage == null)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            // The result copies this message's headers minus one, and its body comes from parsing
            // the decrypted bytes.
            MailMessage message = new MailMessage(false);
            message.setHeaderCollection(headerCollection);
            message.getHeaders().remove(StringDecoder.decode(new byte[]{}));
            ContentDefaults reader = new ContentDefaults(new MemoryStream(signedMessage));
            try
            {
                MultipartEntity multipart = (MultipartEntity) reader.parse();
                message.processPart(multipart);
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
            // A decrypted message that is itself signed gets the signed-content headers through
            // setContentHeaders.
            if (message.isSigned())
            {
                setContentHeaders(message, decryptedHeaderValue);
            }
            return message;
        }
        finally
        {
            if (originalContent != null)
            {
                originalContent.dispose();
            }
        }
    }

    public MailMessage encrypt(byte[] certificateRawData, String certificatePassword)
    {
        return encrypt2(new MessageSource(certificateRawData, certificatePassword));
    }

    MailMessage encrypt2(MessageSource source)
    {
        if (source == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.cachedMime = null;
        // toMimeBytes hands back its second result through tempVar[0]
        Object[] tempVar = {null};

        // The message is rebuilt into MIME bytes, which MessageCrypto.encode encrypts for the
        // given source.
        byte[] messageContent = toMimeBytes(tempVar);
        List<String> linResContentId = (List<String>) tempVar[0];
        byte[] encriped = MessageCrypto.encode(messageContent, source);

        // The result is a ReadOnlyMailMessage filled from this message's headers, with content
        // headers from setContentHeaders; its only attachment holds the encrypted bytes.
        ReadOnlyMailMessage encryptedMessage = new ReadOnlyMailMessage();
        encryptedMessage.setHeaderCollection(headerCollection);

        setContentHeaders(encryptedMessage, encryptedHeaderValue);

        encryptedMessage.attachments = new AttachmentCollection();
        Attachment encryptedAttachment = new Attachment(new MemoryStream(encriped), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        encryptedMessage.attachments.addItem(encryptedAttachment);

        return encryptedMessage;
    }

    public MailMessage dKIMSign(RSACryptoServiceProvider rsa, DKIMSignatureInfo signatureInfo)
    {

        DkimSigner signer = new DkimSigner(rsa, signatureInfo);
        // Returns whatever DkimSigner.sign produces for this message with the given key and
        // signature settings.
        MailMessage signedMessage = signer.sign(this);

        return signedMessage;
    }

    public BounceResult checkBounced()
    {
        BounceAnalyzer analyzer = new BounceAnalyzer();

        return analyzer.analyzeMessage(this);
    }

    final void raiseProgress(ProgressEventHandlerInfo progress)
    {
        // The handler field is read once into a local, so a concurrent reset to null between the
        // check and the call cannot cause a NullPointerException. Outside a save call the field is
        // null and events are dropped.
        ConversionProgressEventHandler handler = conversionProgressHandler;
        if (handler != null)
            handler.invoke(progress);
    }

    @Override
    public final IGenericEnumerator<MailMessage> iterator()
    {
        // Enumerating a MailMessage yields the message itself once (see SingleMessageEnumerator).
        return new SingleMessageEnumerator(this);
    }

    final void setHeaderCollection(MessageHeaders source)
    {
        // The source must not be null; the existing MessageHeaders object is kept and filled from
        // the source with copyFrom.
        Preconditions.requireNonNull(source, StringDecoder.decode(new byte[]{}));
        headerCollection.copyFrom(source);
    }

    final void loadHeaders(Stream stream)
    {
        // Parses the whole stream with ContentDefaults but keeps only the top-level headers; a
        // null parse result gives an empty header set. Bodies and collections are not touched.
        MultipartEntity item = new ContentDefaults(stream).parse();

        headerCollection = new MessageHeaders(item != null ? item.getHeaders() : new HeaderCollection());
    }

    final String toMimeString()
    {
        // Serializes only the header block, from a copy of the headers and without the body; the
        // buffer is disposed in finally after its text is taken.
        ByteBufferStream2 buffer = new ByteBufferStream2();

        try
        {
            MimeHeaderSink writer = new MimeHeaderSink(buffer);
            writer.writeHeaders(headerCollection.getHeadersCopy());
            writer.flushBuffer();
            writer.closeStream();
            return buffer.toString();
        }
        finally
        {
            if (buffer != null)
                buffer.dispose();
        }
    }

    final void prepareForSave()
    {
    }

    final void writeTo(MimeWriterBase writer, ProgressEventHandlerInfo info)
    {
        // In spool mode the draft marker is removed from the live headers before the tree is
        // built, so it stays removed after the save.
        if (spoolMode)
            removeInternalHeaders();
        // buildMimeStructure installs the body tree in headerCollection; the progress total below
        // is counted from that tree.
        buildMimeStructure();

        if (info != null)
        {
            info.setEventType(0);
            info.setTotalMimePartCount(countMimeParts(headerCollection.getBody()));
            raiseProgress(info);
        }

        // With useUnicode the headers are written in UTF-8; otherwise the preferred encoding, or
        // the default, is used.
        writer.setEncoding(useUnicode ? EncodingProvider.getUtf8() : resolvePreferredEncoding());
        // Progress raised while writing is forwarded to this message's handler.
        headerCollection.writeTo(writer, info, new ConversionProgressEventHandler() {
            @Override
            public void invoke(ProgressEventHandlerInfo progress)
            {
                raiseProgress(progress);
            }
        });
    }

    /**
     * Counts leaf parts: a non-multipart counts 1 and a multipart the sum over its children, so an
     * empty multipart counts 0. Example: a multipart holding a text part and a multipart of HTML
     * and an image gives 1 + (1 + 1) = 3.
     */
    private static int countMimeParts(MailAddressParser part)
    {
        if (!CastHelper.isInstance(part, MultipartEntity.class))
        {
            return 1;
        }

        int count = 0;
        for (Object child : ((MultipartEntity) part).getParts())
        {
            count += countMimeParts((MailAddressParser) child);
        }

        return count;
    }

    /**
     * Renders the stored options: 0 gives an empty string, 134217728 gives one fixed option alone,
     * and bits 1, 2 and 4 append their texts in that order, separated by commas. Example: 5 (bits
     * 1 and 4) gives the first and third texts joined by one comma, after the prefix set by the
     * TextBuilder constructor.
     */
    final String getOptionsString()
    {
        if (deliveryNotificationOptions != 0)
        {
            TextBuilder opts = new TextBuilder(StringDecoder.decode(new byte[]{}));
            boolean other = false;
            if (deliveryNotificationOptions == 134217728)
            {
                opts.append(StringDecoder.decode(new byte[]{}));
                return opts.toString();
            }
            if ((deliveryNotificationOptions & 1) > 0)
            {
                opts.append(StringDecoder.decode(new byte[]{}));
                other = true;
            }
            if ((deliveryNotificationOptions & 2) > 0)
            {
                if (other)
                {
                    opts.append(",");
                }
                opts.append(StringDecoder.decode(new byte[]{}));
                other = true;
            }
            if ((deliveryNotificationOptions & 4) > 0)
            {
                if (other)
                {
                    opts.append(",");
                }
                opts.append(StringDecoder.decode(new byte[]{}));
            }
            return opts.toString();
        }
        return StringUtils.EMPTY;
    }

    /**
     * Replaces syncLock and reruns applyBodyEncoding right away, so a new lock object can change
     * the texts added to the subject and bodies.
     */
    final void setTag(Object value)
    {
        syncLock = value;
        applyBodyEncoding();
    }

    protected void dispose(boolean disposing)
    {
        // Runs once: disposed is set first, then the collections and the cached view are disposed
        // and the bodies and encodings cleared. Afterwards the collection getters throw
        // ObjectDisposedException.
        if (disposing && !disposed)
        {
            disposed = true;
            if (alternateViews != null)
                alternateViews.dispose();
            if (attachments != null)
                attachments.dispose();
            if (alternateViewCache != null)
                alternateViewCache.dispose();
            if (linkedResources != null)
                linkedResources.dispose();
            textBody = null;
            htmlBody = null;
            preferredEncoding = null;
            bodyEncoding = null;
        }
    }

    private AmpMessage toAmpMessage()
    {
        // Builds an AmpMessage from the same headers, body strings, stored signed input,
        // encodings, flags and copied parts. Unlike deepClone, preferredEncoding is copied as is
        // and may stay null. ampHtmlBody comes from the AMP view's text when that view exists.
        AmpMessage msg = new AmpMessage();
        msg.setHeaderCollection(headerCollection);
        if (textBody != null)
        {
            msg.textBody = StringUtils.copyString(textBody);
        }
        if (htmlBody != null)
        {
            msg.htmlBody = StringUtils.copyString(htmlBody);
        }

        if (sourceStream != null)
        {
            sourceStream.setPosition(0);
            msg.sourceStream = new MemoryStream();
            StreamCopyHelper.copyStream(sourceStream, msg.sourceStream);
        }
        msg.bodyHtml = bodyHtml;
        msg.bodyEncoding = bodyEncoding;

        msg.deliveryNotificationOptions = deliveryNotificationOptions;
        msg.preserveTnef = preserveTnef;
        msg.preferredEncoding = preferredEncoding;


        if (alternateViews.size() > 0)
        {
            for (int i1 = 0; i1 < alternateViews.size(); i1++)
            {
                msg.alternateViews.addItem(alternateViews.get_Item(i1).copy());
            }
        }
        if (linkedResources.size() > 0)
        {
            for (int i1 = 0; i1 < linkedResources.size(); i1++)
            {
                msg.linkedResources.addItem(linkedResources.get_Item(i1).copy());
            }
        }
        if (attachments.size() > 0)
        {
            for (int i1 = 0; i1 < attachments.size(); i1++)
            {
                msg.attachments.addItem(attachments.get_Item(i1).copy());
            }
        }
        msg.boundaries.addRange(boundaries);

        AlternateView view = msg.getAlternateViews().getAlternateViewOfMediaType(AmpMessage.alternateViewId);
        if (view != null)
            msg.ampHtmlBody = view.getPart().getTextBody();
        return msg;
    }

    private ReadOnlyMailMessage toMhtmlMessage()
    {
        // Same copy as toAmpMessage, but into a ReadOnlyMailMessage, which applyBodyEncoding
        // leaves alone; used by wrapInSignedAttachment.
        ReadOnlyMailMessage msg = new ReadOnlyMailMessage();
        msg.setHeaderCollection(headerCollection);
        if (textBody != null)
        {
            msg.textBody = StringUtils.copyString(textBody);
        }
        if (htmlBody != null)
        {
            msg.htmlBody = StringUtils.copyString(htmlBody);
        }

        if (sourceStream != null)
        {
            sourceStream.setPosition(0);
            msg.sourceStream = new MemoryStream();
            StreamCopyHelper.copyStream(sourceStream, msg.sourceStream);
        }
        msg.bodyHtml = bodyHtml;
        msg.bodyEncoding = bodyEncoding;

        msg.deliveryNotificationOptions = deliveryNotificationOptions;
        msg.preserveTnef = preserveTnef;
        msg.preferredEncoding = preferredEncoding;


        if (alternateViews.size() > 0)
        {
            for (int i1 = 0; i1 < alternateViews.size(); i1++)
            {
                msg.alternateViews.addItem(alternateViews.get_Item(i1).copy());
            }
        }
        if (linkedResources.size() > 0)
        {
            for (int i1 = 0; i1 < linkedResources.size(); i1++)
            {
                msg.linkedResources.addItem(linkedResources.get_Item(i1).copy());
            }
        }
        if (attachments.size() > 0)
        {
            for (int i1 = 0; i1 < attachments.size(); i1++)
            {
                msg.attachments.addItem(attachments.get_Item(i1).copy());
            }
        }
        msg.boundaries.addRange(boundaries);
        return msg;
    }

    private static void inlineLinkedResources(MailMessage[] mailMsg)
    {
        String html = mailMsg[0].getHtmlBody();
        // All candidate references in the HTML are found once and reused for every resource.
        Iterable<TextMatch> htmlKeys = TextSearcher.search(html, StringDecoder.decode(new byte[]{}), 0);

        for (LinkedResource resource : mailMsg[0].linkedResources)
        {
            // A resource without an internal content link has nothing to match and is skipped.
            if (resource.getInternalContentLink() == null)
            {
                continue;
            }

            if (resource.getInternalContentLink().isCidReference())
            {
                // For CID links containing a fixed text, the first HTML reference whose inner text
                // occurs in the link's content path becomes cid. The inner text is taken with
                // start 5 and length value.length() - 6, so a 20-character match gives 14
                // characters before trimming.
                if (StringUtils.containsText(resource.getInternalContentLink().getUriString(), StringDecoder.decode(new byte[]{})))
                {
                    String cid = StringUtils.EMPTY;
                    for (TextMatch key : htmlKeys)
                    {
                        if (StringUtils.isBlank(key.getValue()))
                        {
                            continue;
                        }

                        cid = StringUtils.trimChars(StringUtils.substring(key.getValue(), 5, key.getValue().length() - 6), new char[]{});

                        if (StringUtils.indexOfWithOptions(resource.getInternalContentLink().getContentPath(), cid, (short) 4) == -1)
                        {
                            cid = StringUtils.EMPTY;
                        }
                        else
                        {
                            break;
                        }
                    }

                    String guid = StringUtils.replace(StringUtils.normalizeId(resource.getContentId()), "-", StringUtils.EMPTY);
                    resource.setContentId(StringUtils.concat(new String[]{resource.getInternalContentLink().getPathSegments()[resource.getInternalContentLink().getPathSegments().length - 1], "@", StringUtils.substring(guid, 0, 8), ".", StringUtils.substring(guid, 9, 8)}));
                    // Only a found reference is rewritten; the internal link is cleared either
                    // way, so the resource is not processed again.
                    if (!StringUtils.equalsText(cid, StringUtils.EMPTY))
                    {
                        html = mailMsg[0].replaceContentId(html, resource, cid);
                    }
                    resource.setInternalContentLink((UriSource)null);
                }
                continue;
            }

            // Other links need a content disposition whose file name equals the link's content
            // path.
            if (resource.getPart() == null || resource.getPart().getContentDisposition() == null)
            {
                continue;
            }

            if (!StringUtils.equalsText(resource.getPart().getContentDisposition().getFileName(), resource.getInternalContentLink().getContentPath()))
            {
                continue;
            }

            // Every HTML reference whose inner text occurs in the content path is rewritten, not
            // just the first one.
            for (TextMatch key : htmlKeys)
            {
                if (StringUtils.isBlank(key.getValue()))
                {
                    continue;
                }

                String cid = StringUtils.trimChars(StringUtils.substring(key.getValue(), 5, key.getValue().length() - 6), new char[]{});

                if (StringUtils.indexOfWithOptions(resource.getInternalContentLink().getContentPath(), cid, (short) 5) != -1)
                {
                    html = mailMsg[0].replaceContentId(html, resource, cid);
                }
            }
        }
        // Data embedded in the HTML becomes linked resources last; the result is then stored
        // through setHtmlBody, which also updates the HTML view.
        html = extractEmbeddedResources(html, mailMsg[0]);
        mailMsg[0].setHtmlBody(html);
    }

    private static void copyHeaders(MailAddressParser source, HeaderCollection target)
    {
        // Copies every header except the name at entry 13 of mediaTypeIndex. For flagged token
        // names each value overwrites the previous one, so only the last remains; other names keep
        // all their values in order.
        if (source == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (target == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        for (String key : source.getHeaders().getAllKeys())
        {

            switch (mediaTypeIndex.indexOf(StringUtils.normalizeKey(key)))
            {
                case 13:
                    continue;
            }

            for (Object value : source.getHeaders().getValueList(key))
            {
                if (HeaderTokenTable.isTokenFlagged(key))
                {
                    target.setSingleValue(key, value);
                }
                else
                {
                    target.appendRawValue(key, value);
                }
            }
        }
    }

    /**
     * Packs the body, attachments and linked resources into a single TNEF attachment.
     */
    private void buildWinmailAttachment() {
        // The body text is captured first because clearing the views below can run
        // onBodyTextCleared, which sets textBody and htmlBody to null; setBody restores it
        // afterwards as the only view.
        String aBody = getBody();

        // Without a TNEF document, one is created from a MapiMessage of this message. With one,
        // its attachments are refreshed from the attachments, the message-level linked resources
        // and each view's linked resources, and its views from alternateViews.
        if (getTnefData() == null) {
            MapiMessage mapiMessage = MapiMessage.fromMailMessage(this);
            setTnefData(new TnefDocument(mapiMessage));
        } else {
            List resources = new List();

            for (Attachment item : attachments) {
                resources.addItem(item);
            }

            for (LinkedResource item : linkedResources) {
                resources.addItem(item);
            }

            for (AlternateView alternateView : alternateViews) {
                for (LinkedResource item : alternateView.getLinkedResources()) {
                    resources.addItem(item);
                }
            }

            getTnefData().updateAttachments(resources);
            getTnefData().updateAlternateViews(alternateViews);
        }

        // All three collections are emptied, so besides the restored body view the TNEF attachment
        // added below is the only content.
        attachments.clear();
        alternateViews.clear();
        linkedResources.clear();
        setBody(aBody);

        MemoryStream m = new MemoryStream();
        getTnefData().writeTo(m);
        // The TNEF document's own name is used when it has one, otherwise a fixed name.
        String attName = !StringHelper.isNullOrEmpty(getTnefData().name) ? getTnefData().name : BWTChannelGroupHandler.getString(new byte[]{});
        attachments.addItem(new Attachment(m, attName, TnefDocument.MEDIA_TYPE));
    }

    /**
     * Clears all objects that were initialized during the message parsing. The method is used to free memory resources
     * and provide the ability to reload the parsed object.
     */
    private void clearState() {
        // New collection objects are created rather than cleared, so no clear or remove events
        // fire, and handlers subscribed on the old collections do not carry over.
        this.alternateViews = new AlternateViewCollection();
        this.attachments = new AttachmentCollection();
        this.linkedResources = new LinkedResourceCollection();
        this.alternateViewCache = null;
        this.textBody = null;
        this.htmlBody = null;
        this.bodyEncoding = null;
        this.bodyHtml = false;
        this.disposed = false;
        // headerCollection is left null; importStream sets it right after this call.
        this.headerCollection = null;
        this.deliveryNotificationOptions = 0;
    }

    /**
     * Adds the texts chosen by the license state to the subject, the HTML body and the plain body.
     */
    private void applyBodyEncoding() {
        // read-only messages are left unchanged
        if (CastHelper.isInstance(this, ReadOnlyMailMessage.class)) {
            return;
        }

        String addText1 = null;
        String addText2 = null;
        String addText3 = null;
        byte[][] bytesHolder = {null};
        // readVerified fills bytesHolder from the CheckedEntry held in syncLock and returns a
        // state code. Code 1 formats decoded text into the three additions; code 0 uses
        // LicenseDetails texts, but only when LicenseVerifier.checkStatus() returns 0; any other
        // code adds nothing.
        int wres = CheckedEntry.readVerified((CheckedEntry) syncLock, bytesHolder);
        byte[] rawBytes = bytesHolder[0];

        // The body is read once, before any change, and is later placed after the body addition.
        String body = getBody();

        if (wres == 1) {
            String charset = LicenseDetails.decodeText(rawBytes);

            if (charset == null) {
                charset = StringHelper.EMPTY;
            }

            addText1 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}), new Object[] { charset });

            addText2 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}), new Object[] { charset });

            // The body addition is built only when a body exists and does not already contain the
            // text, so repeated calls add it once.
            if (!(body == null || StringHelper.contains(body, charset))) {
                addText3 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}), new Object[] {
                        StringHelper.replace(charset, BWTChannelGroupHandler.getString(new byte[]{}),
                                BWTChannelGroupHandler.getString(new byte[]{})), EncodingHelper.newLine() });
            }
        } else if (wres == 0) {
            if (LicenseVerifier.checkStatus() == 0) {
                addText1 = LicenseDetails.getSubjectText();

                String encoding = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}),
                        new Object[] { LicenseDetails.getHeading(), LicenseDetails.getDetails() });
                addText2 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}),
                        new Object[] { LicenseDetails.getBodyText(), encoding });

                if (!(body == null
                        || StringHelper.contains(body, LicenseDetails.getBodyText()))) {
                    String text1 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}),
                            new Object[] { LicenseDetails.getHeading(), LicenseDetails.getDetails() });

                    addText3 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}),
                            new Object[] { StringHelper.replace(LicenseDetails.getBodyText(), BWTChannelGroupHandler.getString(new byte[]{}),
                                    BWTChannelGroupHandler.getString(new byte[]{})), EncodingHelper.newLine(), text1 });
                }
            }
        }

        // The subject addition is skipped when the subject already ends with it, and also for an
        // empty subject.
        if (addText1 != null && !StringHelper.endsWith(getSubject(), addText1)) {
            if (!StringHelper.isNullOrEmpty(getSubject())) {
                setSubject(StringHelper.concat(new String[]{getSubject(), addText1}));
            }
        }

        // The HTML addition goes just after the '>' that closes the tag found by the fixed search,
        // or 6 characters past the match when no '>' follows. Without a match it goes at the
        // start, and an empty body is replaced by a formatted wrapper around the addition.
        if (addText2 != null && this.bodyHtml && this.htmlBody != null) {
            int posForling = StringHelper.indexOf(this.htmlBody,
                    BWTChannelGroupHandler.getString(new byte[]{}),
                    (short) 5);

            if (posForling > 0 && !StringHelper.contains(this.htmlBody, addText2)) {
                int posForBody = StringHelper.indexOfFrom(this.htmlBody,
                        ">",
                        posForling,
                        (short) 5);

                if (posForBody > 0) {
                    // Going through setHtmlBody updates the HTML view and may reselect encodings.
                    this.setHtmlBody(StringHelper.insert(this.htmlBody, posForBody + 1, addText2));
                } else {
                    this.setHtmlBody(StringHelper.insert(this.htmlBody, posForling + 6, addText2));
                }
            } else if (posForling == -1 && !StringHelper.contains(this.htmlBody, addText2)) {
                this.setHtmlBody(StringHelper.insert(this.htmlBody, 0, addText2));
            } else if (this.htmlBody.length() == 0) {
                this.setHtmlBody(StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}), new Object[] { addText2 }));
            }
        }

        // The plain body becomes the addition, a line break and the old body, written through
        // setBody.
        if (addText3 != null) {
            setBody(StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}),
                    new Object[] { addText3, EncodingHelper.newLine(), body }));
        }
    }

    /**
     * Initializes MailMessage instance using a MIME entity.
     *
     * @param entity MIME entity.
     */
    private void initializeFromEntity(MultipartEntity entity) {
        // Only an entity with child parts is cached for reuse by buildMimeStructure; a single-part
        // entity is not cached.
        if (entity != null && entity.getParts().size() > 0) {
            this.cachedMime = entity;
        }

        // headerCollection is rebuilt around the entity's headers, so any previous headers object
        // is dropped.
        this.headerCollection = new MessageHeaders(entity != null ? entity.getHeaders() : new HeaderCollection());

        // traverse all child objects for this MIME tree node ...
        if (entity != null) {
            processPart(entity);

            // The entity's content type is written back to the headers unless the message is
            // signed or encrypted, in which case the header is not overwritten.
            if (entity.getContentType() != null && !this.isSigned() && !this.isEncrypted()) {
                this.headerCollection.getHeaders().setSingleValue(
                        BWTChannelGroupHandler.getString(new byte[]{}),
                        entity.getContentType());
            }
        }

        // Set fallback encoding
        if (this.preferredEncoding == null) {
            // Fallback chain when no preferred encoding was given: the subject charset, then the
            // entity's encoding, then ContentDefaults.ENCODING.
            if (this.getSubjectCharset() != null) {
                this.preferredEncoding = this.getSubjectCharset();
            } else {
                if (entity != null) {
                    this.preferredEncoding = entity.getEncoding();
                } else {
                    this.preferredEncoding = ContentDefaults.ENCODING;
                }
            }
        }

        // Re-encode the subject with the fallback encoding when no subject charset is set
        if (this.getSubjectCharset() == null && this.preferredEncoding != null) {
            // A subject without its own charset is decoded again with the chosen fallback; this
            // needs the header value to be EncodedText.
            EncodedText encodedSubject = CastHelper.tryCast(
                    headerCollection.getHeaders().getFirstValue(
                            HeaderTokenTable.getNameByIndex(30)), EncodedText.class);

            if (encodedSubject != null) {
                encodedSubject.reencode(this.preferredEncoding);
            }
        }

        // The entity's own content stream holds the preamble. It is decoded with the preferred
        // encoding, or the default when null, and CR and LF characters are trimmed.
        if (entity != null && entity.getContentStream() != null && entity.getContentStream().canRead()) {
            MemoryStream preambleStream = CastHelper.tryCast(entity.getContentStream(), MemoryStream.class);

            if (preambleStream != null && preambleStream.getLength() > 0) {
                EncodingProvider enc = this.preferredEncoding;

                if (enc == null) {
                    enc = EncodingProvider.getDefault();
                }

                String preamble = enc.getString(preambleStream.toArray());
                String string = StringHelper.trim(preamble, (char) 13, (char) 10);
                headerCollection.setPreamble(string);
            }
        }

        // The postamble becomes the epilogue in the same way.
        if (entity != null && entity.getPostamble() != null && entity.getPostamble().canRead()) {
            MemoryStream postambleStream = CastHelper.tryCast(entity.getPostamble(), MemoryStream.class);

            if (postambleStream != null && postambleStream.getLength() > 0) {
                EncodingProvider enc = this.preferredEncoding;

                if (enc == null) {
                    enc = EncodingProvider.getDefault();
                }

                String postamble = enc.getString(postambleStream.toArray());
                String string = StringHelper.trim(postamble, (char) 13, (char) 10);
                this.headerCollection.setEpilogue(string);
            }
        }
    }

    /**
     * Process multipart element
     *
     * @param part part of the document (be it multipart or entity)
     */
    private void processMultipart(MailAddressParser part) {

        // Non-multipart input is ignored; the boundary is recorded before the children are walked.
        if (part == null || CastHelper.tryCast(part, MultipartEntity.class) == null) {
            return;
        }
        // register boundary string
        registerBoundary(CastHelper.tryCast(part, MultipartEntity.class));

        List partList = ((MultipartEntity) part).getParts();

        if (partList == null || partList.size() < 1) {
            return;
        }

        for (MailAddressParser partNode : (List<MailAddressParser>) partList) {
            MimePart item = ((MimePart) partNode);
            ContentType type = item.getContentType();

            // Children without a content type get a fixed default, stored on the part so later
            // passes see the same type.
            if (type == null) {
                type = new ContentType(BWTChannelGroupHandler.getString(new byte[]{}));
                item.setContentType(type);
            }

            ContentType contentType = type;

            final String ctype = StringHelper.toLowerCase(contentType.getMediaType());

            // Entry 14 recurses through processPart and 15 goes to addMimePart. 16 and 17 collect
            // their children into a new view, which is kept only if it received content. 18
            // becomes the plain body only if none exists yet, while 19 always goes to
            // storeHtmlBody, which turns a second HTML part into an attachment.
            switch (mediaTypeIndex.indexOf(ctype)) {
                case 14:
                    MultipartEntity containerPart = (MultipartEntity) CastHelper.tryCast(item,
                            MultipartEntity.class);
                    processPart(containerPart);
                    break;
                case 15:
                    MailAddressParser attPart = item;
                    addMimePart((MimePart) attPart, true);
                    break;
                case 16:
                case 17:
                    AlternateView par = new AlternateView();
                    addViewPart(item, par);
                    if (par.getStream() != null && par.getStream().getLength() > 0) {
                        getAlternateViews().addItem(par);
                    }
                    break;
                case 18:
                    if (textBody == null) {
                        storePlainBody(item, false, null);
                    }
                    break;
                case 19:
                    storeHtmlBody(item, false, null);
                    break;
                default:
                    // Anything else is an attachment when a fixed header carries a fixed value, or
                    // when the type has a fixed prefix and a name; otherwise it becomes an
                    // alternate view.
                    if (item.getHeaders().contains(BWTChannelGroupHandler.getString(new byte[]{})) && BWTChannelGroupHandler.getString(new byte[]{}).equals(item.getHeaders().get_Item(BWTChannelGroupHandler.getString(new byte[]{})))
                            || StringHelper.startsWith(ctype, BWTChannelGroupHandler.getString(new byte[]{})) && !StringHelper
                            .isNullOrEmpty(contentType.getName())) {
                        getAttachments().addItem(new Attachment((MimeContentPart) item));
                    } else {
                        getAlternateViews().addItem(new AlternateView((MimeContentPart) item));
                    }
                    break;
            }
        }
    }

    /**
     * reads text content
     *
     * @param part the part to read
     * @param replaceLinesSeparator true to drop a trailing line break
     * @param parentView the view that receives the text, or null to add a new view
     * @return the decoded string
     */
    private String readTextContent(MimePart part, boolean replaceLinesSeparator, AlternateView parentView) {
        String bodyStr = null;
        // Only a top-level read (no parentView) checks the disposition: a part whose disposition
        // type equals a fixed value becomes an attachment, and null is returned.
        if (parentView == null) {
            ContentDisposition contentDisposition = part.getContentDisposition();
            if (contentDisposition != null &&
                    StringHelper.areEqual(contentDisposition.getDispositionType(),
                            BWTChannelGroupHandler.getString(new byte[]{}),
                            (short) 5)) {
                addAttachment2(part, replaceLinesSeparator);
                return bodyStr;
            }
        }
        boolean setEncoding = false;
        ContentType contentType = part.getContentType();

        // Charset order: a known charset named in the content type wins and at once becomes the
        // preferred encoding; otherwise the current bodyEncoding is kept. The fallbacks below run
        // only while the charset is still null.
        EncodingProvider charset = this.bodyEncoding;
        EncodingProvider[] charsetHolder = {charset};
        setEncoding = contentType != null && contentType.getCharSet() != null &&
                CodePageInfo.tryGetEncodingByName(contentType.getCharSet(), charsetHolder);
        charset = charsetHolder[0];

        if (setEncoding) {
            setPreferredEncodingInternal(charset);
        }

        if (part.getContentStream() != null && part.getContentStream().getLength() != 0) {
            if (charset == null) {
                // For one media type the charset is read from the content itself with
                // parseCharset, and a subject without its own charset is decoded again from its
                // raw bytes with that charset.
                if (contentType != null &&
                        BWTChannelGroupHandler.getString(new byte[]{}).equals(contentType.getMediaType())) {
                    byte[] allData = ((MemoryStream) part.getContentStream()).toArray();
                    EncodingProvider enc = parseCharset(EncodingProvider.getDefault().getString(allData));
                    if (enc != null) {
                        charset = enc;

                        if (getSubjectCharset() == null && !StringHelper.isNullOrEmpty(getSubject())) {
                            EncodedText encodedSubject = CastHelper.tryCast(
                                    headerCollection.getHeaders().getFirstValue(
                                            HeaderTokenTable.getNameByIndex(30)), EncodedText.class);

                            if (encodedSubject != null && encodedSubject.getData() != null &&
                                    encodedSubject.getData().length > 0) {
                                setSubject(charset.getString(encodedSubject.getData()));
                            }
                        }
                    }
                }

                // Next, a fixed message header may name the charset.
                if (charset == null && getHeaders() != null) {
                    if (getHeaders().contains(BWTChannelGroupHandler.getString(new byte[]{}))) {
                        charset = MailAddressParser.findEncodingByName(getHeaders().get_Item(BWTChannelGroupHandler.getString(new byte[]{})));
                    }
                }

                // Then byte-level detection runs over the whole content when it has more than 2
                // bytes; a RuntimeException from detection is ignored and leaves the charset null.
                if (charset == null && part != null && part.getContentStream() != null && part.getContentStream().getLength() > 2) {
                    try {
                        part.getContentStream().seek(0L, 0);
                        CodePageDetector detectionBuilder = new CodePageDetector();
                        int curCh;
                        while ((curCh = part.getContentStream().readByte()) != -1) {
                            detectionBuilder.appendChar((char) curCh);
                        }

                        final int codePage = detectionBuilder.getCodePage();

                        detectionBuilder.clear();

                        charset = EncodingUtils.fromCodePage(codePage);
                    } catch (RuntimeException ex) {
                    }
                }
                if (charset == null) {
                    charset = ContentDefaults.ENCODING;
                }
            }

            // Code page 50220 content that contains bytes with the high bit set is decoded with
            // code page 932 instead.
            if (charset.getCodePage() == 50220 && isEightBitContent(part.getContentStream())) {
                charset = EncodingUtils.fromCodePage(932);
            }

            // Rewinds because detection and the checks above moved the position.
            part.getContentStream().seek(0L, 0);
            StreamReader r = new StreamReader(part.getContentStream(), (EncodingProvider) charset);
            String bodyString = r.readToEnd();
            // One fixed sequence is replaced by another throughout the text before trimming.
            bodyString = StringHelper.replace(bodyString, BWTChannelGroupHandler.getString(new byte[]{}),
                    BWTChannelGroupHandler.getString(new byte[]{}));
            // With replaceLinesSeparator, one trailing line break is dropped: two characters when
            // the text ends with a fixed ending, otherwise a single final '\n'.
            if (replaceLinesSeparator && !StringHelper.isNullOrEmpty(bodyString)) {
                if (StringHelper.endsWith(bodyString, BWTChannelGroupHandler.getString(new byte[]{}))) {
                    bodyString = StringHelper.substring(bodyString, 0, bodyString.length() - 2);
                } else if (bodyString.charAt(bodyString.length() - 1) == '\n') {
                    bodyString = StringHelper.substring(bodyString, 0, bodyString.length() - 1);
                }
            }

            // empty bodies are not stored
            if (!StringHelper.isNullOrEmpty(bodyString)) {
                bodyStr = bodyString;
                // Empty text adds no view. At top level a new view is added, and a multipart part
                // is also stored as an attachment. With a parent view, the text goes into that
                // view and the part is stored as an attachment too.
                if (parentView == null) {
                    AlternateView view;
                    if (CastHelper.isInstance(part, MultipartEntity.class)) {
                        view = AlternateView.createAlternateViewFromString(bodyStr, contentType);
                        addAttachment2(part, replaceLinesSeparator);
                    } else {
                        view = new AlternateView((MimeContentPart) part);
                        view.setTextWithCharset(bodyStr, (Charset) null, contentType, ((MimeContentPart) part).getTransferEncoding());
                    }

                    getAlternateViews().addItem(view);
                } else {
                    parentView.setTextContent(bodyStr, contentType);
                    addAttachment2(part, replaceLinesSeparator);
                }
            }
            // The charset used becomes the preferred encoding, which also sets bodyEncoding and
            // the recipient list encodings. An empty stream skips all this and returns null.
            setPreferredEncodingInternal(charset);
            return bodyStr;
        }
        return bodyStr;
    }

    /**
     * Checks if stream contains 8bit coded data. The stream is left at position 0.
     */
    private boolean isEightBitContent(Stream stream) {
        int value;
        // Scans to the first decisive byte: a '$' followed by '@' or 'B' returns false, any byte
        // with the high bit set returns true, and the end of data returns false. The byte after
        // '$' is also tested for the high bit. Example: 0x41 0xC3 returns true at the second byte.
        while ((value = stream.readByte()) != -1) {
            if (value == '$') {
                value = stream.readByte();
                if (value == '@' || value == 'B') {
                    stream.setPosition(0L);
                    return false;
                }
            }

            if ((value & 0x80) > 0) {
                stream.setPosition(0L);
                return true;
            }
        }

        stream.setPosition(0L);
        return false;
    }

    /**
     * Parse MIME message
     *
     * @param part the part to parse
     */
    private void processPart(MimePart part) {
        // Null throws. The boundary is recorded first, so even leaf parts with a boundary
        // parameter are tracked.
        if (part == null) {
            throw new ArgumentNullException(
                    BWTChannelGroupHandler.getString(new byte[]{}));
        }

        registerBoundary(part);

        ContentType type = part.getContentType();
        // A missing content type is replaced by a fixed default built with the extra flag and
        // stored on the part.
        if (type == null) {
            type = new ContentType(BWTChannelGroupHandler.getString(new byte[]{}), true);
            part.setContentType(type);
        }

        ContentType contentType = type;

        final String ctype = StringHelper.toLowerCase(contentType.getMediaType());

        // Dispatch by position in mediaTypeIndex: 7 is an attachment, 14 walks children via
        // processMultipart, and 15 and 20 are attachments when childless with a fixed disposition,
        // else go to addMimePart. 16 goes to addRelatedPart, 18 to the plain body, 19 to the HTML
        // body and 21 to processRawContent. 22 goes to addMimePart when it has children, else
        // becomes a view, copying the transfer encoding unless it is -1.
        switch (mediaTypeIndex.indexOf(ctype)) {
            case 7:
                addAttachment2(part, true);
                break;
            case 14:
                processMultipart(part);
                break;
            case 15:
            case 20:
                if ((!(part instanceof MultipartEntity) || ((MultipartEntity) part).getParts().size() == 0) && part.getContentDisposition() != null
                        && BWTChannelGroupHandler.getString(new byte[]{}).equals(part.getContentDisposition().getDispositionType())) {
                    addAttachment2(part, true);
                    break;
                }
                MailAddressParser attPart = part;
                addMimePart((MimePart) attPart, true);
                break;
            case 16:
                addRelatedPart(part);
                break;
            case 18:
                storePlainBody(part, true, null);
                break;
            case 19:
                storeHtmlBody(part, true, null);
                break;
            case 21:
                processRawContent(part);
                break;
            case 22:
                if (part instanceof MultipartEntity && ((MultipartEntity) part).getParts().size() > 0) {
                    addMimePart(part, true);
                    break;
                }
                // process other types as normal part
                AlternateView view = new AlternateView(part.getContentStream(), contentType);
                if (((MimeContentPart) part).getTransferEncoding() != -1) {
                    view.setTransferEncoding(((MimeContentPart) part).getTransferEncoding());
                }

                getAlternateViews().addItem(view);
                break;
            default:
                // Unknown types: one prefix goes to addMimePart, another to the plain body, and
                // the rest become attachments.
                if (StringHelper.startsWith(ctype,
                        BWTChannelGroupHandler.getString(new byte[]{}))) {
                    addMimePart(part, true);
                    break;
                }

                if (StringHelper.startsWith(ctype,
                        BWTChannelGroupHandler.getString(new byte[]{}))) {
                    storePlainBody(part, true, null);
                } else {
                    addAttachment2(part, true);
                }
                break;
        }

        // After every part, while no plain body has been found, calendar views are searched for
        // one; this runs again on each recursive call.
        if (this.textBody == null) {
            collectTextBodies();
        }
    }

    /**
     * Try to get text body from calendar parts those do not have plain text mime types.
     */
    private void collectTextBodies() {
        // Only views of one fixed media type are read, each rewound before parsing. Data that does
        // not parse is decoded as text, which adds a view. Parsed data sets textBody from the
        // component's body value when that is non-empty, and a later view overwrites an earlier
        // one.
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null &&
                    BWTChannelGroupHandler.getString(new byte[]{})
                            .equals(view.getContentType().getMediaType())) {
                view.rewind();
                VCalendar vcal = VCalendar.parse(view.getPart().getContentStream());
                if (vcal == null) {
                    this.readTextContent(view.getPart(), false, null);
                } else {
                    PropertyHolder desc = (PropertyHolder) vcal.getComponent(PropertyHolder.componentName);
                    if (desc != null && desc.getBody() != null && !StringHelper.isNullOrEmpty(desc.getBody().getValue())) {
                        this.textBody = desc.getBody().getValue();
                    }
                }
            }
        }
    }

    /**
     * Store HTML body
     *
     * @param part the part holding the HTML text
     * @param replaceLinesSeparator true to drop a trailing line break
     */
    private void storeHtmlBody(MimePart part, boolean replaceLinesSeparator, AlternateView outCore) {
        if (part == null) {
            return;
        }

        // The first non-empty HTML part is kept and sets bodyHtml; once one is stored, every later
        // HTML part becomes an attachment. An empty first part leaves htmlBody null, so the next
        // one can still take its place.
        if (htmlBody == null) {
            String tmp = readTextContent(part, replaceLinesSeparator, outCore);

            if (!StringHelper.isNullOrEmpty(tmp)) {
                htmlBody = tmp;
                bodyHtml = true;
            }
        } else {
            // another html body
            addAttachment2(part, replaceLinesSeparator);
        }
    }

    /**
     * store plain text body
     *
     * @param part the part holding the plain text
     * @param replaceLinesSeparator true to drop a trailing line break
     */
    private void storePlainBody(MimePart part, boolean replaceLinesSeparator, AlternateView outCore) {
        if (part == null) {
            return;
        }

        // The first plain part becomes textBody unless it holds calendar data, which is read (so
        // it still yields a view) but leaves textBody null. Once textBody is set, later plain
        // parts become attachments.
        if (textBody == null) {
            if (VCalendar.isValid(part.getContentStream())) {
                // calendar data is read but not kept as the text body
                this.readTextContent(part, replaceLinesSeparator, outCore);
            } else {
                textBody = readTextContent(part, replaceLinesSeparator, outCore);
            }
        } else {
            addAttachment2(part, replaceLinesSeparator);
        }
    }

    /**
     * Post-mime binary content processing.
     * @param part part to be analyzed
     */
    private void processRawContent(MimePart part) {
        if (part == null) {
            throw new ArgumentNullException(
                    BWTChannelGroupHandler.getString(new byte[]{}));
        }

        // Empty content is ignored, and so is content made of exactly the two bytes CR LF.
        if (part.getContentStream() == null || part.getContentStream().getLength() == 0) {
            return;
        }

        if (part.getContentStream().getLength() == 2 && part.getContentStream().readByte() == 13 &&
                part.getContentStream().readByte() == 10) {
            // a lone line break carries no content
            return;
        }

        // The content is parsed for embedded parts. If any are found, a fixed header is set and
        // they are processed as a multipart carrying this part's headers.
        part.getContentStream().seek(0L, 0);
        List parts = ContentDefaults.parseParts(part.getContentStream(), null);
        if (parts != null && parts.size() > 0) {
            part.getHeaders().set_Item(
                    BWTChannelGroupHandler.getString(new byte[]{}),
                    BWTChannelGroupHandler.getString(new byte[]{}));

            processPart(new MultipartEntity(part.getHeaders(), parts));
            return;
        }


        part.getContentStream().seek(0L, 0);

        // TNEF content is expanded only when isWritable is false, that is, the flags header has
        // bit 0 clear; an empty TNEF document adds nothing. Anything else, including TNEF in
        // writable messages, becomes an attachment.
        if (TnefDocument.isMatchingMediaType(part) && !isWritable()) {
            BinaryReader r = new BinaryReader(part.getContentStream());
            TnefDocument res = null;
            try {
                // The whole base stream is read into memory before TnefDocument parses it; the
                // reader is disposed in finally.
                byte[] rawbytes = new byte[(int) r.getBaseStream().getLength()];
                r.read(rawbytes, 0, rawbytes.length);
                res = new TnefDocument(new MemoryStream(rawbytes));

                if (res.isEmpty()) {
                    return;
                }

                loadFromMapi(res);
                tnefDocument = res;
            } finally {
                if (r != null) {
                    r.dispose();
                }
            }
        } else {
            addAttachment2(part, true);
        }
    }

    /**
     * Registers boundary string for multipart part
     * @param part part to process
     */
    private void registerBoundary(MailAddressParser part) {
        // Each distinct boundary is kept once, in first-seen order.
        if (part.getContentType() != null && !StringHelper.isNullOrEmpty(part.getContentType().getBoundary())) {
            if (!boundaries.containsItem(part.getContentType().getBoundary())) {
                boundaries.addItem(part.getContentType().getBoundary());
            }
        }
    }
    private static final String secondaryText = zblv.a(new byte[]{});

    private void addMultipartParts(List<MimePart> p)
    {
        if (p == null)
            return;
        if (p.size() == 0)
            return;

        MimePart mp = p.get_Item(0);
        if (mp == null)
            return;
        if (com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class) == null)
            return;

        this.registerBoundary((MimePart) com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class));

        List<MimePart> children = (List) ((MimeMultipart) mp).getParts();
        if ((children == null) || (children.size() < 1))
            return;

        for (MimePart mp2 : children)
        {
            this.addPartByType(mp2);
        }

        for (int i = 1; i < p.size(); i++)
        {
            mp = p.get_Item(i);
            this.addPartByType(mp);
        }

        return;
    }

    private void addPartByType(MimePart mp2)
    {
        ContentType cType2 = mp2.getContentType();

        if (cType2 == null) //default
        {
            cType2 = new ContentType(zblv.a(new byte[]{}));
            mp2.setContentType(cType2);
        }

        String mediaType = StringUtils.toLower(cType2.getMediaType());
        switch (mediaTypeIndex.getIndex(mediaType))
        {
            case 18:
                this.storePlainBody(com.aspose.email.internal.reflect.CastHelper.asType(mp2, MimeContentPart.class), false, null);
                break;

            case 19:
                this.storeHtmlBody(com.aspose.email.internal.reflect.CastHelper.asType(mp2, MimeContentPart.class), false, null);
                break;

            default:
                if(com.aspose.email.internal.reflect.CastHelper.isType(mp2, MimeMultipart.class))
                {
                    List<MimePart> nested = (List) ((MimeMultipart) mp2).getParts();
                    for (MimePart mp3 : nested)
                    {
                        this.addPartByType(mp3);
                    }
                }
                else
                {
                    this.addAttachment2((MimeContentPart) com.aspose.email.internal.reflect.CastHelper.asType(mp2, MimeContentPart.class), false);
                }
                break;
        }
    }

    private void addMimePart(MimePart mp, boolean rawSource)
    {
        if (mp == null)
            return;
        if (com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class) == null)
            return;

        this.registerBoundary((MimePart) com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class));

        List<MimePart> children = (List) ((MimeMultipart) mp).getParts();
        if ((children == null) || (children.size() < 1))
            return;

        if (children.size() == 2 && children.get_Item(0).getContentType() == null && children.get_Item(1).getContentType() != null && zblv.a(new byte[]{}).equals(children.get_Item(1).getContentType().getMediaType()))
        {
            children.get_Item(0).setContentType(new ContentType(zblv.a(new byte[]{})));
            MimeContentPart tmpt = com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeContentPart.class);
            if (tmpt != null)
            {
                tmpt.setTransferEncoding(3);
            }

            this.storePlainBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeContentPart.class), false, null);
        }
        else
        {
            ContentType cType = children.get_Item(0).getContentType();

            if (cType == null)
            {
                //IF no contentType keep consistency, generate something
                cType = new ContentType(zblv.a(new byte[]{}));
                children.get_Item(0).setContentType(cType);
            }

            String mediaType = StringUtils.toLower(cType.getMediaType());
            switch (mediaTypeIndex.getIndex(mediaType))
            {
                case 18:
                    this.storePlainBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeContentPart.class), false, null);
                    break;

                case 15:
                case 8:
                    this.addMimePart(children.get_Item(0), false);
                    break;

                case 19:
                    this.storeHtmlBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeContentPart.class), false, null);
                    break;

                case 16:
                    this.addRelatedPart(children.get_Item(0));
                    break;

                case 24:
                {
                    List<MimePart> nested = (List) ((MimeMultipart) children.get_Item(0)).getParts();
                    if ((nested != null) && (nested.size() >= 1))
                    {
                        for (MimePart mp2 : nested)
                        {
                            MimeContentPart tm = (MimeContentPart) mp2;
                            if (!zblv.a(new byte[]{}).equals(tm.getContentType().getMediaType()))
                                this.addAttachment2(tm, false);
                        }
                    }
                }
                break;

                case 23:
                    this.addMultipartParts(children);
                    return;

                case 14:
                    this.processMultipart(children.get_Item(0));
                    break;

                default:
                    if (StringUtils.startsWith(mediaType, zblv.a(new byte[]{})))
                    {
                        this.storePlainBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeContentPart.class), false, null);
                    }
                    else
                    {
                        this.addAttachment2((MimeContentPart) com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeContentPart.class), rawSource);
                    }
                    break;
            }
        }

        for (int i = 1; i < children.size(); i++)
        {
            ContentType contType2 = children.get_Item(i).getContentType();

            if (contType2 == null)
            {
                //IF no contentType keep consistency, generate something
                contType2 = new ContentType(zblv.a(new byte[]{}));
                children.get_Item(i).setContentType(contType2);
            }

            String mediaType2 = StringUtils.toLower(contType2.getMediaType());

            switch (mediaTypeIndex.getIndex(mediaType2))
            {
                case 15:
                    this.addMimePart(children.get_Item(i), false);
                    break;

                case 16:
                    this.addRelatedPart(children.get_Item(i));
                    break;

                case 18:
                {
                    if (children.get_Item(i).getHeaders().contains(zblv.a(new byte[]{}))
                            && zblv.a(new byte[]{}).equals(children.get_Item(i).getHeaders().get_Item(zblv.a(new byte[]{})))
                            || !StringUtils.isNullOrEmpty(children.get_Item(i).getContentType().getName()))
                    {
                        this.getAttachments().addItem(new Attachment(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(i), MimeContentPart.class)));
                    }
                    else
                    {
                        this.storePlainBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(i), MimeContentPart.class), false, null);
                    }
                }
                break;

                case 19:
                    this.storeHtmlBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(i), MimeContentPart.class), false, null);
                    break;

                case 20:
                case 24:
                {
                    List<MimePart> nested;
                    if (com.aspose.email.internal.reflect.CastHelper.isType(children.get_Item(i), MimeMultipart.class))
                    {
                        nested = (List) ((MimeMultipart) children.get_Item(i)).getParts();
                    }
                    else
                    {
                        nested = new List<MimePart>();
                        nested.addItem(children.get_Item(i));
                    }

                    if ((nested != null) && (nested.size() >= 1))
                    {
                        for (MimePart mp2 : nested)
                        {
                            MimeContentPart tm = (MimeContentPart) mp2;

                            if(children.get_Item(i).getHeaders().contains(zblv.a(new byte[]{})))
                            {
                                String cdVal = children.get_Item(i).getHeaders().get(zblv.a(new byte[]{}));
                                if(zblv.a(new byte[]{}).equals(cdVal))
                                {
                                    if(zblv.a(new byte[]{}).equals(tm.getContentType().getMediaType()))
                                    {
                                        tm.setContentDisposition(new ContentDisposition(zblv.a(new byte[]{})));
                                    }
                                }
                            }

                            if (!zblv.a(new byte[]{}).equals(tm.getContentType().getMediaType()))
                            {
                                this.addAttachment2(tm, false);
                            }
                        }
                    }
                }
                break;

                case 14:
                    this.processMultipart((MimePart) (MimeMultipart) children.get_Item(i));
                    break;

                default:
                {
                    MimeContentPart tm = com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(i), MimeContentPart.class);
                    if (tm != null)
                    {
                        boolean isEmbedded = isEmbeddedResource(tm);
                        boolean isAttach = !isEmbedded;

                        if (isAttach && (tm.getFirstHeaderValue() == null || tm.getContentDisposition() == null || !tm.getContentDisposition().getInline() || !isEmbedded))
                        {
                            this.addAttachment2((MimeContentPart) com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(i), MimeContentPart.class), false);
                        }
                        else
                        {
                            this.getLinkedResources().addItem(new LinkedResource(tm));
                        }
                    }
                }
                break;
            }

        }
    }

    private void addViewPart(MimePart mp, AlternateView currentView)
    {
        if (mp == null)
            return;
        if (com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class) == null)
            return;

        this.registerBoundary((MimePart) com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class));

        List<MimePart> children = (List) ((MimeMultipart) mp).getParts();
        if ((children == null) || (children.size() < 1))
            return;

        for (MimePart mp2 : children)
        {
            MimeContentPart cont = (MimeContentPart) mp2;
            ContentType cType = cont.getContentType();

            if (cType == null)
            {
                //IF no contentType keep consistency, generate something
                cType = new ContentType(zblv.a(new byte[]{}));
                cont.setContentType(cType);
            }

            String mediaType = StringUtils.toLower(cType.getMediaType());
            switch (mediaTypeIndex.getIndex(mediaType))
            {
                case 18:
                    this.storePlainBody(cont, false, currentView);
                    break;

                case 15:
                    this.addMimePart(mp2, false);
                    break;

                case 19:
                    this.storeHtmlBody(cont, false, currentView);
                    break;

                case 14:
                    this.processMultipart(mp2);
                    break;

                default:
                {
                    if (StringUtils.areEqual(cType.getMediaType(), zblv.a(new byte[]{}), (short) 5) &&
                        StringUtils.startsWith(cType.getName(), zblv.a(new byte[]{}), (short) 5))
                    {
                        this.addAttachment2(cont, false);
                    }
                    else
                    {
                        if (currentView.getStream() != null && currentView.getStream().getLength() > 0)
                        {
                            currentView.getLinkedResources().addItem(new LinkedResource(cont));
                        }
                        else
                        {
                            this.getLinkedResources().addItem(new LinkedResource(cont));
                        }
                    }
                }
                break;
            }

        }

    }

    private void removeMatchingAlternateView()
    {
        AlternateView match = null;
        for (AlternateView view : this.getAlternateViews())
        {
            if (view != null)
            {
                if (StringUtils.compare(view.getContentType().getMediaType(), zblv.a(new byte[]{}), (short) 5) == 0)
                {
                    match = view;
                    break;
                }
            }
        }

        if (match != null)
            this.getAlternateViews().removeItem(match);
    }

    private void addRelatedPart(MimePart mp)
    {
        if (mp == null)
            return;
        if (com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class) == null)
            return;

        this.registerBoundary((MimePart) com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class));

        List<MimePart> children = (List) ((MimeMultipart) mp).getParts();
        if ((children == null) || (children.size() < 1))
            return;

        for (MimePart mp2 : children)
        {
            MimeContentPart cont = (MimeContentPart) mp2;
            ContentType cType = cont.getContentType();

            if (cType == null)
            {
                //IF no contentType keep consistency, generate something
                cType = new ContentType(zblv.a(new byte[]{}));
                cont.setContentType(cType);
            }

            Object hm = cont.getHeaders().getFirstValue(zblv.a(new byte[]{}));
            ContentDisposition ncd = com.aspose.email.internal.reflect.CastHelper.asType(hm, ContentDisposition.class);

            String mediaType = StringUtils.toLower(cType.getMediaType());
            switch (mediaTypeIndex.getIndex(mediaType))
            {
                case 15:
                    this.addMimePart(mp2, false);
                    break;

                case 18:
                    if (ncd != null && ncd.getFileName() != null && StringUtils.areEqual(ncd.getFileName(), zblv.a(new byte[]{})))
                    {
                        this.addAttachment2(cont, false);
                    }
                    else if (!StringUtils.isNullOrEmpty(cType.getName()) && StringUtils.endsWith(cType.getName(), zblv.a(new byte[]{})))
                    {
                        this.addAttachment2(cont, false);
                    }
                    else
                    {
                        this.storePlainBody(cont, false, null);
                    }
                    break;

                case 19:
                    this.storeHtmlBody(cont, false, null);
                    break;

                case 16:
                    this.addRelatedPart(mp2);
                    break;

                case 14:
                    this.processMultipart(mp2);
                    break;

                default:
                {
                    if (this.isEmbeddedResource(cont))
                    {
                        this.getLinkedResources().addItem(new LinkedResource(cont));
                    }
                    else if (ncd == null && StringUtils.startsWith(mediaType, zblv.a(new byte[]{})) || ncd == null && StringUtils.startsWith(mediaType, zblv.a(new byte[]{})) || StringUtils.areEqual(mediaType, zblv.a(new byte[]{})) || ncd != null && !StringUtils.isNullOrEmpty(ncd.getFileName()) && StringUtils.startsWith(ncd.getFileName(), zblv.a(new byte[]{}), (short) 5) || ncd != null && StringUtils.areEqual(ncd.getDispositionType(), zblv.a(new byte[]{}), (short) 5))
                    {
                        this.addAttachment2(cont, false);
                    }
                    else
                    {
                        this.getLinkedResources().addItem(new LinkedResource(cont));
                    }
                }
                break;
            }

        }

    }

    private boolean isEmbeddedResource(MimeContentPart attachment)
    {
        if (StringUtils.isNullOrEmpty(htmlBody) || attachment.getContentType() == null || attachment.getContentType().getMediaType().equals(zblv.a(new byte[]{})))
        {
            return false;
        }
        if (StringUtils.isNullOrEmpty(attachment.getFirstHeaderValue()))
        {
            if (!StringUtils.isNullOrEmpty(attachment.getSecondHeaderValue()))
            {
                // look for the part's value among the matches found in the HTML body
                for (com.aspose.email.internal.regex.RegexMatch match : com.aspose.email.internal.regex.TextSearcher.matches(htmlBody, zblv.a(new byte[]{}), 0))
                {
                    if (!StringUtils.isNullOrEmpty(match.getValue()))
                    {
                        String matchedValue = StringUtils.trimStart(StringUtils.substring(match.getValue(), 5, match.getValue().length() - 6), new char[]{});
                        if (StringUtils.indexOf(attachment.getSecondHeaderValue(), matchedValue, (short) 4) != -1)
                            return true;
                    }
                }

            }
            return false;
        }
        else
        {
            String resourceHeader = StringUtils.trimStart(attachment.getFirstHeaderValue(), new char[]{});
            resourceHeader = StringUtils.trimEnd(resourceHeader, new char[]{});
            resourceHeader = StringUtils.format(zblv.a(new byte[]{}), new Object[] { resourceHeader });

            // the resource is embedded when the HTML body refers to it
            if (StringUtils.contains(htmlBody, resourceHeader))
            {
                return true;
            }
            return false;
        }
    }

    private void addAttachment2(MimePart zpart, boolean rawsource)
    {
        if (zpart == null)
            return;

        this.registerBoundary((MimePart) zpart);
        Attachment att;

        if (rawsource)
        {
            att = new Attachment(zpart.getContentStream(), zpart.getContentType().copy());
            if (zpart.getContentDisposition() != null)
            {
                att.getPart().setContentDisposition(zpart.getContentDisposition().copy());
            }
        }
        else
        {
            att = new Attachment((MimeContentPart) zpart);
        }

        if (rawsource)
        {
            String headerValue = zpart.getHeaders().get_Item(HeaderTokenTable.getNameByIndex(7));
            if (StringUtils.isNullOrEmpty(att.getName()))
            {
                //Sometimes attachment name will be blank.
                //And ContentDisposition will contain file name.
                ContentDisposition cd = zpart.getContentDisposition();
                if (cd != null && StringUtils.isNullOrEmpty(cd.getFileName()) == false)
                    att.setName(cd.getFileName());
            }

            if (!StringUtils.isNullOrEmpty(headerValue))
            {
                // keep the header on the attachment
                att.getPart().getHeaders().set_Item(HeaderTokenTable.getNameByIndex(7), headerValue);
            }
        }

        if (StringUtils.isNullOrEmpty(att.getName()) && !isInlineAttachment(zpart))
        {
            if (zpart.getContentType() != null && (zblv.a(new byte[]{}).equals(zpart.getContentType().getMediaType())))
            {
                //try to take the name from a header of the embedded content
                if (zpart.getContentStream() != null && zpart.getContentStream().getLength() > 0)
                {
                    zpart.getContentStream().seek(0L, 0);
                    EncodedText header = null;
                    try 
                    {
                        ContentDefaults defaults = new ContentDefaults(zpart.getContentStream());
                        HeaderCollection headers = defaults.readHeaders();
                        zpart.getContentStream().seek(0L, 0);
                        header = com.aspose.email.internal.reflect.CastHelper.asType(headers.getFirstValue(HeaderTokenTable.getNameByIndex(30)), EncodedText.class);
                    } 
                    catch (RuntimeException ex) 
                    { 
                    }
                    if (header != null && !StringUtils.isNullOrEmpty(header.getText()))
                    {
                        att.setRawName(StringUtils.replace(StringUtils.replace(header.getText(), "\r", StringUtils.EMPTY), "\n", StringUtils.EMPTY));
                    }
                }
            }
            else
            {
                String fileName = decodeFileName(zpart.getContentDisposition());
                if (!StringUtils.isNullOrEmpty(fileName))
                {
                    att.setName(fileName);
                }
                else
                {
                    //set file name
                    if (zpart != null && zpart.getContentType() != null)
                    {
                        int number = getAttachments().size() + 1;
                        String aname = att.buildNumberedName(number);
                        att.setName(aname);
                    }
                    else
                    {
                        att.setName(null);
                    }
                }
            }
        }

        if (!TnefDocument.isMatchingMediaType(zpart) || this.getPreserveTnef() || zpart.getContentStream() == null || zpart.getContentStream().getLength() <= 0)
        {
            this.getAttachments().addItem(att);
        }
        else
        {
            try
            {
                TnefDocument tnef = new TnefDocument(att);
                this.loadFromMapi(tnef);
                tnefDocument = tnef;
            }
            catch (AsposeException e)
            {
                if (e.report(zblv.a(new byte[]{}), zblv.a(new byte[]{})))
                {
                    this.getAttachments().addItem(att);
                }
                else
                {
                    throw e;
                }
            }
        }
    }

    private boolean isInlineAttachment(MimePart attachment)
    {
        ContentDisposition cdInfo = attachment.getContentDisposition();
        return cdInfo != null
            && StringUtils.areEqual(DispositionTypeNames.INLINE, cdInfo.getDispositionType())
            && !StringUtils.isNullOrEmpty(attachment.getFirstHeaderValue());
    }

    private String decodeFileName(ContentDisposition cd)
    {
        String result = null;
        if (cd != null && cd.getParameters().containsKey(zblv.a(new byte[]{})))
        {
            String fileName = cd.getParameters().get_Item(zblv.a(new byte[]{}));
            String[] parts = StringUtils.split(fileName, '\'');
            EncodingProvider encoding = null;
            try
            {
                encoding = EncodingUtils.fromName(parts[0]);
            }
            catch (RuntimeException ex)
            {
                encoding = this.resolvePreferredEncoding();
            }
            String value = parts[parts.length - 1];
            result = UrlCodec.decode(value, encoding);
        }
        return result;
    }



    private void loadFromMapi(TnefDocument document)
    {
        if (document == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String className = document.getDisplayName();
        MapiMessage storage = document.toMapiMessage();

        if (StringDecoder.decode(new byte[]{}).equals(className) || StringDecoder.decode(new byte[]{}).equals(className))
        {
            MailMessage message3 = ContentHandlerRegistry.getInstance().findHandler(storage.getMessageClass()).convert(storage);

            HeaderCollection headerCollection = getHeaders();

            MemoryStream stream2 = new MemoryStream();
            try
            {
                message3.saveEml(stream2);

                importStream(stream2);
            }
            finally
            {
                if (stream2 != null) stream2.dispose();
            }

            this.headerCollection.setHeaders(headerCollection);

            getLinkedResources().clear();
            getAttachments().clear();
            document.fillAttachments(getAttachments(), preserveEmbeddedMessageFormat);
        }
        else if (StringDecoder.decode(new byte[]{}).equals(className))
        {
            MailMessage message2 = ContentHandlerRegistry.getInstance().findHandler(storage.getMessageClass()).convert(storage);
            HeaderCollection headerCollection = getHeaders();

            MemoryStream stream = new MemoryStream();
            try
            {
                message2.saveEml(stream);

                importStream(stream);
            }
            finally
            {
                if (stream != null) stream.dispose();
            }

            ContentType contentType = com.aspose.email.internal.reflect.CastHelper.tryCast(this.headerCollection.getHeaders().getFirstValue(HeaderTokenTable.getNameByIndex(8)), ContentType.class);
            headerCollection.setSingleValue(HeaderTokenTable.getNameByIndex(8), contentType);

            this.headerCollection.setHeaders(headerCollection);
        }
        else
        {
            byte[] rtfBytes = document.getRtfBody();
            document.fillAttachments(getAttachments(), preserveEmbeddedMessageFormat);

            if (rtfBytes != null && storage.getBodyType() == 2)
            {
                AlternateView item = new AlternateView(new MemoryStream(rtfBytes), StringDecoder.decode(new byte[]{}));
                getAlternateViews().addItem(item);
            }

            int[] tempVar = {0};

            byte[] displayBody = document.getBodyContent(tempVar);

            int codepage = tempVar[0];

            EncodingProvider encoding = EncodingProvider.getDefault();
            if (codepage != 0)
            {
                try
                {
                    encoding = EncodingUtils.fromCodePage(codepage);
                }
                catch (RuntimeException e)
                {
                    encoding = EncodingProvider.getDefault();
                }
            }

            if (displayBody == null && rtfBytes != null)
            {
                displayBody = encoding.getBytes(TextCodec.decodeStream(new MemoryStream(rtfBytes), encoding));
            }

            if (displayBody != null)
            {
                htmlBody = encoding.getString(displayBody);
                if (!StringUtils.isNullOrEmpty(htmlBody))
                {
                    List<LinkedResource> listLinkedResources = new List<LinkedResource>();

                    if (getAttachments().size() > 0)
                    {
                        Attachment[] attachments = new Attachment[getAttachments().size()];
                        getAttachments().copyToTArray(attachments, 0);

                        for (Attachment attachment2 : attachments)
                        {
                            boolean flag = false;

                            String value = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment2.getName()});

                            if (htmlBody.contains(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment2.getContentId()})))
                            {
                              flag = true;
                            }
                            else
                            {
                                if (StringUtils.contains(htmlBody, value))
                                {
                                    flag = true;
                                    htmlBody = htmlBody.replace(value, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment2.getContentId()}));
                                }
                            }

                            if (flag)
                            {
                                LinkedResource item = new LinkedResource(new MemoryStream(((MemoryStream)attachment2.getStream()).toArray()));
                                item.setContentId(attachment2.getContentId());
                                item.setContentType(attachment2.getContentType());
                                item.cachedIndex = attachment2.cachedIndex;
                                listLinkedResources.addItem(item);

                                getAttachments().removeItem(attachment2);
                            }

                            if (StringUtils.contains(htmlBody, StringDecoder.decode(new byte[]{})))
                            {
                                htmlBody = ContentUtils.replaceFirstOccurrence(htmlBody, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + attachment2.getContentId());
                                byte[] attachmentData = ((MemoryStream) attachment2.getStream()).toArray();
                                if (ContentUtils.detectBlobType(attachmentData) != -1)
                                {
                                    LinkedResource resource2 = new LinkedResource(new MemoryStream(attachmentData));
                                    resource2.setContentId(attachment2.getContentId());
                                    resource2.setContentType(attachment2.getContentType());
                                    resource2.cachedIndex = attachment2.cachedIndex;
                                    listLinkedResources.addItem(resource2);

                                    getAttachments().removeItem(attachment2);
                                }
                            }
                        }
                    }

                    ContentType contentType = new ContentType(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{EncodingUtils.getWebName(encoding)}));
                    AlternateView view2 = AlternateView.createAlternateViewFromString(htmlBody, contentType);
                    for (LinkedResource resource : listLinkedResources)
                    {
                        view2.getLinkedResources().addItem(resource);
                    }

                    getAlternateViews().addItem(view2);
                }
            }
        }
    }

    private String replaceContentId(String html, LinkedResource linkedResource, String prevString)
    {
        if (linkedResource.getInternalContentLink() != null)
        {
            if (linkedResource.getInternalContentLink().isAbsolute())
            {
                if (StringUtils.areEqual(linkedResource.getInternalContentLink().getValue(), StringDecoder.decode(new byte[]{})) && !StringUtils.isNullOrEmpty(html))
                {
                    html = StringUtils.replace(html, prevString, StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), linkedResource.getContentId()}));
                }
            }
            else if (!StringUtils.isNullOrEmpty(html))
            {
                if (!StringUtils.contains(html, StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), prevString})))
                {
                    linkedResource.setContentId(prevString);
                    html = StringUtils.replace(html, prevString, StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), linkedResource.getContentId()}));
                }
            }
        }
        return html;
    }

    private void addBoundary(MimePart part, List<String> boundaries)
    {
        if ((part != null) && (part.getContentType() != null) && (part.getContentType().getBoundary() != null) && (!boundaries.containsItem(part.getContentType().getBoundary())))
        {
            boundaries.insertItem(0, part.getContentType().getBoundary());
        }
    }

    private boolean hasMediaType(String mediaType)
    {
        ContentType header = (ContentType) this.headerCollection.getHeaders().getFirstValue(StringDecoder.decode(new byte[]{}));
        if ((header != null) && (header.getMediaType() != null) && (StringUtils.indexOf(header.getMediaType(), mediaType, (short) 5) >= 0))
        {
            return true;
        }
        return false;
    }

    private String getBoundary2()
    {
        ContentType header = (ContentType) this.headerCollection.getHeaders().getFirstValue(StringDecoder.decode(new byte[]{}));
        if ((header != null) && header.getParameters().containsKey(StringDecoder.decode(new byte[]{})))
        {
            return header.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        }
        return null;
    }

    private static boolean containsMultipart(MimePart part)
    {
        if ((part != null) && (part.getContentType() != null) && TnefDocument.MEDIA_TYPE.equals(part.getContentType().getMediaType()))
        {
            return true;
        }

        MultipartEntity multiPart = com.aspose.email.internal.reflect.CastHelper.tryCast(part, MultipartEntity.class);
        if (multiPart != null)
        {
            for (MailAddressParser child : multiPart.getParts())
            {
                if (containsMultipart((MimePart)child))
                {
                    return true;
                }
            }
        }
        return false;
    }

    List<String> buildMimeStructure() {
        // the cached structure is reused when it still describes the message
        if (!headersLocked && !isSigned() && !isEncrypted() && cachedMime != null && cachedMime.getParts().size() > 0
                && !containsMultipart(cachedMime)) {
            cachedMime.getCachedData().clear();
            headerCollection.setBody(cachedMime);
            return this.boundaries;
        }
        List<String> list = new List<>();
        if (getAttachments().size() == 0 && getHeaders()
                .contains(StringDecoder.decode(new byte[]{}))) {
            ContentDisposition disposition = new ContentDisposition(getHeaders()
                    .get_Item(StringDecoder.decode(new byte[]{})));
            if (StringDecoder.decode(new byte[]{}).equals(disposition.getDispositionType())) {
                getHeaders()
                        .remove(StringDecoder.decode(new byte[]{}));
                getHeaders().remove(StringDecoder.decode(new byte[]{}));
            }
        }
        if (alternateViewCache != null) {
            alternateViewCache.dispose();
            alternateViewCache = null;
        }
        ContentType type = CastHelper.castAs(headerCollection.getHeaders()
                .getFirstValue(StringDecoder.decode(new byte[]{})), ContentType.class);
        MimeMultipart.registerBoundaries(new ListWrapper<String>(this.boundaries));
        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            if (textBody != null && !isBodyHtml()) {
                alternateViewCache = AlternateView.createFromStringWithEncoding(textBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (htmlBody != null) {
                alternateViewCache = AlternateView.createFromStringWithEncoding(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
            }
            if (linkedResources.size() > 0) {
                if (alternateViewCache == null) {
                    MimeMultipart multipart = new MimeMultipart(0);
                    addBoundary(multipart, list);
                    for (LinkedResource resource : linkedResources) {
                        if (resource != null) {
                            resource.rewind();
                            multipart.getParts().addItem(resource.getPart());
                        }
                    }
                    headerCollection.setBody(multipart);
                } else {
                    MimeMultipart multipart = new MimeMultipart(3);
                    addBoundary(multipart, list);
                    multipart.getParts().addItem(alternateViewCache.getPart());
                    for (LinkedResource resource : linkedResources) {
                        resource.rewind();
                        multipart.getParts().addItem(resource.getPart());
                    }
                    headerCollection.setBody(multipart);
                }
            } else if (alternateViewCache != null) {
                headerCollection.setBody(alternateViewCache.getPart());
            } else if (type == null) {
                headerCollection.getHeaders().setSingleValue(HeaderTokenTable.getNameByIndex(8), new ContentType(StringDecoder.decode(new byte[]{})));
            }
        } else if (getAlternateViews().size() == 0 && getAttachments().size() > 0) {
            String s = headerCollection.getHeaders()
                    .get_Item(StringDecoder.decode(new byte[]{}));
            if (type != null && s != null && (StringUtils.indexOf(type.getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 4) != -1 || StringUtils.indexOf(type.getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 4) != -1)
                    && StringUtils.indexOf(s, StringDecoder.decode(new byte[]{}), (short) 4) != -1) {
                for (Attachment attachment : getAttachments()) {
                    if (attachment != null && (StringDecoder.decode(new byte[]{})
                            .equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{})
                            .equals(attachment.getContentType().getMediaType()))) {
                        headerCollection.setBody(attachment.getPart());
                        return list;
                    }
                }
            }
            MimeMultipart mixed = new MimeMultipart(0);
            addBoundary(mixed, list);
            if (textBody != null && !isBodyHtml()) {
                alternateViewCache = AlternateView.createFromStringWithEncoding(textBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (htmlBody != null) {
                alternateViewCache = AlternateView.createFromStringWithEncoding(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
            } else {
                alternateViewCache = AlternateView.createAlternateViewFromString(StringUtils.EMPTY);
            }
            if (linkedResources.size() > 0) {
                MimeMultipart related = new MimeMultipart(3);
                related.getParts().addItem(alternateViewCache.getPart());
                addBoundary(related, list);
                for (LinkedResource resource : linkedResources) {
                    resource.rewind();
                    related.getParts().addItem(resource.getPart());
                }
                mixed.getParts().addItem(related);
            } else {
                mixed.getParts().addItem(alternateViewCache.getPart());
            }
            for (Attachment attachment : getAttachments()) {
                if (attachment != null) {
                    attachment.rewind();
                    mixed.getParts().addItem(attachment.getPart());
                }
            }
            headerCollection.setBody(mixed);
        } else if (type != null && StringUtils.indexOf(type.getMediaType(),
                StringDecoder.decode(new byte[]{}), (short) 4) == 0
                || getAlternateViews().size() != 1 || getAlternateViews().get_Item(0).getLinkedResources().size() != 0
                || getAttachments().size() != 0 || getLinkedResources().size() != 0 || !hasAlternateView(MediaTypeNames.Text.PLAIN)
                && !hasAlternateView(MediaTypeNames.Text.HTML) && !StringUtils.matches(getAlternateViews().get_Item(0).getContentType()
                .getMediaType(), StringDecoder.decode(new byte[]{}))) {
            MimeMultipart outer = null;
            MimeMultipart body;
            if (hasHeader(StringDecoder.decode(new byte[]{}))
                    && !StringDecoder.decode(new byte[]{}).equals(getHeaders().get_Item(StringDecoder.decode(new byte[]{})))) {
                removeBodyTypeView();
                body = new MimeMultipart(3);
            } else if (getAttachments().size() == 0 && getLinkedResources().size() == 0
                    && !hasHeader(StringDecoder.decode(new byte[]{}))
                    || this.boundaries.size() == 1 && (getAlternateViews().size() == 0 || getAlternateViews().size() == 1)) {
                body = new MimeMultipart(1, true);
            } else {
                body = new MimeMultipart(1);
            }
            addBoundary(body, list);
            for (AlternateView view : getAlternateViews()) {
                if (view == null) {
                    continue;
                }
                view.rewind();
                if (view.getLinkedResources().size() > 0) {
                    MimeMultipart viewRelated = new MimeMultipart(3);
                    addBoundary(viewRelated, list);
                    // the nested part takes over the outer boundary and vice versa
                    String boundary = body.getContentType().getBoundary();
                    body.getContentType().setBoundary(viewRelated.getContentType().getBoundary());
                    viewRelated.getContentType().setBoundary(boundary);
                    viewRelated.setContentLocation(view.getPart().getSecondHeaderValue());
                    viewRelated.getParts().addItem(view.getPart());
                    for (LinkedResource resource : view.getLinkedResources()) {
                        resource.rewind();
                        viewRelated.getParts().addItem(resource.getPart());
                    }
                    body.getParts().addItem(viewRelated);
                    continue;
                }
                body.getParts().addItem(view.getPart());
            }
            if (linkedResources.size() > 0) {
                if (StringUtils.indexOf(body.getContentType().getMediaType(),
                        StringDecoder.decode(new byte[]{}),
                        (short) 5) >= 0) {
                    for (LinkedResource resource : linkedResources) {
                        resource.rewind();
                        body.getParts().addItem(resource.getPart());
                    }
                } else {
                    MimeMultipart related = new MimeMultipart(3);
                    addBoundary(related, list);
                    if (body.getParts().size() == 1) {
                        related.getParts().addItem(body.getParts().get_Item(0));
                    } else {
                        related.getParts().addItem(body);
                    }
                    for (LinkedResource resource : linkedResources) {
                        resource.rewind();
                        related.getParts().addItem(resource.getPart());
                    }
                    body = related;
                }
            }
            if (getAttachments().size() <= 0
                    && !hasHeader(StringDecoder.decode(new byte[]{}))) {
                if (body.getParts().size() == 1 && StringUtils.isNullOrEmpty(textBody)) {
                    if (bodyHtml && !StringUtils.areEqual(textBody, StringUtils.EMPTY)) {
                        headerCollection.setBody(body);
                    } else if (!StringUtils.isNullOrEmpty(htmlBody)) {
                        headerCollection.setBody(body);
                    } else {
                        headerCollection.setBody((MimePart) body.getParts().get_Item(0));
                    }
                } else {
                    headerCollection.setBody(body);
                }
            } else {
                MimeContentPart specialPart = null;
                if (hasHeader(StringDecoder.decode(new byte[]{}))
                        && hasHeader(StringDecoder.decode(new byte[]{}))) {
                    outer = new MimeMultipart(4);
                    String boundary = outer.getContentType().getBoundary();
                    outer.setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
                    outer.getContentType().setBoundary(boundary);
                } else if (type == null || StringUtils.indexOf(type.getMediaType(),
                        StringDecoder.decode(new byte[]{}),
                        (short) 5) == -1 || type.getParameters().get_Item(StringDecoder.decode(new byte[]{})) != null
                        && StringDecoder.decode(new byte[]{})
                        .equals(type.getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
                    outer = new MimeMultipart(0, false);
                    addBoundary(outer, list);
                }
                MimeMultipart envelope = null;
                if (hasHeader(StringDecoder.decode(new byte[]{}))) {
                    envelope = new MimeMultipart(0, false);
                    envelope.initialize(null, type);
                    if (getAttachments().size() == 1) {
                        envelope.getParts().addItem(body.getParts().size() == 1 ? (MimePart) body.getParts().get_Item(0) : body);
                        if (StringUtils.areEqual(getAttachments().get_Item(0).getContentType().getMediaType(),
                                StringDecoder.decode(new byte[]{})) || StringUtils.areEqual(getAttachments()
                                .get_Item(0).getContentType().getMediaType(),
                                StringDecoder.decode(new byte[]{}))) {
                            getAttachments().get_Item(0).rewind();
                            envelope.getParts().addItem(getAttachments().get_Item(0).getPart());
                        }
                        headerCollection.setBody(envelope);
                        return list;
                    }
                }
                if (hasHeader(StringDecoder.decode(new byte[]{}))
                        && outer == null) {
                    outer = body;
                } else {
                    outer.getParts().addItem(body.getParts().size() == 1 ? (MimePart) body.getParts().get_Item(0) : body);
                }
                for (Attachment attachment : getAttachments()) {
                    if (attachment == null) {
                        continue;
                    }
                    if (!StringUtils.areEqual(attachment.getContentType().getMediaType(),
                            StringDecoder.decode(new byte[]{})) && !StringUtils.areEqual(attachment.getContentType()
                            .getMediaType(),
                            StringDecoder.decode(new byte[]{}))) {
                        attachment.rewind();
                        if (StringDecoder.decode(new byte[]{})
                                .equals(attachment.getPart().getContentType().getMediaType()) && !headersLocked) {
                            attachment.getPart().setTransferEncoding(3);
                        }
                        outer.getParts().addItem(attachment.getPart());
                        continue;
                    }
                    specialPart = attachment.getPart();
                }
                if (envelope != null && specialPart != null) {
                    envelope.getParts().addItem(outer);
                    envelope.getParts().addItem(specialPart);
                    headerCollection.setBody(envelope);
                } else {
                    if (specialPart != null) {
                        outer.getParts().addItem(specialPart);
                    }
                    headerCollection.setBody(outer);
                }
            }
        } else {
            // a single alternate view becomes the message body itself
            headerCollection.setBody(new MimeContentPart(headerCollection.getHeaders()));
            headerCollection.getBody().setContentType(getAlternateViews().get_Item(0).getPart().getContentType());
            CastHelper.castAs(headerCollection.getBody(), MimeContentPart.class).setTransferEncoding(getAlternateViews().get_Item(0).getPart().getTransferEncoding());
            CastHelper.castAs(headerCollection.getBody(), MimeContentPart.class).setContentStream(getAlternateViews().get_Item(0).getPart().getContentStream());
            CastHelper.castAs(headerCollection.getBody(), MimeContentPart.class).setCharset(getAlternateViews().get_Item(0).getPart().getContentType().getCharSet());
        }
        return list;
    }

    private void removeBodyTypeView() {
        if (getBodyType() == 0) {
            return;
        }
        for (int i = 0; i < getAlternateViews().size(); i++) {
            ContentType contentType = getAlternateViews().get_Item(i).getContentType();
            if (contentType != null && StringUtils.indexOf(contentType.getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 5) >= 0) {
                getAlternateViews().removeAt(i);
                break;
            }
        }
    }

    final byte[] toMimeBytes(Object[] output) {
        cachedMime = null;
        output[0] = buildMimeStructure();
        MemoryStream stream = new MemoryStream();
        try {
            MimeWriter writer = new MimeWriter(stream);
            headerCollection.getBody().convertWithProgress(writer, false, false, null, null);
            writer.flushBuffer();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final byte[] toEncodedMimeBytes(Object[] output) {
        cachedMime = null;
        output[0] = buildMimeStructure();
        MemoryStream stream = new MemoryStream();
        try {
            EncodedMimeWriter writer = new EncodedMimeWriter(stream);
            writer.setEncoding(getBodyCharset());
            headerCollection.getBody().convertWithProgress(writer, true, true, null, null);
            writer.flushBuffer();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final void setAlternateView(String s, AlternateView view) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringUtils.compare(alternateViews.get_Item(i).getContentType().getMediaType(), s, true) == 0) {
                if (alternateViews.get_Item(i).getLinkedResources() != null) {
                    for (LinkedResource resource : alternateViews.get_Item(i).getLinkedResources()) {
                        view.getLinkedResources().addItem(resource);
                    }
                }
                alternateViews.set_Item(i, view);
                cachedMime = null;
                return;
            }
        }
        alternateViews.addItem(view);
    }

    private boolean hasAlternateView(String s) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringUtils.compare(alternateViews.get_Item(i).getContentType().getMediaType(), s, true) == 0) {
                return true;
            }
        }
        return false;
    }

    final void processBodyParts(MultipartEntity node, MimePart[] primaryPart, MimePart[] secondaryPart) {
        String mediaType = node.getContentType().getMediaType();
        switch (mediaTypeIndex.indexOf(mediaType)) {
            case 14:
                processMixedParts(node, primaryPart, secondaryPart);
                break;
            case 16:
                processMixedParts(node, primaryPart, secondaryPart);
                break;
            default:
                processMixedParts(node, primaryPart, secondaryPart);
                break;
        }
    }

    private void processMixedParts(MultipartEntity node, MimePart[] primaryPart, MimePart[] secondaryPart) {
        if (node.getParts().size() < 1) {
            return;
        }
        // the first child decides the body, the others are handled as plain parts
        String mediaType = ((MimePart) node.getParts().get_Item(0)).getContentType().getMediaType();
        switch (mediaTypeIndex.indexOf(mediaType)) {
            case 14:
                processMixedParts((MultipartEntity) node.getParts().get_Item(0), primaryPart, secondaryPart);
                break;
            case 16:
                processMixedParts((MultipartEntity) node.getParts().get_Item(0), primaryPart, secondaryPart);
                break;
            case 19:
                if (secondaryPart[0] == null && (((MimePart) node.getParts().get_Item(0)).getContentDisposition() == null
                        || !StringUtils.compareEquals(((MimePart) node.getParts().get_Item(0))
                        .getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[]{}),
                        (short) 5))) {
                    secondaryPart[0] = (MimePart) node.getParts().get_Item(0);
                    break;
                }
                processPart((MimePart) node.getParts().get_Item(0));
                break;
            default:
                if (StringUtils.startsWith(mediaType, StringDecoder.decode(new byte[]{}), (short) 5)) {
                    if (primaryPart[0] == null && (((MimePart) node.getParts().get_Item(0)).getContentDisposition() == null
                            || !StringUtils.compareEquals(((MimePart) node.getParts()
                            .get_Item(0)).getContentDisposition().getDispositionType(),
                            StringDecoder.decode(new byte[]{}), (short) 5))) {
                        primaryPart[0] = (MimePart) node.getParts().get_Item(0);
                        break;
                    }
                    processPart((MimePart) node.getParts().get_Item(0));
                    break;
                }
                processPart((MimePart) node.getParts().get_Item(0));
                break;
        }
        for (int i = 1; i < node.getParts().size(); i++) {
            MultipartEntity nested = CastHelper.castAs(node.getParts().get_Item(i), MultipartEntity.class);
            if (nested != null) {
                Iterator iterator = nested.getParts().iterator();
                while (iterator.hasNext()) {
                    processPart((MimePart) iterator.next());
                }
            } else {
                processPart((MimePart) node.getParts().get_Item(i));
            }
        }
    }
	
	private static final String decodedText = ByteStringDecoder.decode(new byte[]{});
	private static final String decodedLabel = ByteStringDecoder.decode(new byte[]{});
	private static final String decodedValue = ByteStringDecoder.decode(new byte[]{});
		
	private void classifyChildParts(CompositePart composite, MimePart[] primary, MimePart[] secondary)
	{
		for(MimePart child : composite.getChildren())
		{
			String mediaType = child.getContentType().getMediaType();
			switch (mediaTypeIndex.indexOf(mediaType))
			{
				case 19:
				{
					if (secondary[0] == null && (child.getDisposition() == null || !StringUtils.equalsIgnoreCase(child.getDisposition().getDispositionType(), ByteStringDecoder.decode(new byte[]{}), (short)5)))
					{
						secondary[0] = child;
					}
					else
					{
						addAttachment(child);
					}
					break;
				}
				case 18:
				{
					if (primary[0] == null && (child.getDisposition() == null || !StringUtils.equalsIgnoreCase(child.getDisposition().getDispositionType(), ByteStringDecoder.decode(new byte[]{}), (short)5)))
					{
						primary[0] = child;
					}
					else
					{
						addAttachment(child);
					}
					break;
				}
				case 15:
				{
					classifyChildParts((CompositePart)child, primary, secondary);
					break;
				}
				case 16:
				{
					AlternateView view = new AlternateView();
					view.setContentType(child.getContentType());
					view.setContentId(child.getLabel());
					view.setTransferEncoding(child.getCharsetCode());
					addAlternateViewParts((CompositePart)child, view, primary, secondary);
					getAlternateViews().addItem(view);
					break;
				}
				default:
				{
					AlternateView view = new AlternateView();
					view.setContentType(child.getContentType());
					view.setContentId(child.getLabel());
					view.setTransferEncoding(child.getCharsetCode());
					getAlternateViews().addItem(view);
					break;
				}
			}
		}
	}
	
	private void addAlternateViewParts(CompositePart composite, AlternateView view, MimePart[] primary, MimePart[] secondary)
	{
		for(MimePart child : composite.getChildren())
		{
			String mediaType = child.getContentType().getMediaType();
			switch (mediaTypeIndex.indexOf(mediaType))
			{
				case 19:
				{
					if (secondary[0] == null)
					{
						secondary[0] = child;
					}
					else
					{
						addAttachment(child);
					}
					break;
				}
				case 18:
				{
					if (primary[0] == null)
					{
						primary[0] = child;
					}
					else
					{
						addAttachment(child);
					}
					break;
				}
				default:
				{
					addLinkedResource(child, view.getLinkedResources());
					break;
				}
			}
		}
	}
	
	private void addLinkedResource(MimePart part, LinkedResourceCollection collection)
	{
		LinkedResource resource = new LinkedResource();
		resource.setContentId(part.getLabel());
		resource.setContentType(part.getContentType());
		resource.setTransferEncoding(part.getCharsetCode());
		collection.addItem(resource);
	}
	
	private void addAttachment(MimePart part)
	{
		Attachment attachment = new Attachment();
		attachment.setContentType(part.getContentType());
		attachment.getPart().setContentDisposition(part.getDisposition());
		attachment.setTransferEncoding(part.getCharsetCode());
		
		if (StringUtils.isEmpty(attachment.getName()))
		{
			attachment.setName(part.getName2());
		}
		getAttachments().addItem(attachment);
	}
	
	void classifyAll(CompositePart composite, MimePart[] primary, MimePart[] secondary)
	{
		for(MimePart child : composite.getChildren())
		{
			String mediaType = child.getContentType().getMediaType();
			switch (mediaTypeIndex.indexOf(mediaType))
			{
				case 19:
				{
					if (secondary[0] == null && (child.getDisposition() == null || !StringUtils.equalsIgnoreCase(child.getDisposition().getDispositionType(), ByteStringDecoder.decode(new byte[]{}), (short)5)))
					{
						secondary[0] = child;
					}
					else
					{
						addAttachment(child);
					}
					break;
				}
				case 18:
				{
					if (primary[0] == null && (child.getDisposition() == null || !StringUtils.equalsIgnoreCase(child.getDisposition().getDispositionType(), ByteStringDecoder.decode(new byte[]{}), (short)5)))
					{
						primary[0] = child;
					}
					else
					{
						addAttachment(child);
					}
					break;
				}
				case 14:
				{
					classifyChildParts((CompositePart)child, primary, secondary);
					break;
				}
				default:
				{
					if (child.getDisposition() == null && StringUtils.startsWith(mediaType, ByteStringDecoder.decode(new byte[]{})) || child.getDisposition() != null && StringUtils.equalsIgnoreCase(child.getDisposition().getDispositionType(), ByteStringDecoder.decode(new byte[]{}), (short)5))
					{
						addAttachment(child);
					}
					else
					{
						addLinkedResource(child, getLinkedResources());
					}
					break;
				}
			}
		}
	}
	
	private MailMessage toMht(MhtSaveOptions options)
	{
		int mhtFormatOptions = options.getMhtFormatOptions();
		MailMessage message = deepClone();

		// Remove inline images from the body.
		if (options.getSkipInlineImages())
		{
			String pattern = ByteStringDecoder.decode(new byte[]{});
			com.aspose.email.internal.af.TextMatches matches = com.aspose.email.internal.regex.TextSearcher.search(message.getHtmlBody(), pattern, 0);
			if (matches.count() > 0)
			{
				com.aspose.email.internal.formula.TextBuilder builder = new com.aspose.email.internal.formula.TextBuilder(message.getHtmlBody());
				for (Iterator iterator = matches.iterator(); iterator.hasNext();)
				{
					com.aspose.email.internal.regex.TextMatch match = (com.aspose.email.internal.regex.TextMatch) iterator.next();
					String groupValue = match.getGroups().getGroup(1).getValue();
					
					if (groupValue != null && !StringUtils.areEqual(groupValue, StringUtils.EMPTY_TEXT))
					{
						builder.replace(groupValue, StringUtils.EMPTY_TEXT);
					}
				}
				message.setHtmlBody(builder.toString());
			}
		}
		
		if (!StringUtils.isEmpty(message.getHtmlBody()))
		{
			message.setHtmlBody(StringUtils.replace(message.getHtmlBody(), ByteStringDecoder.decode(new byte[]{}), StringUtils.EMPTY_TEXT));
			if (StringUtils.containsTag(message.getHtmlBody(), ByteStringDecoder.decode(new byte[]{})))
			{
				replaceReversedMatches(message, options);
				if (StringUtils.containsTag(message.getHtmlBody(), ByteStringDecoder.decode(new byte[]{})))
				{
					replaceMatches(message, options);
				}
			}
			
			if (StringUtils.indexOfCharsetTag(message.getHtmlBody(), ByteStringDecoder.decode(new byte[]{}), (short) 5) == -1)
			{
				if (StringUtils.indexOfCharsetTag(message.getHtmlBody(), ByteStringDecoder.decode(new byte[]{}), (short) 5) > 0)
				{
					message.setHtmlBody(StringUtils.replace(message.getHtmlBody(), ByteStringDecoder.decode(new byte[]{}), StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ message.preferredEncoding.getCharsetName() })));
				}
				else
				{
					message.setHtmlBody(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ message.preferredEncoding.getCharsetName(), message.getHtmlBody() }));
				}
			}
			else if (message.getSubjectCharset() != null && message.preferredEncoding != null && EncodingUtils.sameEncoding(message.preferredEncoding, EncodingProvider.getAscii()))
			{
				String replaced = getCharsetTag(message.getHtmlBody(), message.getSubjectCharset());
				if (!StringUtils.isEmpty(replaced))
				{
					message.setHtmlBody(replaced);
				}
			}
			else if (message.preferredEncoding != null)
			{
				String replaced = getCharsetTag(message.getHtmlBody(), message.preferredEncoding);
				if (!StringUtils.isEmpty(replaced))
				{
					message.setHtmlBody(replaced);
				}
			}
		}
		else if (message.textBody != null)
		{
			// Build the HTML body from the text body.
			message.setHtmlBody(message.resolvePreferredEncoding() != null ? TextCodec.packText(message.textBody, message.resolvePreferredEncoding().equals(EncodingProvider.getAscii()) ? EncodingProvider.getUtf8() : message.resolvePreferredEncoding()) : TextCodec.packText(message.textBody));
		}
		else
		{
			message.setHtmlBody(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ message.preferredEncoding.getCharsetName() }));
		}
		
		if ((mhtFormatOptions & 1) == 1)
		{
			HtmlFormatter formatter = new HtmlFormatter(options);
			formatter.applyFormatting(message, mhtFormatOptions);
		}
		else 
		{
			message.setHtmlBody(HtmlFormatter.applyCss(message.getHtmlBody(), options.getCssStyles()));
		}
		if ((mhtFormatOptions & 2) != 2)
		{
			// remove non-inline attachments
			for (int i = message.getAttachments().size() - 1; i >= 0; i--)
			{
				if (!message.getAttachments().get_Item(i).getContentDisposition().getInline())
				{
					message.getAttachments().removeAt(i);
				}
			}
		}
		
		if ((mhtFormatOptions & 8) == 8)
		{
			for (AlternateView view : message.getAlternateViews())
			{
				view.setTransferEncoding(3);
				for (Iterator iterator = view.getLinkedResources().iterator(); iterator.hasNext();)
				{
					((LinkedResource) iterator.next()).setTransferEncoding(3);
				}
			}
			for (Iterator iterator = message.getAttachments().iterator(); iterator.hasNext();)
			{
				((Attachment) iterator.next()).setTransferEncoding(3);
			}
			for (Iterator iterator = message.getLinkedResources().iterator(); iterator.hasNext();)
			{
				((LinkedResource) iterator.next()).setTransferEncoding(3);
			}
		}

		String headerValue = message.getHeaders().get_Item(ByteStringDecoder.decode(new byte[]{}));
		message.getHeaders().clear();
		if (!StringUtils.isEmpty(headerValue))
		{
			message.getHeaders().set_Item(ByteStringDecoder.decode(new byte[]{}), headerValue);
		}
		message.getHeaders().set_Item(HeaderTokenTable.getNameByIndex(16), ByteStringDecoder.decode(new byte[]{}));
		return message;
	}
	
	private static void replaceReversedMatches(MailMessage message, MhtSaveOptions options)
	{
		final com.aspose.email.internal.formula.TextBuilder builder = new com.aspose.email.internal.formula.TextBuilder(message.getHtmlBody());
		// The pattern is matched against the reversed body on a worker thread bounded by options.getTimeout().
		Runnable task = new Runnable()
		{
			@Override
			public void run()
			{
				String pattern = ByteStringDecoder.decode(new byte[]{});
				String text = message.getHtmlBody();
				Matcher matcher = Pattern.compile(new StringBuilder(pattern).reverse().toString()).matcher(new StringBuilder(text).reverse());
				while (matcher.find())
				{
					String raw = new StringBuilder(matcher.group()).reverse().toString();
					if (!StringUtils.areEqual(raw, StringUtils.EMPTY_TEXT) && com.aspose.email.internal.regex.TextSearcher.containsPattern(raw, ByteStringDecoder.decode(new byte[]{})))
					{
						String replacement = StringUtils.replace(raw, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
						builder.replace(raw, replacement);
					}
				}
			}
		};

		ExecutorService service = Executors.newSingleThreadExecutor();
		Future future = service.submit(task);

		try
		{
			future.get(options.getTimeout(), TimeUnit.MILLISECONDS);
		}
		catch (java.util.concurrent.TimeoutException e)
		{
			options.invokeTimeoutHandler(message);
		}
		catch (InterruptedException e)
		{
		}
		catch (ExecutionException e)
		{
			if (e.getCause() != null)
			{
				throw new AsposeException(e.getCause());
			}
		}
		finally
		{
			future.cancel(true);
			service.shutdownNow();
		}

		message.setHtmlBody(builder.toString());
	}
	
	private static void replaceMatches(MailMessage message, MhtSaveOptions options)
	{
		final com.aspose.email.internal.formula.TextBuilder builder = new com.aspose.email.internal.formula.TextBuilder(message.getHtmlBody());
		// The pattern is matched on a worker thread bounded by options.getTimeout().
		Runnable task2 = new Runnable()
		{
			@Override
			public void run()
			{
				String pattern = ByteStringDecoder.decode(new byte[]{});
				String text = message.getHtmlBody();
				for (Matcher matcher = Pattern.compile(pattern).matcher(text); matcher.find();)
				{
					String raw = matcher.group();
					String s1 = StringUtils.replace(raw, ByteStringDecoder.decode(new byte[]{}), StringUtils.EMPTY_TEXT);
					String s2 = StringUtils.replace(s1, ByteStringDecoder.decode(new byte[]{}), StringUtils.EMPTY_TEXT);
					builder.replace(raw, s2);
				}
			}
		};

		ExecutorService service2 = Executors.newSingleThreadExecutor();
		Future future2 = service2.submit(task2);

		try
		{
			future2.get(options.getTimeout(), TimeUnit.MILLISECONDS);
		}
		catch (java.util.concurrent.TimeoutException e)
		{
			options.invokeTimeoutHandler(message);
		}
		catch (InterruptedException e)
		{
		}
		catch (ExecutionException e)
		{
			if (e.getCause() != null)
			{
				throw new AsposeException(e.getCause());
			}
		}
		finally
		{
			future2.cancel(true);
			service2.shutdownNow();
		}

		message.setHtmlBody(builder.toString());
	}
	
	private String getCharsetTag(String html, EncodingProvider encoding)
	{
		String result = StringUtils.EMPTY_TEXT;
		int charsetIndex = StringUtils.indexOfCharsetTag(html, ByteStringDecoder.decode(new byte[]{}), (short) 5);
		if (charsetIndex != -1)
		{
			int end = StringUtils.indexOfFrom(html, ">", charsetIndex);
			result = StringUtils.replace(html, StringUtils.substring(html, charsetIndex + ByteStringDecoder.decode(new byte[]{}).length(), end - (charsetIndex + ByteStringDecoder.decode(new byte[]{}).length())), StringUtils.concat(new Object[]{ encoding.getCharsetName(), Character.valueOf('"') }));
		}
		return result;
	}

	/**
	 * Reads the charset named in the given HTML; returns null if there is none
	 * or it is not a known encoding.
	 */
	static EncodingProvider parseCharset(String html)
	{
		if (StringUtils.isEmpty(html))
		{
			return null;
		}
		EncodingProvider result = null;
		int charsetIndex = StringUtils.indexOfCharsetTagFirst(html, ByteStringDecoder.decode(new byte[]{}), (short) 5);
		if (charsetIndex != -1)
		{
			int end = StringUtils.indexOfFrom(html, ">", charsetIndex);
			
			String charsetText = StringUtils.substring(html, charsetIndex + ByteStringDecoder.decode(new byte[]{}).length(), end - (charsetIndex + ByteStringDecoder.decode(new byte[]{}).length()));
			try
			{
				result = EncodingUtils.fromName(StringUtils.replace(charsetText, "\"", StringUtils.EMPTY_TEXT));
			}
			catch (RuntimeException ex)
			{
				// unknown charset names are ignored
			}
		}
		return result;
	}

	private void saveHtml(final Stream stream, HtmlSaveOptions options)
	{
		try
		{
			this.conversionProgressHandler = options.getCustomProgressHandler();
			ProgressEventHandlerInfo info = new ProgressEventHandlerInfo();
			String tagText = StringUtils.EMPTY_TEXT;

			if (preferredEncoding != null)
			{
				tagText = getCharsetTag(getHtmlBody(), preferredEncoding);
			}
			String character = StringUtils.isEmpty(tagText) ? getHtmlBody() : tagText;

			if ((options.getHtmlFormatOptions() & 1) == 1)
			{
				FlagSet flags = new FlagSet();
				flags.setFlag1(((options.getHtmlFormatOptions() & 2) == 2));
				flags.setFlag4(((options.getHtmlFormatOptions() & 4) == 4));
				flags.setFlag2(((options.getHtmlFormatOptions() & 8) == 8));
				flags.setFlag5(((options.getHtmlFormatOptions() & 16) == 16));
				flags.setFlag6(((options.getHtmlFormatOptions() & 32) == 32));
				flags.setFlag7(((options.getHtmlFormatOptions() & 64) == 64));
				flags.setFlag3(true);
				boolean isAppointmentMail = (options.getHtmlFormatOptions() & 128) == 128;
				boolean isContactMail = (options.getHtmlFormatOptions() & 256) == 256;
				HtmlFormatter formatter = new HtmlFormatter(options);
				VCalendar calendar = null;
				VCardContact contact = null;
				VCalendar[] parts1 = new VCalendar[]{calendar};
				VCardContact[] parts2 = new VCardContact[]{contact};
				HtmlFormatter.collectParts(this, parts1, parts2);
				calendar = parts1[0];
				contact = parts2[0];

				if (calendar != null && isAppointmentMail)
				{
					character = formatter.formatCalendar(calendar, getHtmlBody(), this.resolvePreferredEncoding());
				}
				else if (contact != null && contact.size() > 0 && isContactMail)
				{
					setBodyCharset(EncodingProvider.getUtf8());
					character = formatter.formatContacts(contact);
				}
				else
				{
					com.aspose.email.internal.formula.TextBuilder br = formatter.convert(this, flags.copy());
					if (br.length() > 0)
					{
						br.append(ByteStringDecoder.decode(new byte[]{}));
					}
					
					if (StringUtils.isEmpty(character) && !StringUtils.isEmpty(this.textBody))
					{
						character = TextCodec.packText(this.textBody, this.resolvePreferredEncoding());
					}
					
					// rebuild html
					IncrementalGenerator generator = new IncrementalGenerator();
					generator.appendCss(HtmlFormatter.applyCss(character, formatter.getCssStyles()));
					character = generator.build(br.toString());
				}
			}
			
			List linkedResources = new List<>();
			for (Iterator iterator = getLinkedResources().iterator(); iterator.hasNext();)
			{
				linkedResources.addItem((LinkedResource) iterator.next());
			}

			for (Iterator iterator = getAttachments().iterator(); iterator.hasNext();)
			{
				linkedResources.addItem((Attachment) iterator.next());
			}

			AlternateView htmlView = findHtmlAlternateView();
			if (htmlView != null)
			{
				for (Iterator iterator = htmlView.getLinkedResources().iterator(); iterator.hasNext();)
				{
					linkedResources.addItem((LinkedResource) iterator.next());
				}
			}

			info.setEventType(0);
			info.setTotalMimePartCount(linkedResources.size() == 0 ? 1 : (linkedResources.size() + 1));
			raiseProgress(info);

			if (!StringUtils.isEmpty(character))
			{
				info.setEventType(1);
				info.setSavedMimePartCount(1);
				raiseProgress(info);
			}

			if (linkedResources.size() > 0)
			{
				character = replaceResourcesInHtml(options, info, character, linkedResources);
			}

			if (StringUtils.isEmpty(character) && !StringUtils.isEmpty(this.textBody))
			{
				character = TextCodec.packText(this.textBody, this.resolvePreferredEncoding());
			}

			if (StringUtils.indexOfCharsetTag(character, ByteStringDecoder.decode(new byte[]{}), (short) 5) < 0 && StringUtils.indexOfCharsetTag(character, ByteStringDecoder.decode(new byte[]{}), (short) 5) < 0)
			{
				character = StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { character });
			}
			if (info.getSavedMimePartCount() == 0)
			{
				info.setEventType(1);
				info.setSavedMimePartCount(1);
				raiseProgress(info);
			}
			
			EncodingProvider encoding = getBodyCharset();
			if (encoding == null)
			{
				encoding = this.resolvePreferredEncoding();
			}

			StreamWriter writer = new StreamWriter(stream, encoding);
			writer.write(character);
			writer.flush();
			info.setEventType(2);
			raiseProgress(info);
		}
		finally
		{
			this.conversionProgressHandler = null;
		}
	}
    private static final String PRIMARY_TEXT = StringDecoder.decode(new byte[]{});
    private static final String SECONDARY_TEXT = StringDecoder.decode(new byte[]{});
    private static final String TERTIARY_TEXT = StringDecoder.decode(new byte[]{});

    /**
     * Marks the data returned by getTnefData as changed.
     */
    private void flushState() {
        if (getTnefData() != null) {
            getTnefData().setDirty(true);

        }
    }

    /**
     * Prepares the html body for serialization.
     * 
     * @return Returns the html body prepared for serialization.
     * @param options
     *            Html save options.
     * @param info
     *            Information about event progress.
     * @param htmlText
     *            Html text that will be prepared for serialization.
     * @param attachments
     *            Resources to render into the html text.
     */
    private String replaceResourcesInHtml(HtmlSaveOptions options, ProgressEventHandlerInfo info, String htmlText, List<AttachmentBase> attachments) {
        if (options.getResourceRenderingMode() == 1) {
            for (AttachmentBase attachment : attachments) {
                htmlText = inlineResourceContent(htmlText, attachment);
                if (!StringUtils.isNullOrEmpty(htmlText)) {
                    info.setEventType(1);
                    info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
                    raiseProgress(info);
                }
            }
        } else if (options.getResourceRenderingMode() == 2 || options.getResourceRenderingMode() == 3) {
            for (AttachmentBase resource : attachments) {
                ResourceHtmlRenderingEventArgs resourceRenderingEventArgs = new ResourceHtmlRenderingEventArgs();
                options.raiseRendering(resource, resourceRenderingEventArgs);
                String saved = StringUtils.EMPTY;
                if (!StringUtils.isNullOrEmpty(resourceRenderingEventArgs.getPathToResourceFile())) {

                    if (options.getResourceRenderingMode() == 2) {
                        resource.save(resourceRenderingEventArgs.getPathToResourceFile());
                    }
                    saved = resourceRenderingEventArgs.getPathToResourceFile();
                } else if (options.getSaveResourceHandler() != null) {
                    String[] arg = { saved };
                    options.getSaveResourceHandler().invoke(resource, arg);
                    saved = arg[0];
                }

                htmlText = replaceResourceReference(htmlText, resource, saved, resourceRenderingEventArgs.getCaption());
                if (!StringUtils.isNullOrEmpty(htmlText)) {
                    info.setEventType(1);
                    info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
                    raiseProgress(info);
                }
            }
        }
        return htmlText;
    }

    /**
     * Replaces the content id reference of a linked resource in the html body with the encoded resource content.
     * 
     * @return Returns the html body with the resource reference replaced with the actual data.
     * @param htmlText
     *            Html body with the reference to replace.
     * @param linkedResource
     *            Linked resource to be embedded inside the html body. {@link com.aspose.email.AttachmentBase}.
     */
    private static String inlineResourceContent(String htmlText, AttachmentBase linkedResource) {
        String contentType = linkedResource.getContentType() != null && !StringUtils.isNullOrEmpty(linkedResource.getContentType().getMediaType())
                ? linkedResource.getContentType().getMediaType() : StringDecoder.decode(new byte[]{});

        String inlineHeader = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{contentType});
        String linkedResourceBase64Str = ContentHelper.toBase64String(((MemoryStream) linkedResource.getStream()).toArray());

        String keyOfLinkedResourceToReplace = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{linkedResource.getContentId()});
        if (!StringUtils.contains(htmlText, keyOfLinkedResourceToReplace) && linkedResource.getContentPart() != null) {
            keyOfLinkedResourceToReplace = linkedResource.getContentPart().getReferenceText();
        }

        htmlText = StringUtils.replace(htmlText, keyOfLinkedResourceToReplace, StringUtils.concat(new String[]{inlineHeader, linkedResourceBase64Str}));

        return htmlText;
    }

    /**
     * Replaces the content id reference of a resource in the html body with the saved link.
     * 
     * @return Returns the html body with the saved link instead of the content id reference.
     * @param htmlText
     *            The html body.
     * @param resource
     *            The resource whose reference is replaced.
     * @param saved
     *            The saved link of the resource.
     * @param caption
     *            The caption of the resource, may be empty.
     */
    private static String replaceResourceReference(String htmlText, AttachmentBase resource, String saved, String caption) {
        String key = StringUtils.EMPTY;
        if (StringUtils.contains(htmlText, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{resource.getContentId()}))) {
            key = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{resource.getContentId()});
        } else if (StringUtils.contains(htmlText, StringDecoder.decode(new byte[]{}))) {
            key = StringDecoder.decode(new byte[]{});
        } else {
            final SearchResult res = TextSearcher.search(htmlText, StringDecoder.decode(new byte[]{}));
            if (res.isFound()) {
                key = res.getValue();
            }
        }

        if (StringUtils.isNullOrEmpty(key)) {
            return htmlText;
        }

        if (StringUtils.isNullOrEmpty(caption)) {
            return ContentUtils.replaceFirstOccurrence(htmlText, key, saved);
        }

        // insert the caption after the tag holding the last occurrence of the key
        final int keyPositionInHtml = StringUtils.lastIndexOf(htmlText, key);
        int i = StringUtils.indexOf(htmlText, ">", keyPositionInHtml) + 1;
            String r = StringUtils.replaceRange(htmlText, i, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{caption}));

        // walk back to the start of that tag
        int hrefPosition = keyPositionInHtml;
        do {
            hrefPosition--;
        } while (r.charAt(hrefPosition) != '<' && hrefPosition != 0);
        final String replacementHtmlPart = StringUtils.replaceRange(r, hrefPosition, StringDecoder.decode(new byte[]{}));

        return ContentUtils.replaceFirstOccurrence(replacementHtmlPart, key, saved);
    }

    /**
     * Try to find body alternate view with text/html content type.
     * 
     * @return Returns body alternate view with text/html content type or null if not found.
     */
    final AlternateView findHtmlAlternateView() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && !StringUtils.isNullOrEmpty(view.getContentType().getMediaType())) {
                if (StringUtils.matchesWithOptions(view.getContentType().getMediaType(), MediaTypeNames.Text.HTML, (short) 5)) {
                    return view;
                }
            }
        }

        return null;
    }

    final boolean hasHeader(String name) {
        return getHeaders().contains(name);
    }

    // shares the lock object of the reader the message was loaded by
    final void setBodyLoaded(CheckedEntry value) {
        if (value != null) {
            syncLock = value;
        }
    }

    /**
     * Removes the text/plain alternate view when the message has no plain text body of its own.
     */
    private void removePlainTextView() {
        AlternateView plainText = findPlainTextAlternateView();
        if (textBody == null && plainText != null) {
            getAlternateViews().removeItem(plainText);
        }
    }

    /**
     * Try to find body alternate view with text/plain content type.
     * 
     * @return Returns body alternate view with text/plain content type or null if not found.
     */

    final AlternateView findPlainTextAlternateView() {
        for (AlternateView alternateView : getAlternateViews()) {
            if (alternateView.getContentType() != null && !StringUtils.isNullOrEmpty(alternateView.getContentType().getMediaType())) {
                if (StringUtils.matchesWithOptions(alternateView.getContentType().getMediaType(), MediaTypeNames.Text.PLAIN, (short) 5)) {
                    return alternateView;
                }
            }
        }

        return null;
    }

    /**
     * Checks the content types of the alternate views and attachments against the predefined media types and parameters.
     * 
     * @return True if any part matches, otherwise false.
     */
    private boolean hasPartWithMatchingContentType() {
        for (AttachmentBase mimePart : getAllParts()) {
            if (mimePart.getContentType() != null && (StringUtils.equalsIgnoreCase(mimePart.getContentType().getMediaType(),
                    StringDecoder.decode(new byte[]{})) || mimePart.getContentType().getParameters()
                    .containsKey(StringDecoder.decode(new byte[]{}))
                    && StringUtils.matchesWithOptions(mimePart.getContentType().getParameters()
                    .get_Item(StringDecoder.decode(new byte[]{})),
                    StringDecoder.decode(new byte[]{}), (short) 5))
                    || (StringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{})
                    .equals(mimePart.getContentType().getMediaType())) && (StringDecoder.decode(new byte[]{})
                    .equals(mimePart.getContentType().getParameters()
                    .get_Item(StringDecoder.decode(new byte[]{}))) || StringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getName())
                    && !StringDecoder.decode(new byte[]{})
                    .equals(mimePart.getContentType().getParameters()
                    .get_Item(StringDecoder.decode(new byte[]{}))))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true if an alternate view or attachment of the message has the predefined content type parameter with the predefined value.
     * 
     * @return True if any contained part has that parameter, otherwise returns false.
     */
    private boolean hasPartWithParameterValue() {
        boolean hasParameterizedPart = false;
        for (AttachmentBase mimePart : getAllParts()) {
            if (mimePart.getContentType() != null && mimePart.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[]{}))
                    && StringUtils.matchesWithOptions(mimePart.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), (short) 5)) {
                hasParameterizedPart = true;
                break;
            }
        }

        return hasParameterizedPart;
    }

    /**
     * List of all message parts: the alternate views followed by the attachments.
     * 
     * @return All mail message parts aggregated as a list. {@link com.aspose.email.AttachmentBase}.
     */
    private List<AttachmentBase> getAllParts() {
        final List<AttachmentBase> list = new List<AttachmentBase>();
        for (AlternateView part : getAlternateViews()) {
            list.addItem(part);
        }

        for (Attachment part : getAttachments()) {
            list.addItem(part);
        }

        return list;
    }

    /**
     * Replaces the text from the marker preceding the start string up to the end of the start string.
     * 
     * @return new text after replacing.
     * @param text
     *            The text which will be replaced.
     * @param start
     *            The start string.
     * @param newText
     *            The new text for replacement.
     * @param success
     *            Set to true on success, otherwise false.
     */
    private static String replaceMarkedText(String text, String start, String newText, boolean[] success) {
        success[0] = true;

        if (StringUtils.isNullOrEmpty(text) || StringUtils.isNullOrEmpty(start) || StringUtils.isNullOrEmpty(newText)) {
            return text;
        }

        int startIndex = StringUtils.indexOf(text, start);
        if (startIndex == -1) {
            success[0] = false;
            return text;
        }

        String textBefore = StringUtils.substring(text, 0, startIndex);

        int start1 = StringUtils.indexOfWithOptions(textBefore, StringDecoder.decode(new byte[]{}), (short) 5);
        int end = StringUtils.indexOfWithOptions(textBefore, StringDecoder.decode(new byte[]{}), (short) 5);

        int endIndex = 0;
        String endMarker = StringUtils.EMPTY;
        if (start1 > end) {
            int markerIndex = start1;
            String replaceFormat = StringDecoder.decode(new byte[]{});
            return StringUtils.replace(text, StringUtils.substring(text, markerIndex, startIndex + start.length() - markerIndex),
                    StringUtils.format(replaceFormat, new Object[]{newText}));
        }

        success[0] = false;
        return text;
    }

    /**
     * Replaces the characters . + [ ] $ ^ ( ) { } in the text.
     * 
     * @return The text after replacing.
     * @param text
     *            The origin text.
     */
    private static String replaceSpecialChars(String text) {
        text = StringUtils.replace(text, ".", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "+", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "[", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "]", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "$", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "^", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "(", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, ")", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "{", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "}", StringDecoder.decode(new byte[]{}));

        return text;
    }

    /**
     * Removes the matches of the predefined pattern from the given text.
     * 
     * @return The text without the matches.
     * @param source
     *            Not used.
     * @param text
     *            The text to clean.
     */
    private String transformText(String source, String text) {
        String pattern = StringUtils.concat(new String[]{});
        final TextSearcher contextSearcher = new TextSearcher(pattern, 66);

        return contextSearcher.replace(text, StringUtils.EMPTY);
    }

    private void initDefaults() {
        getAlternateViews().clearedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

			@Override
			public void invoke(Object sender, EventArgs e) {
				MailMessage.this.onBodyTextCleared(sender, e);
			}  });

            getAlternateViews().alternateViewRemovedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

				public void handleAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e) {
                MailMessage.this.onAlternateViewRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                handleAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs)args);
            } });

            getAlternateViews().linkedResourceRemovedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

				public void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                MailMessage.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                handleLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);
            } });

            getLinkedResources().removedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

				public void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                MailMessage.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                handleLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);
            } });

            getAttachments().insertedEvent.add(new EventHandler() {

                @Override
                public String getDelegateId() {
                    return StringDecoder.decode(new byte[]{});
                }

                @Override
                public void invoke(Object sender, EventArgs e) {
                    MailMessage.this.onAttachmentsChanged(sender, e);
                } });

            getAlternateViews().insertedEvent.add(new EventHandler() {

                @Override
                public String getDelegateId() {
                    return StringDecoder.decode(new byte[]{});
                }

                @Override
                public void invoke(Object sender, EventArgs e) {
                    MailMessage.this.onAlternateViewsChanged(sender, e);
                } });

            getLinkedResources().clearedEvent.add(new EventHandler() {

                @Override
                public String getDelegateId() {
                    return StringDecoder.decode(new byte[]{});
                }

                @Override
                public void invoke(Object sender, EventArgs e) {
                    MailMessage.this.onCacheInvalidated(sender, e);
                } });
    }

	protected void unSubscribeFromEvents()
	{
		this.getAlternateViews().clearedEvent.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onBodyTextCleared(sender, args);

			}


		});
		this.getAlternateViews().alternateViewRemovedEvent.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


		    public void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs args)
            {
                MailMessage.this.onAlternateViewRemoved(sender, args);
            }


			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs)args);

			}


		});
		this.getAlternateViews().linkedResourceRemovedEvent.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


		    public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
            {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }
			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);

			}


		});
		this.getLinkedResources().removedEvent.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


		    public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
            {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }
			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);

			}


		});
		this.getAttachments().insertedEvent.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onAttachmentsChanged(sender, args);

			}


		});
		this.getAlternateViews().insertedEvent.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onAlternateViewsChanged(sender, args);

			}


		});
		this.getLinkedResources().clearedEvent.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onCacheInvalidated(sender, args);

			}


		});
	}

	private void onCacheInvalidated(Object sender, EventArgs args)
    {
        //Drop the cached MIME entity
        cachedMime = null;
    }




	private void onAlternateViewsChanged(Object sender, EventArgs args)
	{
		//Drop the cached MIME entity
		cachedMime = null;
		getHeaders().remove(StringDecoder.decode(new byte[] {  }));
		flushState();
	}

	private void onAttachmentsChanged(Object sender, EventArgs args)
	{
		//Drop the cached MIME entity
		cachedMime = null;

		getHeaders().remove(StringDecoder.decode(new byte[] {  }));
		flushState();
	}

	private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs args)
	{
		//Drop the cached MIME entity
		cachedMime = null;
		if (args.getAlternateView() != null)
		{
			if (args.getAlternateView().getContentType() != null)
			{
				if (!StringUtils.isNullOrEmpty(args.getAlternateView().getContentType().getMediaType()))
				{
					String mediaType = args.getAlternateView().getContentType().getMediaType();
					switch(mediaTypeIndex.indexOf(mediaType))
					{
						case 18: {
							textBody = null;
							break;
						}
                        case 19: {
                            htmlBody = null;
                            break;
                        }
					}
				}
			}
		}
		this.flushState();
	}

	private void onBodyTextCleared(Object sender, EventArgs args)
	{
		//Drop the cached MIME entity
		cachedMime = null;
		this.textBody = null;
		this.htmlBody = null;
		this.flushState();
	}

	private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
	{
		//Drop the cached MIME entity
		cachedMime = null;
		String currentHtmlBody = getHtmlBody();
		for (String contentId : args.getListContentId())
		{
			currentHtmlBody = transformText(contentId, currentHtmlBody);
		}
		setHtmlBody(currentHtmlBody);
		this.flushState();


	}

	private final static EnumIndexMap mediaTypeIndex = new EnumIndexMap(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
}
