/*
 * Models one e-mail address as the address, its user and host parts, and a display name held in
 * two forms: the decoded text and a header form that normalizeDisplayName derives. Checked
 * constructors and factories go through parse: parseAddressString may take a name from the string,
 * rejects badly shaped addresses with FormatException and splits user and host. Unchecked ones
 * store the raw string and only split it at '@'. The display-name and address setters clear the
 * recorded original string and the cached hash, so toString, equals and hashCode, which all use
 * the lowercased quoted display form, stay in step. toEncodedString builds the header form, and
 * calendar parameters and named properties such as participation status are kept alongside the
 * address.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.FallbackEncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.nio.charset.Charset;

/**
Represents an SMTP e-mail address. 
*/
public class MailAddress implements IMailAddress
{
	
	// The attendee parameters read from a calendar (role, status, ...), written back with the address.
	private final ParameterList calendarParameters = new ParameterList();
	
	/**
	 * Returns the live list, not a copy, so callers read and change the stored parameters in
	 * place.
	 */
	final ParameterList getCalendarParameters()
	{
		return calendarParameters;
	}
	
	/**
	 * Decoded display name; null means it has not yet been derived from encodedDisplayName.
	 */
	private String displayName;
	
	/**
	 Gets the display name.
	*/
	@Override
	public final String getDisplayName()
	{
		// Decodes the header form on first use and caches the result, or an empty string when
		// there is no encoded name.
		if (displayName == null)
		{
			displayName = !StringUtils.isNullOrEmpty(encodedDisplayName) ? MailAddressParser.decodeHeaderValue(encodedDisplayName) : StringUtils.EMPTY;
		}
		
		return displayName;
	}
	/**
	 Sets the display name.
	 
	 @param value The display name.
	*/
	@Override
	public final void setDisplayName(String value)
	{
		// Dropping the encoded form first makes normalizeDisplayName rebuild it from the new value
		// instead of keeping the old one.
		encodedDisplayName = null;
		displayName = value;
		normalizeDisplayName();
		// Cleared so getOriginalAddressString falls back to getAddress and the hash is recomputed
		// from the new toString.
		originalAddressString = null;
		hashCodeCache = null;
	}
	
	/** 
	 Gets the user name for the mail address. The sequence of characters that comes before the @ symbol.
	*/
	private String user;
	public final String getUser()
	{
		return user;
	}
	
	/** 
	 Gets the name of the mail host for the mail address. The sequence of characters that comes after the @ symbol.
	*/
	private String host;
	public final String getHost()
	{
		return host;
	}
	
	/**
	 Gets the mail address.
	*/
	private String address;
	@Override
	public final String getAddress()
	{
		// Null when nothing stored an address; it is then rebuilt from user and host if both are
		// known.
		if (address == null)
		{
			buildAddress();
		}
		
		return address;
	}
	@Override
	public final void setAddress(String value)
	{
		// A null value is rejected before any field changes.
		Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		address = value;
		// User and host are cleared so only the new string can supply them; the current display
		// name is kept and wins over any name written inside value.
		host = null;
		user = null;
		parse(value);
		originalAddressString = null;
		hashCodeCache = null;
	}
	
	/**
	 Gets or sets the original address string. 
	*/
	private String originalAddressString;
	/**
	 * Returns the string this instance was built from when one was recorded, otherwise the current
	 * address.
	 */
	public final String getOriginalAddressString()
	{
		if (originalAddressString == null)
		{
			return getAddress();
		}
		else
		{
			return originalAddressString;
		}
	}
	/**
	 * Leaves the address and name untouched; only the recorded source text changes.
	 */
	final void setOriginalAddressString(String value)
	{
		originalAddressString = value;
		hashCodeCache = null;
	}
	
	/** 
	 Gets the number of addresses represented by this instance, which is always 1.
	*/
	public final int getCount()
	{
		return 1;
	}
	
	
	final String toAngleBracketString()
	{
		TextBuilder tb = new TextBuilder();
		tb.append('<');
		tb.append(getAddress());
		tb.append('>');
		
		return tb.toString();
	}
	
	
	/**
	 * Lets a single address be used where an indexed collection is expected; the index is ignored
	 * and this instance is returned.
	 */
	public final MailAddress get_Item(int index)
	{
		return this;
	}
	
