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

public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
	private final String messageId = StringUtils.join(new String[] { GuidGenerator.newGuid().toString(),
			StringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(),
			StringDecoder.decode(new byte[] {}), DigestHelper.hash(new IdGenerator().generate()) });
	private final static String defaultText = StringDecoder.decode(new byte[] {});
	private final static String bodyPrefix = StringDecoder.decode(new byte[] {});
	private final static String defaultHeaderValue = StringDecoder.decode(new byte[] {});
	private final static String charsetLabel = StringDecoder.decode(new byte[] {});
	private final static String boundaryPrefix = StringDecoder.decode(new byte[] {});
	private final static String draftHeaderName = StringDecoder.decode(new byte[] {});
	private final static String flagsHeaderName = StringDecoder.decode(new byte[] {});
	private java.lang.Object syncLock = new CheckedEntry();
	/**
	 * Maintains a collection of email alternate views.
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String textBody;
	String htmlBody;
	EncodingProvider bodyEncoding;
	boolean bodyHtml;
	boolean disposed;
	MessageHeaders headerCollection;
	private String[] customHeaderNames;
	int deliveryNotificationOptions = 0;
	EncodingProvider preferredEncoding;
	private AlternateView alternateViewCache;
	boolean preserveTnef;
	private TnefDocument tnefDocument;
	List<String> boundaries = new List<String>();
	Stream sourceStream;
	private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
	private boolean preserveEmbeddedMessageFormat;
	boolean headersLocked = false;
	
	private MultipartEntity cachedMime;
	private MailAddress reversePath;
	private ConversionProgressEventHandler conversionProgressHandler;

	/**
	 * Initializes a new instance of the MailMessage class.
	 * 
	 * @param from The address information of the sender
	 * @param to The address information of the recipient.
	 */
	public MailMessage(String from, String to) {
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

		headerCollection.setFrom(new MailAddress(from));
		headerCollection.getTo().add(to);
	}

	/**
	 * Initializes a new instance of the MailMessage class.
	 */
	public MailMessage() {
		this(true);
	}

	public MailMessage(boolean increaseCredit) {
		headerCollection = new MessageHeaders(this);
		getHeaders().add(draftHeaderName, "1");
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

		this.headerCollection.setFrom(from);
		this.headerCollection.getTo().addMailAddress(to);
	}

	private MailMessage(MultipartEntity mime, boolean checkLicense) {
		loadFromMime(mime, checkLicense);
	}

	private MailMessage(MultipartEntity mime, boolean preserveTnef, boolean checkLicense,
			boolean preserveEmbeddedMessageFormat, EncodingProvider preferredtextEncoding) {
		if (preferredtextEncoding != null)
			setPreferredEncodingInternal(preferredtextEncoding);
		// assign embedded message processing flag
		this.preserveEmbeddedMessageFormat = preserveEmbeddedMessageFormat;
		// assign tnef processing flag
		setPreserveTnef(preserveTnef);
		// initialize from the mime representation
		loadFromMime(mime, checkLicense);
	}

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
		if (getMessageData() == null || getMessageData().getPreamble() == null
				|| getMessageData().getPreamble().length() <= 0)
			return null;
		return getMessageData().getPreamble();
	}

	public final void setPreamble(String value) {
		getMessageData().setPreamble(value);
	}

	/**
	 * Represents epilogue notes of this email message
	 */
	public final String getEpilogue() {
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

	final boolean getPreserveTnef() {
		return preserveTnef;
	}

	final void setPreserveTnef(boolean value) {
		preserveTnef = value;
	}

	/**
	 * Gets or sets the preferred text encoding.
	 */
	@Override
	public final Charset getPreferredTextEncoding() {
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
		return headerCollection.getFrom();
	}

	public void setFrom(MailAddress value) {
		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		value.setEncoding(preferredEncoding);
		this.headerCollection.setFrom(value);
	}

	/**
	 * Gets or sets sender address from &quot;Sender&quot; header of this email message.
	 */
	public MailAddress getSender() {
		return headerCollection.getSender();
	}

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
		String value = headerCollection.getSubject();
		if (value == null)
			value = StringUtils.EMPTY;
		return value;
	}

	@Override
	public void setSubject(String value) {
		headerCollection.setSubject(value);
	}

	/**
	 * Gets or sets the TimeZone Information, i.e. Message Offset.
	 */
	public final double getTimeZoneOffset() {
		return TimeSpan.toMilliseconds(getTimeZoneSpan());
	}

	TimeSpan getTimeZoneSpan() {
		return headerCollection.getTimeZoneOffset();
	}

	public final void setTimeZoneOffset(double value) {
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
		DateTime date = getDateTimeValue();
		if (1L == date.getKind())
			return DateTime.toJava(date.toLocalTime());
		else
			return DateTime.toJava(date);
	}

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
		if (result == null)
			result = getHtmlBodyText(true);
		return result;
	}

	@Override
	public void setBody(String value) {
		// update text body
		textBody = value;
		// remove plain text alternate view
		removePlainTextView();
		// try to detect appropriate encoding
		if ((bodyEncoding == null) && (textBody != null) && (!MailAddressParser.isSafeHeaderText(textBody, true)))
			bodyEncoding = resolvePreferredEncoding();
		AlternateView plainText = findPlainTextAlternateView();
		if (plainText != null)
			plainText.createFromStringInternal(textBody, bodyEncoding, new ContentType(MediaTypeNames.Text.PLAIN), 0);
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

	public void setBodyEncoding(Charset value) {
		setBodyCharset(EncodingProvider.fromCharset(value));
	}

	/**
	 * Gets or sets a System.Boolean indicating whether the mail message body is in Html.
	 */
	public boolean isBodyHtml() {
		return this.bodyHtml;
	}

	public void isBodyHtml(boolean value) {
		bodyHtml = value;
	}

	/**
	 * Returns indication if the message is signed
	 * 
	 * <returns>true if the message is signed, otherwise false</returns>
	 */
	public boolean isSigned() {
		ContentType ctype = CastHelper.cast(headerCollection.getHeaders()
				.getFirstValue(KnownHeaders.getNameByIndex(8)), ContentType.class);
		if (ctype != null && (StringUtils.matchesText(ctype.getMediaType(), StringDecoder.decode(new byte[] {}),
				(short) 5) || StringUtils.matchesText(ctype.getMediaType(),
						StringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.matchesText(ctype.getMediaType(), StringDecoder.decode(new byte[] {}),
						(short) 5))
				&& (ctype.getParameters().containsKey(StringDecoder.decode(new byte[] {}))
						&& StringUtils.matchesText(ctype.getParameters().get_Item(StringDecoder.decode(new byte[] {})),
								StringDecoder.decode(new byte[] {}), (short) 5))
				|| hasSignedPart())
			return true;

		return false;
	}

	/**
	 * Returns indication if the message is encrypted
	 * 
	 * <returns>true if the message is encrypted, otherwise false</returns>
	 */
	public boolean isEncrypted() {
		ContentType ctype = CastHelper.cast(headerCollection.getHeaders()
				.getFirstValue(KnownHeaders.getNameByIndex(8)), ContentType.class);
		if (ctype != null && (StringUtils.matchesText(ctype.getMediaType(), StringDecoder.decode(new byte[] {}),
				(short) 5) || StringUtils.matchesText(ctype.getMediaType(),
						StringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.matchesText(ctype.getMediaType(), StringDecoder.decode(new byte[] {}),
						(short) 5))
				&& (ctype.getParameters().containsKey(StringDecoder.decode(new byte[] {}))
						&& StringUtils.matchesText(ctype.getParameters().get_Item(StringDecoder.decode(new byte[] {})),
								StringDecoder.decode(new byte[] {}), (short) 5))
				|| hasEncryptedPart())
			return true;

		return false;
	}

	public boolean isReadOnly() {
		return false;
	}

	/**
	 * The message is writable unless the flags header holds a number whose lowest bit is cleared.
	 */
	final boolean isWritable() {
		boolean value = true;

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
		boolean value = false;

		for (String key : getHeaders().getAllKeys()) {
			String name = key;
			if (name == null)
				name = "";
			if (StringUtils.equalsKey(StringUtils.trimText(StringUtils.normalizeKey(name)),
					StringUtils.normalizeKey(draftHeaderName))) {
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
		return alternateViews;
	}

	@Override
	public final int getBodyType() {
		return isBodyHtml() ? 1 : 0;
	}

	public boolean getOriginalIsTnef() {
		return tnefDocument != null;
	}

	public final IGenericCollection<MailAddress> getCc() {
		return this.getCC();
	}

	@Override
	public final void setFrom(IMailAddress value) {
		if (!(value instanceof MailAddress))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		setFrom(CastHelper.cast(value, MailAddress.class));
	}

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
		    throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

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
		return loadMessage(Stream.fromJava(source));
	}

	static MailMessage loadMessage(Stream source) {
		MailMessage result = loadFromStream(source, (LoadOptions) null);

		// report usage
		if (LicenseManager.isValidated())
			Metered.reportUsage();

		return result;
	}

	static MailMessage loadMessageInternal(Stream source) {
		return loadFromStream(source, (LoadOptions) null);
	}

	/**
	 * Loads an email message from the specified file.
	 * 
	 * <param name="fileName">The email file.</param>
	 */
	public static MailMessage load(String fileName, LoadOptions options) {
		FileStream fs = FileUtils.openFile(fileName);
		try {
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
		return loadMessage(Stream.fromJava(source), options);
	}

	static MailMessage loadMessage(Stream source, LoadOptions options) {
		options.encodingSet = true;

		return loadFromStream(source, options);
	}

	static MailMessage loadMessageInternal(Stream source, LoadOptions options) {
		return loadFromStream(source, options);
	}
}
