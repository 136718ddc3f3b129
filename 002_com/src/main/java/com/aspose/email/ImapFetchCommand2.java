/*
 * Builds an IMAP FETCH request from a message number range or a list of ids, optional extra header
 * names and a changed-since value, then turns the server's reply lines into an
 * ImapMessageInfoCollection. getCommandText appends to the stored fetchArguments a parenthesized
 * item list, chosen by fetchType and the folder's capabilities, and an optional changed-since
 * modifier. readResponse hands getResponses() to parseFetchResponses, which runs parseResponseLine
 * on each line. That method sends each token through the static itemLookup index to a per-item
 * parser, and each parser writes into one ImapMessageInfo per line. messageInfos stays null until
 * readResponse has run.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.NumberConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

// 
// Summary:
//     FETCH command.
class ImapFetchCommand2   extends ImapCommand
{
	//region Fields

	private final String[] setFlags =
	{
		zblv.a(new byte[] {})
	}
	;
	/**
	 * Empty, so when fetchType is null or nonzero the item list starts empty and holds only header
	 * names and the optional extras.
	 */
	private final String[] clearFlags =
	{
	}
	;
	/**
	 * Added to the item list only when fetchType is null or nonzero and the folder's
	 * getXgmSupported() returns true.
	 */
	private static final String extraFlag = zblv.a(new byte[] {});
	/**
	 * Names are stored after StringUtils.normalize, and parseResponseLine normalizes reply tokens
	 * the same way before looking them up here.
	 */
	private final List<String> headerNames = new List<String>(); // limit fetched extra headers (optional)
	/**
	 * Written only by readResponse, so getMessageInfos returns null before the response has been
	 * read.
	 */
	private volatile ImapMessageInfoCollection messageInfos;
	private final long changedSince; // limit query to changed message IDs
	private final String fetchArguments; // arguments
	/**
	 * Boxed so that constructors which never set it leave it null; getCommandText treats null the
	 * same as a nonzero value.
	 */
	private Integer fetchType;
	/**
	 * When true, parseFetchResponses records a line's parse exception and moves on instead of
	 * rethrowing it.
	 */
	private volatile boolean continueOnError; // a message that fails to parse is passed over

	//endregion

	//region Constructors

	/** 
	 Initializes a new instance of the ImapFetchCommand class.
	 A command to fetch a single message by [uid].
	 
	*/
	public ImapFetchCommand2(ImapContext context, long uid, long changedSince, Iterable<String> includeHeaders)
	{
		// Call the other constructor, which already does the work
		this(context, Array.<Long>toGenericList(new Long[] {uid}), changedSince, includeHeaders, 1);
	}

	/** 
	 Initializes a new instance of the ImapFetchCommand class.
	 A command to fetch a range of message indices.
	 
	 @param fetchType        0 requests only the fixed item list; any other value also requests the extra headers.
	*/
	public ImapFetchCommand2(ImapContext context, long startId, long endId, long changedSince, int fetchType)
	{
		// The range constructors store no header names, so only the fixed items and
		// capability-driven extras can reach the request.
		super(zblv.a(new byte[] {}), context);
		this.changedSince = changedSince;

		// Use the largest value possible if the end index is not known yet
		String endStr = endId < 1L ? "*" : NumberConverter.toString(endId);
		// Example: startId 5 with endId 0 formats 5 and "*", so the range is open-ended; endId 20
		// formats 5 and "20".
		this.fetchArguments = StringUtils.format(zblv.a(new byte[] {}), new Object[] {startId, endStr});
		// This constructor and the id-list constructor that takes an int are the only ones that
		// assign fetchType; the others leave it null.
		this.fetchType = fetchType;
	}

	/** 
	 Initializes a new instance of the ImapFetchCommand class.
	 A command to fetch a range of message indices.
	 
	*/
	public ImapFetchCommand2(ImapContext context, long startId, long endId, long changedSince, Iterable<String> includeHeaders)
	{
		super(zblv.a(new byte[] {}), context);
		this.changedSince = changedSince;

		// Use the largest value possible if the end index is not known yet
		String endStr = endId < 1L ? "*" : NumberConverter.toString(endId);
		this.fetchArguments = StringUtils.format(zblv.a(new byte[] {}), new Object[] {startId, endStr});
		// fetchType is left null here, so getCommandText includes these header names in the item
		// list.
		if (includeHeaders != null)
		{
			for (String header : includeHeaders)
			{
				this.headerNames.addItem(StringUtils.normalize(header));
			}
		}
	}

	/**
	 * The single-uid constructor forwards here with fetchType 1, so its header names are requested
	 * too.
	 */
	public ImapFetchCommand2(ImapContext context, Iterable<?> ids, long changedSince, Iterable<String> includeHeaders, int fetchType)
	{
		super(zblv.a(new byte[] {}), context);
		this.changedSince = changedSince;
		this.fetchType = fetchType;
		if (includeHeaders != null)
		{
			for (String header : includeHeaders)
			{
				this.headerNames.addItem(StringUtils.normalize(header));
			}
		}
		// Joins the ids with commas; example ids 3, 7 and 9 give "3,7,9 ", and the trailing space
		// separates the id set from the item list.
		TextBuilder b = new TextBuilder();
		for (Object id : ids)
		{
			// If the first id prints as empty, the builder stays empty and the next id is appended
			// without a leading comma.
			if (b.length() == 0)
			{
				b.append(id);
			}
			else
			{
				b.append(",").append(id);
			}
		}
		this.fetchArguments = b.append(" ").toString();
	}

	/**
	 * Forwards 0L instead of the given changedSince, so this constructor never produces a
	 * changed-since modifier; passing true only selects the boolean overload.
	 */
	public ImapFetchCommand2(ImapContext context, String uid, long changedSince, Iterable<String> includeHeaders)
	{
		this(context, Array.<String>toGenericList(new String[] {uid}), 0L, includeHeaders, true);
	}

	/**
	 * Like the other list constructor but with fetchType left null, so header names and the
	 * optional extra item are always considered.
	 */
	public ImapFetchCommand2(ImapContext context, Iterable<String> ids, long changedSince, Iterable<String> includeHeaders, boolean isUID)
	{
		super(zblv.a(new byte[] {}), context);
		this.changedSince = changedSince;
		if (includeHeaders != null)
		{
			for (String header : includeHeaders)
			{
				this.headerNames.addItem(StringUtils.normalize(header));
			}
		}
		TextBuilder b = new TextBuilder();
		for (String id : ids)
		{
			if (b.length() == 0)
			{
				b.append(id);
			}
			else
			{
				b.append(",").append(id);
			}
		}
		this.fetchArguments = b.append(" ").toString();
	}

	//endregion

	//region Override protected members

	// 
	// Summary:
	//     Gets the string representation of this command.
	// 
	// Returns:
	//     System.String.
	@Override
	public String getCommandText()
	{
		// The request text starts with the id set or range built by the constructor, which already
		// ends with a space when it comes from an id list.
		TextBuilder b = new TextBuilder(fetchArguments);
		List<String> l = new List<String>();
		// fetchType 0 takes the fixed setFlags items only; null or any other value starts from the
		// empty clearFlags.
		if (fetchType != null)
		{
			if (fetchType == 0)
			{
				l.addRange(setFlags);
			}
			else
			{
				l.addRange(clearFlags);
			}
		}
		else
		{
			l.addRange(clearFlags);
		}
		// The null check comes first so that unboxing fetchType never runs on null.
		if (fetchType == null || (fetchType != 0))
		{
			for (String header : headerNames)
			{
				l.add(header);
			}
			// getXgmSupported returns a Boolean, so it is null-checked before being unboxed.
			if (getFolder().getXgmSupported() != null && getFolder().getXgmSupported())
			{
				l.add(extraFlag);
			}
		}
		// The modification-sequence item is added only when the server reports CONDSTORE and the
		// current folder exists and does not report getNoModSeq; hasCapability can return null,
		// hence the separate check.
		if (getFolder().hasCapability(ImapExtensionNames.CONDSTORE) != null && getFolder().hasCapability(ImapExtensionNames.CONDSTORE) && getFolder().getCurrentFolder() != null && !getFolder().getCurrentFolder().getNoModSeq())
		{
			l.addItem(zblv.a(new byte[] {}));
		}

		// Don't send empty list
		if (l.size() > 0)
		{
			b.append("(");
			// Items are separated by single spaces inside one pair of parentheses; example items A
			// and B produce "(A B)".
			int c = 0;
			for (String part : l)
			{
				b.append(c++ > 0 ? " " : "").append(part);
			}
			b.append(")");
		}
		TextBuilder changeSinceArgument = new TextBuilder();
		// A changedSince of 0 or below, or a server without CONDSTORE, adds no modifier.
		if (getFolder().hasCapability(ImapExtensionNames.CONDSTORE) != null && getFolder().hasCapability(ImapExtensionNames.CONDSTORE) && changedSince > 0L)
		{
			changeSinceArgument.append(zblv.a(new byte[] {})).append(changedSince);
		}
		if (changeSinceArgument.length() > 0)
		{
			// Example: arguments "3,7 ", items (X) and changedSince 42 yield "3,7 (X) (" followed
			// by the modifier prefix, 42 and ")".
			b.append(" (").append(changeSinceArgument.toString()).append(")");
		}
		return b.toString();
	}

	//endregion

	//region Properties

	// 
	// Summary:
	//     Gets the parsed FETCH responses.
	// 
	// Returns:
	//     The parsed FETCH responses.
	public ImapMessageInfoCollection getMessageInfos()
	{
		return messageInfos;
	}

	//endregion

	//region Methods

	@Override
	public void readResponse()
	{
		// Replaces any earlier result; an empty or null response array makes parseFetchResponses
		// throw, so messageInfos is not reassigned in that case.
		messageInfos = parseFetchResponses(getResponses());
	}

	final boolean getContinueOnError()
	{
		return continueOnError;
	}

	final void setContinueOnError(boolean value)
	{
		continueOnError = value;
	}

	/**
	 * Processes lines in order and returns early at the first line whose sequence number is 4,
	 * keeping everything parsed before it.
	 */
	final ImapMessageInfoCollection parseFetchResponses(ImapResponse[] responses)
	{
		ImapMessageInfoCollection result = new ImapMessageInfoCollection();
		if (responses == null || responses.length == 0)
		{
			// Having no lines at all counts as a protocol error rather than as an empty result.
			throw new ImapException("Imap server returned an invalid response.");
		}
		for (ImapResponse response : responses)
		{
			// Leading '*' and whitespace are stripped before the prefix test in comparison mode 3;
			// a match aborts the whole parse with that line's sequence number and text.
			if (StringUtils.startsWith(StringUtils.trimStart(response.getResponse(), '*', ' ', '\t', '\r', '\n'), zblv.a(new byte[] {}), (short) 3))
			{
				throw new ImapException(response.getSequenceNumber(), response.getResponse());
			}
			int state = response.getSequenceNumber();
			if (state == 4)
			{
				return result;
			}
			try
			{
				parseResponseLine(response, result);
			}
			catch (RuntimeException e)
			{
				if (!getContinueOnError())
				{
					throw e;
				}
				// The recorded index is the count of messages added before the failing line; for
				// example, two parsed lines followed by a failing third give index 2, because a
				// failed line adds nothing.
				result.exceptionList().addItem(new ElementProcessingException(result.size(), e));
			}
		}
		return result;
	}

	private void parseResponseLine(ImapResponse response, ImapMessageInfoCollection result)
	{

		// Only process tagged message responses
		ImapMessageInfo messageInfo = null;
		// Only single-part responses are parsed; a line of any other size adds no message info.
		if (response.getSize() == 1)
		{

			// parse tokens
			ImapTokenEnumerator tokens = response.tokenize();
			String[] param = new String[4];
			// With fewer than three leading tokens, messageInfo stays null, and any item parser
			// that requires it then throws an argument-null exception.
			if (tokens.readTokens(3, param) == 3)
			{
				int messageIndex = 0;

				// Create new message info
				String folderName = getFolder().getCurrentFolder() != null ? getFolder().getCurrentFolder().getName() : null;
				int[] tempVar = new int[] { messageIndex };
				// The one-element array acts as an out parameter; a non-numeric second token drops
				// the whole line.
				boolean tempVar2 = (ImapNumberParser.matchesIntArray(param[1], tempVar));
				messageIndex = tempVar[0];
				if (!tempVar2)
				{
					return;
				}
				messageInfo = new ImapMessageInfo(messageIndex);
				messageInfo.setParentFolder(folderName);
			}

			// Process results for the current FETCH
			while (tokens.hasNext())
			{
				// The dispatch index selects a parser, and each parser checks the current token
				// against its own item name before it reads the value.
				String token = StringUtils.normalize(tokens.getToken());
				int action = itemLookup.indexOf(token);
				switch (action)
				{
					case 0:
						parseUidValue(tokens, messageInfo);
						break;
					case 1:
						parseSizeValue(tokens, messageInfo);
						break;
					case 2:
						parseEnvelope(tokens, messageInfo);
						break;
					case 3:
						parseFlags(tokens, messageInfo);
						break;

					case 4:
						// Unlike the other cases, this one tolerates a null messageInfo and skips
						// the value.
						if (tokens.hasNext() && messageInfo != null)
						{
							messageInfo.setInternalDate(DateParser.parse(tokens.getToken()).Clone());
						}

						break;

					case 5:
						parseInternalDate(tokens, messageInfo);
						break;

					case 6:
						// A value that is not numeric leaves modSequence at 0, so 0 is stored.
						String modifiedSequence = tokens.readToken();
						long[] modSequence = {0L};
						ImapNumberParser.matchesLongArray(modifiedSequence, modSequence);
						messageInfo.setModificationSequence(modSequence[0]);
						break;

					case 7:
						parseReferences(tokens, messageInfo);
						break;
					default:

						// Known header items can occur 0..many times
						if (headerNames.indexOf(StringUtils.normalize(token)) >= 0)
						{
							// The value is read even when messageInfo is null, so the next token
							// is again an item name.
							String value = tokens.readToken();
							if (messageInfo != null)
							{
								// The key is the normalized token, the same form in which
								// headerNames stores it.
								messageInfo.getExtraParameters().addItem(token, value);
							}
						}
						break;
				}
			}
		}
		// A line without a numeric message index reaches here with messageInfo null and adds
		// nothing.
		if (messageInfo != null)
		{
			result.add(messageInfo);
		}
	}

	/**
	 * Consumes every remaining token on the line, so items after a references item are not
	 * dispatched by parseResponseLine.
	 */
	private void parseReferences(ImapTokenEnumerator tokens, ImapMessageInfo messageInfo)
	{
		if (messageInfo == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		while (tokens.hasNext())
		{
			String refs = tokens.getToken();
			int action = itemLookup.indexOf(refs);
			switch (action)
			{
				// These lookup entries are passed over without reading a value.
				case 7:
				case 8:
				case 9:
				case 10:
					break;
				default:
					// The following token is split on a fixed separator, and each piece is tested
					// against fixed prefixes in comparison mode 5.
					String[] splitRefs = StringUtils.split(tokens.getToken(), new String[] {zblv.a(new byte[] {})}, 1);
					for (String reference : splitRefs)
					{
						if (StringUtils.startsWith(reference, zblv.a(new byte[] {}), (short) 5))
						{
							// The text after the prefix, trimmed, replaces any references set
							// before.
							messageInfo.setReferences(StringUtils.trim(StringUtils.substring(reference, zblv.a(new byte[] {}).length())));
						}
						else
						{
							if (StringUtils.startsWith(reference, zblv.a(new byte[] {}), (short) 5))
							{
								String parentUid = StringUtils.trim(StringUtils.substring(reference, zblv.a(new byte[] {}).length()));

								// An existing message id is replaced only when it is empty or
								// matches a fixed pattern.
								if (StringUtils.isNullOrEmpty(messageInfo.getMessageId()) || StringUtils.matches(messageInfo.getMessageId(), zblv.a(new byte[] {})))
								{
									messageInfo.setMessageId(parentUid);
								}
							}
						}
					}
					break;
			}
		}
	}

	private void parseUidValue(ImapTokenEnumerator tokens, ImapMessageInfo messageInfo)
	{
		if (tokens == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		if (messageInfo == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		// The current token must equal the UID item name in comparison mode 5; otherwise nothing
		// is read.
		String uid = tokens.getToken();
		if (!StringUtils.equals(uid, zblv.a(new byte[] {}), (short) 5))
		{
			return;
		}
		if (tokens.hasNext())
		{
			// The raw token is stored as the unique id without any numeric parsing.
			messageInfo.uniqueId = tokens.getToken();
		}
	}

	private void parseSizeValue(ImapTokenEnumerator tokens, ImapMessageInfo messageInfo)
	{
		if (tokens == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		if (messageInfo == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		String size = tokens.getToken();
		if (!StringUtils.equals(size, zblv.a(new byte[] {}), (short) 5))
		{
			return;
		}
		if (tokens.hasNext())
		{
			// Parse out the size
			int[] tempVar = new int[] { 0 };
			// A size that does not parse as an int leaves the size on the message info unchanged.
			boolean tempVar2 = (ImapNumberParser.matchesIntArray(tokens.getToken(), tempVar));
			int data = tempVar[0];
			if (tempVar2)
			{
				messageInfo.setSize(data);
			}
		}
	}

	private void parseEnvelope(ImapTokenEnumerator tokens, ImapMessageInfo messageInfo)
	{
		if (tokens == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		if (messageInfo == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		String envelope = tokens.getToken();
		if (!StringUtils.equals(envelope, zblv.a(new byte[] {}), (short) 5))
		{
			return;
		}
		// The envelope must be a parenthesized list; its contents are read by a separate
		// enumerator.
		if (!tokens.nextParenthesizedList())
		{
			return;
		}
		ImapTokenEnumerator enumEnvelope = new ImapTokenEnumerator(tokens.getToken());
		if (!enumEnvelope.hasNext())
		{
			return;
		}

		// Envelope date is first
		if (!enumEnvelope.isNil())
		{
			// The envelope fields come in a fixed order, and a NIL date is skipped without setting
			// anything.
			messageInfo.setDate(DateParser.parse(enumEnvelope.getToken()).Clone());
		}
		if (!enumEnvelope.hasNext())
		{
			return;
		}

		// Envelope subject is second
		if (!enumEnvelope.isNil())
		{
			String subjectToken = null;
			// The subject is decoded as a header value, and line breaks are stripped so that it
			// stays on one line.
			subjectToken = MailAddressParser.decodeHeaderValue(enumEnvelope.getToken());
			if (subjectToken != null)
			{
				// strip line breaks from the subject
				subjectToken = StringUtils.replace(StringUtils.replace(StringUtils.replace(subjectToken, "\r", ""), "\n", ""), zblv.a(new byte[] {}), "\\");
			}
			messageInfo.setSubject(subjectToken);
		}

		// Envelope from is third
		MailAddressCollection fromAddresses = parseAddressList(enumEnvelope);
		if (fromAddresses != null && fromAddresses.size() > 0)
		{
			// Only the first address is kept for from and sender, while reply-to, to, cc and bcc
			// keep the whole collection.
			messageInfo.setFrom(fromAddresses.get_Item(0));
		}

		// Envelope sender is fourth
		MailAddressCollection senderAddresses = parseAddressList(enumEnvelope);
		if (senderAddresses != null && senderAddresses.size() > 0)
		{
			messageInfo.setSender(senderAddresses.get_Item(0));
		}

		// Envelope reply-to is fifth
		MailAddressCollection replyToAddresses = parseAddressList(enumEnvelope);
		if (replyToAddresses != null && replyToAddresses.size() > 0)
		{
			messageInfo.setReplyTo(replyToAddresses);
		}

		// Envelope to is sixth
		MailAddressCollection toAddresses = parseAddressList(enumEnvelope);
		if (toAddresses != null && toAddresses.size() > 0)
		{
			messageInfo.setTo(toAddresses);
		}

		// Envelope cc is seventh
		MailAddressCollection ccAddresses = parseAddressList(enumEnvelope);
		if (ccAddresses != null && ccAddresses.size() > 0)
		{
			messageInfo.setCC(ccAddresses);
		}

		// Envelope bcc is eighth
		MailAddressCollection bccAddresses = parseAddressList(enumEnvelope);
		if (bccAddresses != null && bccAddresses.size() > 0)
		{
			messageInfo.setBcc(bccAddresses);
		}

		// Envelope in-reply-to is ninth
		parseAddressList(enumEnvelope);

		// Envelope message-id is tenth
		if (enumEnvelope.hasNext() && !enumEnvelope.isNil())
		{
			// A NIL or missing message-id leaves any existing id unchanged.
			messageInfo.setMessageId(enumEnvelope.getToken());
		}
	}

	private MailAddressCollection parseAddressList(ImapTokenEnumerator tokens)
	{
		if (tokens == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[] {}));
		}
		// Returns a collection for a parenthesized list, an empty collection for NIL, and null
		// when the field is neither.
		if (tokens.nextParenthesizedList())
		{
			ImapTokenEnumerator addressEnum = new ImapTokenEnumerator(tokens.getToken());
			MailAddressCollection result = new MailAddressCollection();
			MailAddressCollection group = new MailAddressCollection();
			boolean isGroup = false;
			// Each entry is itself a parenthesized address of name, route, mailbox and host.
			while (addressEnum.nextParenthesizedList())
			{
				boolean[] tempVar = { isGroup };
				MailAddress address = parseMailAddress(addressEnum.getToken(), tempVar);
				isGroup = tempVar[0];

				// Check if a group was found
				if (isGroup)
				{
					// A group-start entry carries the group name as its display name and is used
					// only when the group turns out empty.
					MailAddress groupName = address;

					// Process group
					while (isGroup && addressEnum.nextParenthesizedList())
					{
						tempVar[0] = isGroup;
						address = parseMailAddress(addressEnum.getToken(), tempVar);
						isGroup = tempVar[0];

						// Check for end
						if (address == null)
						{
							// A null address marks the group's end entry, which has neither
							// mailbox nor host.
							break;
						}

						// Add to group
						group.addMailAddress(address);
					}

					// Check if any were added
					if (group.size() > 0)
					{
						// Members replace the group name; an empty group contributes its name
						// placeholder instead.
						result.addRange(group);
					}
					else
					{
						result.addMailAddress(groupName);
					}

					// Reset
					group = new MailAddressCollection();
					isGroup = false;
				}

				// Add new address
				if (address != null)
				{
					// After a group closed by its end marker, address is null, so nothing more is
					// added here.
					result.addMailAddress(address);
				}
			}
			return result;
		}

		// There can be an address list which is NIL, return an empty list for this
		if (tokens.hasNext() && tokens.isNil())
		{
			return new MailAddressCollection();
		}
		return null;
	}

	private MailAddress parseMailAddress(String addressData, final boolean[] isGroupEnd)
	{
		// Empty data yields no address
		if (StringUtils.isNullOrEmpty(addressData))
		{
			// Null or empty entry data yields no address, and isGroupEnd is left as it was.
			return null;
		}

		// Initialize state
		ImapTokenEnumerator addressEnumerator = new ImapTokenEnumerator(addressData);
		String name = null;
		String mailbox = null;
		String host = null;

		// Name is first always present
		if (addressEnumerator.hasNext() && !addressEnumerator.isNil())
		{
			// The display name is decoded here and decoded again when the address is built.
			String nameData = addressEnumerator.getToken();
			name = MailAddressParser.decodeHeaderValue(nameData);
		}

		// Skip route for now
		addressEnumerator.hasNext();

		// Mailbox is next
		if (addressEnumerator.hasNext() && !addressEnumerator.isNil())
		{
			// The route field before the mailbox is stepped over without being read.
			mailbox = addressEnumerator.getToken();
		}

		// The host is last
		if (addressEnumerator.hasNext() && !addressEnumerator.isNil())
		{
			host = addressEnumerator.getToken();
		}

		// If the host isn't specified then we are dealing with a group
		if (host == null)
		{
			// This is the end of a group
			if (mailbox == null)
			{
				// Neither mailbox nor host means the group has ended, so the caller's group loop
				// stops.
				isGroupEnd[0] = false;
				return null;
			}

			// Handle starting a new group
			isGroupEnd[0] = true;

			// Create a fake address to hold the group name
			if (mailbox.length() > 1 && mailbox.charAt(0) == '"' && mailbox.charAt(mailbox.length() - 1) == '"')
			{
				// Strips the surrounding double quotes from a quoted group name before decoding
				// it.
				mailbox = StringUtils.substring(mailbox, 1, mailbox.length() - 2);
			}
			// The group placeholder has an empty address and the group name as its display name.
			return new MailAddress("", MailAddressParser.decodeHeaderValue(mailbox), 0);
		}

		// Combine the user and host to create the email address
		String emailAddress = StringUtils.isNullOrEmpty(mailbox) && StringUtils.isNullOrEmpty(host) ? "" : StringUtils.isNullOrEmpty(mailbox) ? host : StringUtils.isNullOrEmpty(host) ? mailbox : StringUtils.format(zblv.a(new byte[] {}), new Object[] {mailbox, host});

		// Check the display name
		if (name == null)
		{
			name = "";
		}

		// Create a normal address
		return new MailAddress(emailAddress, MailAddressParser.decodeHeaderValue(name), 0);
	}

	private void parseFlags(ImapTokenEnumerator tokens, ImapMessageInfo messageInfo)
	{
		if (tokens == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		if (messageInfo == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		String flags = tokens.getToken();
		if (!StringUtils.equals(flags, zblv.a(new byte[] {}), (short) 5))
		{
			return;
		}
		if (!tokens.nextParenthesizedList())
		{
			return;
		}
		// Flags are read from their own parenthesized list, and each flag is OR-ed in, so their
		// order and any repeats do not matter.
		ImapTokenEnumerator flagEnum = new ImapTokenEnumerator(tokens.getToken());
		while (flagEnum.hasNext())
		{
			// The lookup ignores leading whitespace; indices 11 to 16 are the system flags.
			switch (itemLookup.indexOf(StringUtils.trimStart(flagEnum.getToken())))
			{

				// Handle system flags
				case 11:
					messageInfo.setFlags(ImapMessageFlags.op_BitwiseOr(messageInfo.getFlags(), ImapMessageFlags.isRead()));
					break;

				case 12:
					messageInfo.setFlags(ImapMessageFlags.op_BitwiseOr(messageInfo.getFlags(), ImapMessageFlags.getDraft()));
					break;
				case 13:
					messageInfo.setFlags(ImapMessageFlags.op_BitwiseOr(messageInfo.getFlags(), ImapMessageFlags.getDeleted()));
					break;
				case 14:
					messageInfo.setFlags(ImapMessageFlags.op_BitwiseOr(messageInfo.getFlags(), ImapMessageFlags.getAnswered()));
					break;
				case 15:
					messageInfo.setFlags(ImapMessageFlags.op_BitwiseOr(messageInfo.getFlags(), ImapMessageFlags.getFlagged()));
					break;
				case 16:
					messageInfo.setFlags(ImapMessageFlags.op_BitwiseOr(messageInfo.getFlags(), ImapMessageFlags.getRecent()));
					break;
				default:
					// Any other non-empty flag is a keyword
					String flag = flagEnum.getToken();
					if (flag == null)
					{
						flag = "";
					}
					if (!StringUtils.equals(flag, StringUtils.EMPTY))
					{
						messageInfo.setFlags(ImapMessageFlags.op_BitwiseOr(messageInfo.getFlags(), ImapMessageFlags.keyword(flagEnum.getToken())));
					}

					break;
			}
		}
	}

	private void parseInternalDate(ImapTokenEnumerator tokens, ImapMessageInfo messageInfo)
	{
		if (tokens == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		if (messageInfo == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[] {}));
		}
		String dataToken = tokens.getToken();
		if (!StringUtils.equals(dataToken, zblv.a(new byte[] {}), (short) 5))
		{
			return;
		}
		// The date must be in a parenthesized list; otherwise the internal date is left unset.
		if (!tokens.nextParenthesizedList())
		{
			return;
		}
		ImapTokenEnumerator dateEnum = new ImapTokenEnumerator(tokens.getToken());
		dateEnum.hasNext();
		// Only the first token of the list is parsed, by ContentHelper.parseDate rather than
		// DateParser.
		messageInfo.setInternalDate(ContentHelper.parseDate(dateEnum.getToken()));
	}

	//endregion

	//region Fields

	private static final EnumIndexMap itemLookup = new EnumIndexMap(zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}),
			zblv.a(new byte[] {}));
	//endregion
}