	/**
	 * Defaults to true; within this class the flag is only stored and carried over by copy.
	 */
	private boolean valid = true;
	/** 
	 Gets or sets the value to validate addresses 
	*/
	final boolean isValid()
	{
		return valid;
	}
	final void setValid(boolean value)
	{
		valid = value;
	}
	
	/**
	 * Charset for the display name; while null, a name that is safe header text serves as its own
	 * header form, otherwise an encoded word is built.
	 */
	private EncodingProvider displayNameEncoding;
	/**
	 * Header form of the display name: either the plain name or an encoded word made by
	 * normalizeDisplayName.
	 */
	private String encodedDisplayName;
	
	/**
	 * Records the input as the original string after delegating, so getOriginalAddressString
	 * returns it rather than the stored address.
	 */
	public MailAddress(String mailAddress, boolean ignoreSmtpCheck)
	{
		this(mailAddress, StringUtils.EMPTY, ignoreSmtpCheck);
		originalAddressString = mailAddress;
		hashCodeCache = null;
	}
	
	/**
	 Initializes a new instance of the MailAddress class using the specified address and display name.
	 
	 @param address A string that contains an e-mail address.
	 @param displayName A string that contains the display name associated with address. This parameter can be null.
	*/
	public MailAddress(String address, String displayName, boolean ignoreSmtpCheck)
	{
		// Unchecked path: null becomes empty, and the string is stored as given and only split at
		// the first '@', so the address itself never raises FormatException.
		if (ignoreSmtpCheck)
		{
			if (address == null )
			{
				address = StringUtils.EMPTY;
			}
			displayNameEncoding = null;
			this.displayName = displayName;
			encodedDisplayName = null;
			this.address = address;
			splitUserAndHost(address);
			normalizeDisplayName();
		}
		else
		{
			// Checked path: null or empty throws ArgumentException, otherwise parse validates the
			// string and may take the display name from it when displayName is null.
			if (StringUtils.isNullOrEmpty(address))
			{
				throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));
			}
			displayNameEncoding = null;
			this.displayName = displayName;
			parse(address);
		}
		hashCodeCache = null;
	}
	
	/**
	 * Converts the charset to an EncodingProvider and takes the checked path of the provider
	 * overload.
	 */
	public MailAddress(String address, String displayName, Charset displayNameEncoding)
	{
		this(address, displayName, EncodingProvider.fromCharset(displayNameEncoding));
		hashCodeCache = null;
	}
	
	/**
	 * Null and empty addresses get different exceptions; a non-null encoding makes
	 * normalizeDisplayName emit an encoded word even for names that are safe header text.
	 */
	MailAddress(String address, String displayName, EncodingProvider displayNameEncoding)
	{
		if (address == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtils.areEqual(address, StringUtils.EMPTY))
		{
			throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));
		}
		
		this.displayNameEncoding = displayNameEncoding;
		this.displayName = displayName;
		parse(address);
		hashCodeCache = null;
	}
	
	public MailAddress(String address, String displayName, Charset displayNameEncoding, boolean ignoreSmtpCheck)
	{
		this(address, displayName, EncodingProvider.fromCharset(displayNameEncoding), ignoreSmtpCheck);
		hashCodeCache = null;
	}
	
	/**
	 * Same split as the three-argument boolean overload, except that the caller's encoding is kept
	 * and shapes the encoded display name.
	 */
	MailAddress(String address, String displayName, EncodingProvider displayNameEncoding, boolean ignoreSmtpCheck)
	{
		this.displayNameEncoding = displayNameEncoding;
		this.displayName = displayName;
		if (ignoreSmtpCheck)
		{
			if (address == null)
			{
				address = StringUtils.EMPTY;
			}
			this.address = address;
			
			splitUserAndHost(address);
			normalizeDisplayName();
		}
		else
		{
			
			if (StringUtils.isNullOrEmpty(address))
			{
				throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));
			}
			parse(address);
		}
		hashCodeCache = null;
	}
	
	
	public MailAddress(String mailAddress)
	{
		this(mailAddress, null, (EncodingProvider)null);
		originalAddressString = mailAddress;
		hashCodeCache = null;
	}
	
	/**
	 Initializes a new instance of the MailAddress class using the specified address and display name.
	 
	 @param address A string that contains an e-mail address.
	 @param displayName A string that contains the display name associated with address. This parameter can be null.
	*/
	public MailAddress(String address, String displayName)
	{
		this(address, displayName, (EncodingProvider)null);
		hashCodeCache = null;
	}
	
	/**
	 * Builds from values that are already in header form: the int only selects this overload,
	 * nothing is validated and normalizeDisplayName is not run.
	 */
	MailAddress(String address, String displayName, int dummy)
	{
		// The address is decoded when a charset can be read from it as an encoded word; otherwise
		// it is stored unchanged.
		if (MailAddressParser.getCharsetFromEncodedWord(address) == null)
		{
			this.address = address;
		}
		else
		{
			this.address = MailAddressParser.decodeHeaderValue(address);
		}

		// The raw name is kept as the header form, its charset becomes the encoding and its
		// decoded text becomes the display name.
		this.encodedDisplayName = displayName;
		this.displayNameEncoding = MailAddressParser.getCharsetFromEncodedWord(displayName);
		this.displayName = MailAddressParser.decodeHeaderValue(displayName);

		splitUserAndHost(this.address);
		hashCodeCache = null;
	}
	/**
	 * Leaves every field unset; the factories and copy fill the fields directly.
	 */
	MailAddress() 
	{
	}


	/**
	 * Named values attached to the address; participation status is stored here under
	 * NamedValue3.PARTICIPATION_STATUS.
	 */
	private final NamedValueCollection properties = new NamedValueCollection();
	/** 
	 Gets or sets the mail address <strong>MeetingParticipationStatus</strong> property.
	*/
	public final int getParticipationStatus()
	{
		// A missing or empty status reads as 0.
		NamedValue3 propVal = this.getProperties().getByName(NamedValue3.PARTICIPATION_STATUS);
		if ((propVal != null) && (!StringUtils.isNullOrEmpty(propVal.getValue())))
		{
			return mapStatusToInt((ValueType)propVal);
		}
		return 0;
	}

	public final void setParticipationStatus(int value)
	{
		// Removing first means this setter replaces the status entry instead of adding a second
		// one.
		this.getProperties().removeByName(NamedValue3.PARTICIPATION_STATUS);
		this.getProperties().add(mapIntToStatus(value));
	}

	final NamedValueCollection getProperties()
	{
		return properties;
	}

	private final ObjectIdentifier objectId = new ObjectIdentifier();
	/** 
	 Saves an Id by Object.
	*/
	public final ObjectIdentifier getId()
	{
		return objectId;
	}
	
	/**
	 * Maps the value's position in participationStatusKeys to 1 through 4, e.g. index 2 gives 3; a
	 * value not found there gives 0.
	 */
	private static int mapStatusToInt(ValueType status)
	{
		switch (participationStatusKeys.getIndex(status.getValue()))
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			default:
				return 0;
		}
	}

	/**
	 * Maps 1 through 4 to the SECOND through FIFTH values; 0 and any other number fall back to
	 * FIRST.
	 */
	private static NamedValue3 mapIntToStatus(int status)
	{
		switch (status)
		{
			case 1:
				return ValueType.SECOND;
			case 2:
				return ValueType.THIRD;
			case 3:
				return ValueType.FOURTH;
			case 4:
				return ValueType.FIFTH;
			default:
				return ValueType.FIRST;
		}
	}
	
	/**
	 * Null or empty input yields null instead of an exception; anything else goes through the
	 * checked single-string constructor.
	 */
	public static MailAddress to_MailAddress(String address)
	{
		if( StringUtils.isNullOrEmpty(address) )
			return null;
		
		return new MailAddress(address);
	}
	
	public static MailAddress to_MailAddress(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() < 1)
		{
			return null;
		}
		
		// Returns a copy of the first entry, so later changes to the result do not reach the
		// collection's item; a null or empty collection yields null.
		return addresses.get_Item(0).copy();
	}
	
	final String formatWithQuotes(String quote)
	{
		if (!StringUtils.isNullOrEmpty(encodedDisplayName))
		{
			TextBuilder tb = new TextBuilder();
			tb.append(quote);
			tb.append(getDisplayName());
			tb.append(quote);
			if (!StringUtils.isNullOrEmpty(getAddress()))
			{
				tb.append(" <");
				tb.append(getAddress());
				tb.append('>');
			}
			
			return tb.toString();
		}
		
		return getAddress();
	}
	
	@Override
	public String toString()
	{
		return formatWithQuotes("\"");
	}
	
	
	@Override
	public boolean equals(Object comparand)
	{
		if (comparand == null) return false;
		if (ObjectComparer.referenceEquals(this, comparand)) return true;
		// Compares the lowercased toString forms, so the display name counts and letter case in
		// both the name and the address is ignored.
		return comparand instanceof MailAddress && toString().toLowerCase().equals(comparand.toString().toLowerCase());
	}

	
	/**
	 * Boxed so that null can mean not yet computed; the mutators reset it.
	 */
	private Integer hashCodeCache;

	
	@Override
	public int hashCode()
	{
		// Hashes the same lowercased toString that equals compares, which keeps the two
		// consistent.
		if (hashCodeCache == null)
		{
			String str = toString().toLowerCase();
			hashCodeCache = str.hashCode();
		}
		return (int)hashCodeCache;
	}
	
	/* Factory method */
	static MailAddress createLenient(String address, String displayName, boolean lowQuality)
	{
		MailAddress mail;
		// Tries the checked parse first; on any RuntimeException it keeps the raw string instead
		// of failing.
		if (StringUtils.isNullOrEmpty(address))
			address = StringUtils.EMPTY;
		
		mail = new MailAddress();
		
		mail.displayNameEncoding = null;
		mail.displayName = displayName;
		
		if (address.length() > 0)
		{
			try
			{
				mail.parse(address);
			}
			catch (RuntimeException ex)
			{
				// When no name was passed, a name taken from the string before the failure stays;
				// e.g. Ann <a..b@c> keeps Ann and stores the whole input as the address.
				mail.address = address;
				mail.splitUserAndHost(address);
				mail.normalizeDisplayName();
			}
		}
		else
		{
			mail.address = address;
			mail.splitUserAndHost(address);
			mail.normalizeDisplayName();
		}
		
		return mail;
	}
	
	/**
	 * Thin wrappers over createWithEncoding with no encoding, so both tolerate malformed input.
	 */
	static MailAddress createFromAddress(String address)
	{
		return createWithEncoding(address, null, (EncodingProvider)null);
	}
	
	static MailAddress createWithName(String address, String displayName)
	{
		return createWithEncoding(address, displayName, (EncodingProvider)null);
	}
	
	/**
	 * Same lenient flow as createLenient, except that the given encoding is kept and shapes the
	 * encoded display name.
	 */
	static MailAddress createWithEncoding(String address, String displayName, EncodingProvider displayNameEncoding)
	{
		MailAddress mail;
		if (StringUtils.isNullOrEmpty(address))
			address = StringUtils.EMPTY;
		
		mail = new MailAddress();
		
		mail.displayNameEncoding = displayNameEncoding;
		mail.displayName = displayName;
		
		if (address.length() > 0)
		{
			try
			{
				mail.parse(address);
			}
			catch (RuntimeException ex)
			{
				mail.address = address;
				mail.splitUserAndHost(address);
				mail.normalizeDisplayName();
			}
		}
		else
		{
			mail.address = address;
			mail.splitUserAndHost(address);
			mail.normalizeDisplayName();
		}
		
		return mail;
	}

	
	/**
	 * Copies the address, user, host, both name forms, the encoding, validity and the original
	 * string; calendar parameters, properties and id start fresh in the copy.
	 */
	final MailAddress copy()
	{
		MailAddress copy = new MailAddress();
		
		copy.displayName = this.displayName;
		copy.displayNameEncoding = this.displayNameEncoding;
		copy.encodedDisplayName = this.encodedDisplayName;
		copy.address = this.address;
		copy.user = this.user;
		copy.host = this.host;
		copy.setValid(this.isValid());
		// The getter falls back to the address, so the copy records the address as its original
		// string when this instance had none.
		copy.setOriginalAddressString(this.getOriginalAddressString());
		
		return copy;
	}
	
	/**
	 * Applies a collection encoding only to names that are not safe header text; safe names keep
	 * their plain header form.
	 */
	final void setEncoding(EncodingProvider encoding)
	{
		if (displayName != null && !MailAddressParser.isSafeHeaderText(displayName, false))
		{
			try
			{
				displayNameEncoding = encoding;
				// Rebuilds encodedDisplayName with the new encoding.
				normalizeDisplayName();
				
				// A null encoding is replaced by the default charset, and a failure while encoding
				// switches to FallbackEncodingProvider.
				if (displayNameEncoding == null)
				{
					displayNameEncoding = EncodingUtils.fromName(MailAddressParser.DEFAULT_CHARSET_NAME);
				}
			}
			catch (RuntimeException ex)
			{
				displayNameEncoding = new FallbackEncodingProvider();
			}
		}
		hashCodeCache = null;
	}
	
	/**
	 * Builds the header form: the name as formatted plain text when it is safe, otherwise its
	 * encoded word, followed by the address in angle brackets.
	 */
	final String toEncodedString()
	{
		String str = null;
		
		if (!StringUtils.isNullOrEmpty(encodedDisplayName))
		{
			TextBuilder tb = new TextBuilder();
			if (!StringUtils.isNullOrEmpty(getDisplayName()) && MailAddressParser.isSafeHeaderText(getDisplayName(), false))
			{
				tb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{getDisplayName()});
			}
			else
			{
				try
				{
					
					// If the stored encoded name cannot be appended, it is rebuilt from the
					// decoded name with the current encoding and appended again.
					DateTimeHelper.appendEncoded(encodedDisplayName, tb);
				}
				catch (RuntimeException ex)
				{
					tb = new TextBuilder();
					
					encodedDisplayName = MailAddressParser.encodeEncodedWord(this.displayName, this.displayNameEncoding, MailAddressParser.getTransferEncoding(this.displayNameEncoding));
					DateTimeHelper.appendEncoded(encodedDisplayName, tb);
				}
				
				tb.appendFormat(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			}
			// Checks the field rather than the getter, so an address that could only be rebuilt
			// from user and host is not appended here.
			if (!StringUtils.isNullOrEmpty(address))
			{
				tb.append(" <");
				tb.append(getAddress());
				tb.append('>');
			}
			
			str = tb.toString();
		}
		else
		{
			str = getAddress();
		}
		
		// An address containing encodable characters replaces everything built above with one
		// encoded word holding the name and the address, or the address alone when there is no
		// name.
		if (!StringUtils.isNullOrEmpty(address) && containsEncodableChars(address))
		{
			TextBuilder tb = new TextBuilder();
			String preparedAddress = StringUtils.isNullOrEmpty(getDisplayName()) ? getAddress() : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{getDisplayName(), getAddress()});
			DateTimeHelper.appendEncoded(MailAddressParser.encodeEncodedWord(preparedAddress, this.displayNameEncoding, MailAddressParser.getTransferEncoding(this.displayNameEncoding)), tb);
			str = tb.toString();
		}
		
		return str;
	}
	
	
	/**
	 * Order matters: parseAddressString may supply the display name, which normalizeDisplayName
	 * must then unquote, trim and encode.
	 */
	private void parse(String address)
	{
		parseAddressString(address);
		normalizeDisplayName();
	}
	
	private void normalizeDisplayName()
	{
		
		if (!StringUtils.isNullOrEmpty(this.displayName))
		{
			// A name wrapped in double quotes is unwrapped and then trimmed; a lone quote
			// character is left as it is.
			if (this.displayName.length() > 1 && this.displayName.charAt(0) == '"' && this.displayName.charAt(this.displayName.length() - 1) == '"')
			{
				this.displayName = StringUtils.substring(this.displayName, 1, this.displayName.length() - 2);
			}
			this.displayName = StringUtils.trim(this.displayName);
		}
		
		// An empty name leaves encodedDisplayName as it was.
		if (!StringUtils.isNullOrEmpty(this.displayName))
		{
			// Safe text with no chosen encoding serves as its own header form; otherwise the
			// default charset is used if none is set, and an encoded word is built.
			if (MailAddressParser.isSafeHeaderText(this.displayName, false) && this.displayNameEncoding == null)
			{
				this.encodedDisplayName = this.displayName;
			}
			else
			{
				if (this.displayNameEncoding == null)
				{
					this.displayNameEncoding = EncodingUtils.fromName(MailAddressParser.DEFAULT_CHARSET_NAME);
				}
				this.encodedDisplayName = MailAddressParser.encodeEncodedWord(this.displayName, this.displayNameEncoding, MailAddressParser.getTransferEncoding(this.displayNameEncoding));
			}
		}
	}

	/**
	 * Returns true at the first character that DateTimeHelper.isEncodableChar accepts; an empty
	 * string gives false.
	 */
	private boolean containsEncodableChars(String input)
	{
		for (int i = 0; i < input.length(); ++i)
		{
			if (DateTimeHelper.isEncodableChar(input.charAt(i)))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Splits at the first '@', e.g. a@b@c gives user a and host b@c; without an '@', user and host
	 * keep their current values.
	 */
	private void splitUserAndHost(String address)
	{
		if (address == null)
		{
			return;
		}
		int index = StringUtils.indexOf(address, '@');
		if (index > -1)
		{
			user = StringUtils.substring(address, 0, index);
			host = StringUtils.substring(address, index + 1);
		}
	}
	
	/**
	 * Takes an optional name from before '<' or from leading quotes, checks the shape of the
	 * remainder, then lets DateTimeHelper.parseAddress extract the address and the header name.
	 */
	private void parseAddressString(String address)
	{
		String displayName = null;
		int tagStartIdx = StringUtils.indexOf(address, '<');
		if (tagStartIdx >= 0)
		{
			if (tagStartIdx > 0)
			{
				displayName = StringUtils.substring(address, 0, tagStartIdx - 1);
			}
			address = StringUtils.substring(address, tagStartIdx);
		}
		else
		{
			if (StringUtils.startsWith(address, "\""))
			{
				tagStartIdx = StringUtils.indexOf(address, '"', 1);
				if (tagStartIdx < address.length() - 1)
				{
					if (address.charAt(tagStartIdx + 1) == ' ')
					{
						displayName = StringUtils.substring(address, 1, tagStartIdx - 1);
						address = StringUtils.substring(address, tagStartIdx + 2);
					}
				}
			}
		}
		// A name passed by the caller wins over one found in the string.
		if (this.displayName == null)
		{
			this.displayName = displayName;
		}
		// Runs even when the name came from the caller.
		validateQuotedString(this.displayName);
		
		// Quick shape checks on the remainder: a leading or trailing dot, a double dot, a missing
		// '@' or any comma throws FormatException.
		if (StringUtils.startsWith(address, ".") || StringUtils.endsWith(address, ".") || StringUtils.contains(address, "..") || !StringUtils.contains(address, "@") || StringUtils.contains(address, ","))
			throw new FormatException("The specified string is not in the form required for an e-mail address.");
		
		{
			// One-element arrays act as out parameters: the parser returns the address and writes
			// the header name and end position into them.
			int[] position = new int[1];
			String[] encodedName = new String[]{this.encodedDisplayName};
			this.address = DateTimeHelper.parseAddress(address, (int[])position,(String[])encodedName);
			String parsedEncodedName = encodedName[0];
			this.encodedDisplayName = parsedEncodedName;
			int endPosition = position[0];
		}
		
		// User and host come from the parsed address, not from the raw input.
		this.splitUserAndHost(this.address);
		
	}
	
	/**
	 * Rejects a backslash or double quote inside the trimmed name unless it is escaped or sits at
	 * the first or last position; e.g. Ann "B" Lee throws, while "Ann" and Ann \"B\" pass.
	 */
	private void validateQuotedString(String displayName)
	{
		if (StringUtils.isNullOrEmpty(displayName))
		{
			return;
		}
		displayName = StringUtils.trim(displayName);
		int i = 0;
		while (i < displayName.length())
		{
			// A backslash followed by a backslash or a quote is an escape pair, and both
			// characters are skipped.
			if (displayName.charAt(i) == '\\')
			{
				i++;
				if (displayName.charAt(i) == '\\' || displayName.charAt(i) == '"')
				{
					i++;
					continue;
				}
			}
			if (displayName.charAt(i) == '\\' || displayName.charAt(i) == '"')
			{
				if (i > 0 && i < displayName.length() - 1)
				{
					throw new FormatException("The specified string is not in the form required for an e-mail address.");
				}
			}
			i++;
		}
	}
	
	/**
	 * Without both parts the address stays null; otherwise it is rebuilt as user@host, with the
	 * domain written by appendDomain.
	 */
	private void buildAddress()
	{
		if ((user == null || host == null))
			return;
		
		TextBuilder tb = new TextBuilder();
		
		DateTimeHelper.appendEncoded(getUser(), tb);
		tb.append('@');
		DateTimeHelper.appendDomain(getHost(), tb);
		
		address = tb.toString();
	}
	
	/**
	 * The order of the four keys defines the indexes that mapStatusToInt turns into 1 through 4.
	 */
	private static final EnumIndexMap participationStatusKeys = 
		new EnumIndexMap
			(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
			);
}
