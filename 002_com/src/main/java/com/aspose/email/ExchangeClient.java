/*
 * Talks to a mailbox server over HTTP: each operation gets a request from createRequestFor,
 * carrying the client's connection settings, credentials, cookies, certificate and proxy, writes
 * an XML, EML or empty body, and parses the XML reply into triples, response items, folder or
 * message infos and contacts. Composite operations reuse the simple ones: send stores a draft and
 * then moves it for submission, backup copies server folders into a PST, and restore writes one
 * back. Many methods replace currentRequest, and the first getMailboxInfo call caches mailboxInfo.
 * Headers and Content-Length are set before the body is written and closed, and only then is the
 * response opened.
 */
package com.aspose.email;

import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.core.DoubleParser;
import com.aspose.email.internal.core.FloatParser;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.IntConverter;
import com.aspose.email.internal.core.LongConverter;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.SequenceCounter;
import com.aspose.email.internal.core.ShortParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.regex.RegexUtils;
import com.aspose.email.internal.certificates.MessageSource;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class ExchangeClient extends ExchangeClientBase
{
	/**
	 * Copied onto each request in createRequest; it stays false unless setSendChunked changes it,
	 * since no constructor sets it.
	 */
	private boolean sendChunked;

	/**
	 * Codec used to count request-body bytes for Content-Length in getMailboxSize,
	 * fetchNamedPropertyMappings, queryFolderProperties, searchItems and postFolderQuery; the
	 * constructors start it at the default encoding.
	 */
	private EncodingProvider encoding;
	/**
	 * Request most recently built by the methods that assign it; each of those calls replaces it,
	 * so it refers to one operation at a time.
	 */
	private MailTransportWrapper currentRequest;
	/**
	 * Client certificate put on a request's settings in createRequest when it is not null.
	 */
	private MessageSource clientCertificate;
	/**
	 * Cookie container handed to every request made while it is set, so cookies from one response
	 * can travel with later requests.
	 */
	private CookieContainer cookieContainer;
	/**
	 * Keep-alive flag copied to each new request; the constructors set it true.
	 */
	private boolean keepAlive;
	/**
	 * Pre-authentication flag copied to each new request; the constructors set it true.
	 */
	private boolean preAuthenticate;

	/**
	 * Set true by every constructor; searchItems sends Content-Length only while it is true.
	 */
	private final boolean useContentLength;
	/**
	 * Set true by every constructor and passed to each request as its auto-redirect setting.
	 */
	private final boolean followRedirects;
	/**
	 * Mailbox folder information cached by getMailboxInfo(); nothing in this class clears it, so
	 * later calls see the URIs from the first lookup.
	 */
	private ExchangeMailboxInfo mailboxInfo;
	/**
	 * Built once at class load by joining eleven decoded pieces and a trailing space.
	 */
	private static final String COMBINED_TEXT = StringUtils.concat(new String[] { zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), " " });

	/**
	 * Creates a new ExchangeClient class instance.
	 * 
	 * @param mailboxUri An absolute Uri of the mailbox in exchange server.
	 *  
	 * @param username
	 *            The user name with read access to a mailbox.
	 * @param password
	 *            User's password.
	 */
	public ExchangeClient(String mailboxUri, String username, String password)
	{
		// The base class receives the normalized URI and the credential before the null and empty
		// checks below run.
		super(UriHelper.normalizeUri(mailboxUri), new NetworkCredential(username, password), null);
		if (mailboxUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if (mailboxUri.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		// Defaults shared with the other constructors: pre-authentication, keep-alive, redirects
		// and Content-Length are on, chunked sending stays off, and the codec is the default
		// encoding.
		this.preAuthenticate = true;
		this.encoding = EncodingProvider.getDefault();
		this.keepAlive = true;
		this.followRedirects = true;
		this.useContentLength = true;
		resetLogSettings();
	}

	/**
	 * Creates a new ExchangeClient class instance.
	 * 
	 * @param mailboxUri An absolute Uri of the mailbox in exchange server.
	 * 
	 * @param username
	 *            The user name with read access to a mailbox.
	 * @param password
	 *            User's password.
	 * @param domain
	 *            The domain of the account that will access the mailbox in
	 *            Exchange server.
	 */
	public ExchangeClient(String mailboxUri, String username, String password, String domain)
	{
		// Same as the three-argument constructor, except that the credential also carries the
		// domain.
		super(UriHelper.normalizeUri(mailboxUri), new NetworkCredential(username, password, domain), null);
		if (mailboxUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if (mailboxUri.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		this.preAuthenticate = true;
		this.encoding = EncodingProvider.getDefault();
		this.keepAlive = true;
		this.followRedirects = true;
		this.useContentLength = true;
		resetLogSettings();
	}

	/**
	 * Creates a new ExchangeClient class instance.
	 * 
	 * @param mailboxUri An absolute Uri of the mailbox in exchange server.
	 * @param credentials The credentials with read access to a mailbox.
	 */
	public ExchangeClient(String mailboxUri, ICredentials credentials)
	{
		super(UriHelper.normalizeUri(mailboxUri), credentials, null);
		if (mailboxUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if (mailboxUri.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		// Only this constructor checks the credentials, since the others build them from the user
		// name and password.
		if (credentials == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		this.preAuthenticate = true;
		this.encoding = EncodingProvider.getDefault();
		this.keepAlive = true;
		this.followRedirects = true;
		this.useContentLength = true;
		resetLogSettings();
	}

	public final MessageSource getClientCertificate()
	{
		return clientCertificate;
	}
	/**
	 * Read by createRequest each time a request is built, so a new certificate applies to requests
	 * made after this call.
	 */
	public final void setClientCertificate(MessageSource value)
	{
		clientCertificate = value;
	}

	/**
	 * Gets or sets a value indicating whether the connection is kept alive.
	 */
	public final boolean getKeepAlive()
	{
		return keepAlive;
	}
	public final void setKeepAlive(boolean value)
	{
		keepAlive = value;
	}

	/**
	 * Gets or sets a Boolean value indicating whether an authorization header
	 * is sent with the request.
	 */
	public final boolean getPreAuthenticate()
	{
		return preAuthenticate;
	}
	public final void setPreAuthenticate(boolean value)
	{
		preAuthenticate = value;
	}

	/**
	 * Gets or sets encoding of the client internet protocol stream.
	 */
	public final Charset getEncoding()
	{
		// Converts the stored codec to a Charset on each call; the codec, not a Charset, is what
		// the request code uses.
		return EncodingProvider.toCharset(getCodec());
	}
	/**
	 * Package-level accessor for the raw codec; the Charset getter and setter both go through the
	 * codec field.
	 */
	EncodingProvider getCodec()
	{
		return this.encoding;
	}
	/**
	 * Stored through setCodec, so it changes the byte counts used for Content-Length in later
	 * requests.
	 */
	public final void setEncoding(Charset value)
	{
		setCodec(EncodingProvider.fromCharset(value));
	}
	/**
	 * Replaces the codec used for later Content-Length counts; a request already built is not
	 * touched.
	 */
	void setCodec(EncodingProvider encoding)
	{
		this.encoding = encoding;
	}
	
	/**
	 * Gets default mailbox folder information.
	 * 
	 * @return the mailbox information.
	 */
	public final ExchangeMailboxInfo getMailboxInfo()
	{
		// The first call queries the server through getMailboxInfo(null) and stores the result;
		// later calls return that object without sending a request.
		return mailboxInfo == null ? (mailboxInfo = getMailboxInfo(null)) : mailboxInfo;
	}
	
	/**
	 * 
	 * @return Cookie container for client.  
	 */
	public final CookieContainer getCookieContainer()
	{
		return cookieContainer;
	}
	/**
	 * Read by createRequest and createRequestFor for each new request, so replacing it affects
	 * later requests only.
	 */
	public final void setCookieContainer(CookieContainer value)
	{
		cookieContainer = value;
	}
	
	/**
	 * Gets or sets a value indicating whether to send data in segments to the Exchange server. 
	 */
	public final boolean getSendChunked()
	{
		return sendChunked;
	}
	/**
	 * Applied when a request is created, not to one already built.
	 */
	public final void setSendChunked(boolean value)
	{
		sendChunked = value;
	}

	/**
	 * Moves the message to the destination folder.
	 * 
	 * @param msgInfo
	 *            The information of the message to move.
	 * @param destinationFolderUri
	 *            The absolute URI of the destination folder.
	 */
	public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri)
	{
		// check the source message info object
		if (msgInfo == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// check the destination folder path
		if (destinationFolderUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (StringUtils.isNullOrEmpty(StringUtils.trim(destinationFolderUri)))
		{
			// A destination made only of whitespace is rejected here, while the string-based
			// overloads check only for null or empty.
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// Moves by the message's unique URI with overwrite off; a name clash reported by the
		// server may be retried inside moveItems.
		moveItems(destinationFolderUri, false, msgInfo.getUniqueUri());
	}

	/**
	 * Moves the message to the destination folder.
	 * 
	 * @param msgInfo
	 *            The information of the message to move.
	 * @param destinationFolderUri
	 *            The absolute URI of the destination folder.
	 * @param overwrite
	 *            An overwrite indicator.
	 */
	public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri, boolean overwrite)
	{
		// check the source message info object
		if (msgInfo == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// check the destination folder path
		if (destinationFolderUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (StringUtils.isNullOrEmpty(StringUtils.trim(destinationFolderUri)))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// Same path as the overload above, but the caller's overwrite flag is passed through.
		moveItems(destinationFolderUri, overwrite, msgInfo.getUniqueUri());
	}

	/**
	 * Moves a message between folders.
	 * 
	 * @param destinationFolderUri
	 *            The destination leg of the message.
	 * @param messageUri
	 *            The URI of the message to move.
	 */
	public final void moveMessage(String destinationFolderUri, String messageUri)
	{
		// Unlike the ExchangeMessageInfo overloads, the destination comes first here and only null
		// or empty strings are rejected.
		if (StringUtils.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(destinationFolderUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		moveItems(destinationFolderUri, false, messageUri);
	}

	/**
	 * Moves a message between folders.
	 * 
	 * @param destinationFolderUri
	 *            The destination leg of the message. The URI of the folder
	 *            where the message will reside.
	 * @param overwrite
	 *            An overwrite indicator.
	 * @param messageUri
	 *            The URI of the message to move.
	 */
	public final void moveMessage(String destinationFolderUri, boolean overwrite, String messageUri)
	{
		if (StringUtils.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(destinationFolderUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		moveItems(destinationFolderUri, overwrite, messageUri);
	}

	/**
	 * Moves a batch of e-mails with unique URIs to the specific folder.
	 * 
	 * @param destinationFolderUri
	 *            The destination leg of the message. The URI, which identifies
	 *            where the messages will reside.
	 * @param itemsUriArray
	 *            An array of one or several unique message URIs.
	 */
	public final void moveItems(String destinationFolderUri, String... itemsUriArray)
	{
		// Delegates with overwrite off.
		moveItems(destinationFolderUri, false, itemsUriArray);
	}

	/**
	 * Moves a batch of e-mails with unique URIs to the specific folder.
	 * 
	 * @param destinationFolderUri
	 *            The destination leg of the message. The URI, which identifies
	 *            where the messages will reside.
	 * @param overwrite
	 *            <code>true</code> if we need to overwrite the messages.  Otherwise, it is <code>false</code>
	 * @param itemsUriArray
	 *            An array of one or several unique message URIs.
	 */
	public final void moveItems(String destinationFolderUri, boolean overwrite, String... itemsUriArray)
	{
		// check the destination path
		if (StringUtils.isNullOrEmpty(destinationFolderUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// check the message URIs
		if (itemsUriArray == null || itemsUriArray.length == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// One counter for the whole batch adds a third varying part to each generated name, next
		// to the tick count and the GUID.
		SequenceCounter snCtr = new SequenceCounter();

		// Items are moved one after another; a failure stops the loop, and items moved earlier
		// stay where they were moved.
		for (String messageUri : itemsUriArray)
		{
			String destUri = null;

			// generate unique name and try to store the item
			boolean retry = true;
			// Repeats for one item until a move succeeds or fails in a way that is not retried.
			while (retry)
			{
				// compose item name according to sequence counter
				destUri = StringUtils.concat(new String[] { destinationFolderUri, "/", LongConverter.toString(DateTime.getNow().getTicks()), "-", StringUtils.replace(GuidGenerator.create().toString(), "-", ""), "-", IntConverter.toString(snCtr.next()) });

				try
				{
					// try to move the item to the destination leg
					moveOrCopyItem(messageUri, destUri, overwrite, false, ExchangeHeaders.connectionValue, getTimeout());
					// Leaves the retry loop once a move completes without a WebException.
					retry = false;
				}
				catch (WebException ex)
				{
					// obtain error response object
					HttpWebResponse err = CastHelper.cast(ex.getResponse(), HttpWebResponse.class);

					// obtain error text
					String errorText = (err != null) ? err.getStatusDescription() : "";
					// err is null when the failure carries no HTTP response, and then errorText
					// stays empty; a null status description is treated as empty too.
					if (errorText == null)
					{
						errorText = "";
					}

					// check whether we may retry the operation
					retry = ((err != null) && (err.getStatusCode() == 412) && zblv.a(new byte[]{}).equals(StringUtils.toUpper(errorText)));

					// if we do not retry, throw
					if (!retry)
					{
						// Only a 412 (Precondition Failed) whose upper-cased status text equals
						// one fixed value is retried, with a fresh name; any other WebException is
						// rethrown unchanged and ends the batch.
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Sends one request addressed to uri that carries destinationUri, the connection value, and
	 * the overwrite and auto-rename choices as session headers. The response body is not read and
	 * its status is not checked here; failures reach the caller as exceptions from openResponse,
	 * which moveItems catches as WebException.
	 */
	private void moveOrCopyItem(String uri, String destinationUri, boolean overwriteExisting, boolean autoRename, String connection, int timeout)
	{
		TransportResponse response = null;

		try
		{
			// The method comes from a constant; the request targets the source item, not the
			// destination.
			MailTransportWrapper request = createRequestFor(zblv.a(new byte[]{}), uri);

			request.getSession().set(zblv.a(new byte[]{}), destinationUri);
			request.getSession().set(zblv.a(new byte[]{}), connection);
			// The explicit timeout replaces the client timeout that createRequest applied; send
			// passes 86400000 ms, which is 24 hours.
			request.setTimeout(timeout);
			request.getSession().set(zblv.a(new byte[]{}), overwriteExisting ? "" : "");
			request.getSession().set(zblv.a(new byte[]{}), autoRename ? "" : "");
			// Opening the response sends the request; the response is only released in the finally
			// block.
			response = request.openResponse();
		}
		finally
		{
			if (response != null)
			{
				response.finish();
			}
		}
	}

	/**
	 * Gets the size of mailbox.
	 * 
	 * @return Mailbox size in bytes.
	 */
	public final long getMailboxSize()
	{
		// A null mailbox makes resolveMailboxUri use the client's own mailbox URI.
		return getMailboxSize(null);
	}

	/**
	 * Gets the size of mailbox.
	 * 
	 * @param mailbox
	 *            The target mailbox.
	 * @return Mailbox size in bytes.
	 */
	public final long getMailboxSize(String mailbox)
	{
		// Template filled with the resolved folder URI to form the search query text.
		String requestFormat = zblv.a(new byte[]{});

		TransportResponse response = null;

		// A null or empty mailbox selects the configured mailbox URI; otherwise a URI is built
		// from its scheme, host and port plus the mailbox name.
		String folderUri = resolveMailboxUri(mailbox);
		try
		{
			currentRequest = createRequestFor(zblv.a(new byte[]{}), folderUri);
			// Wraps the query in the search request document without a filter or URI list.
			String requestText = buildSearchRequestXml(StringUtils.format(requestFormat, new Object[] { folderUri }), null, null);

			currentRequest.setContentType(zblv.a(new byte[]{}));
			currentRequest.getSession().set(zblv.a(new byte[]{}), "");
			// Content-Length comes from the client codec's byte count of the text, so the body
			// written next must be exactly that text.
			currentRequest.setContentLength((long)encoding.getByteCount(requestText));

			// The writer is closed before the response is opened so the full body is sent first.
			StreamWriter writer = new StreamWriter(currentRequest.getStream());
			try
			{
				writer.write(requestText);
			}
			finally
			{
				writer.close();
			}
			// Opening the response sends the body written above.
			response = currentRequest.openResponse();
			// Adds up the size values found at depth 4 of the reply; sumPropertySizes also closes
			// the response stream it reads.
			return sumPropertySizes(response.getStream());

		}
		catch (RuntimeException e)
		{
			throw e;
		}
		finally
		{
			// Releases the response even when parsing throws.
			if (response != null)
			{
				response.finish();
			}
		}
	}

	/**
	 * Gets version of current MS Exchange server.
	 *
	 * @return String that represents the version info of the server.
	 * 
	 */
	public final String getVersionInfo()
	{
		// Template filled with the mailbox URI and encoded with the default encoding, independent
		// of the client codec.
		String REQUEST_FMT = zblv.a(new byte[]{});
		byte[] request = EncodingProvider.getDefault().getBytes(StringUtils.format(REQUEST_FMT, new Object[] { getMailboxUri() }));

		// The request goes to the mailbox URI itself; the version is read from a reply header, not
		// from the body.
		MailTransportWrapper req = createRequestFor(zblv.a(new byte[]{}), getMailboxUri());

		// set request parameters
		req.setContentLength((long)request.length);

		// Content-Length was set from the encoded byte array, so the write below must send exactly
		// those bytes.
		req.setContentType(zblv.a(new byte[]{}));

		// write request data
		Stream reqStream = req.getStream();
		try
		{
			reqStream.write(request, 0, request.length);
		}
		finally
		{
			if (reqStream != null)
			{
				reqStream.dispose();
			}
		}

		// The request stream is disposed before this call so the body is complete when the
		// response is opened.
		TransportResponse resp = req.openResponse();
		try
		{
			// Returns the value of one named header of the reply; the response body is not read.
			return resp.getHeaders().getValue(zblv.a(new byte[]{}));
		}
		finally
		{
			if (resp != null)
			{
				resp.dispose();
			}
		}
	}

	/**
	 * Gets the information of the mailbox.
	 * 
	 * @param mailbox
	 *            The target mailbox.
	 * @return The mailbox information.
	 */
	public final ExchangeMailboxInfo getMailboxInfo(String mailbox)
	{

	  // Starts from the folder list that MailboxFolderInfo defines; each entry names a property
	  // and its namespace, and its third slot receives the server's value.
	  MailboxFolderInfo queryInfo = new MailboxFolderInfo();

		try
		{
			String folderUri = resolveMailboxUri(mailbox);
			// Copies each (name, namespace) pair into the form queryFolderProperties accepts,
			// keeping the same order.
			ExchangePair [] nameList = new ExchangePair[(queryInfo.getFolders().length )];
			for (int i = 0; i < queryInfo.getFolders().length ; ++i)
			{
				 String name = queryInfo.getFolders()[i].getFirst();
				 String nsp = queryInfo.getFolders()[i].getSecond();

				 nameList[i] = new ExchangePair(name, nsp);
			}
			// Returns (name, namespace, value) triples for the properties the server reported.
			ExchangeTriple[] bindings = queryFolderProperties(folderUri, nameList);
			// Matches folder entries to returned triples by name and namespace, both ignoring
			// case; an entry with no match keeps its earlier value, and when several triples
			// match, the last one wins.
			for (int i = 0; i < queryInfo.getFolders().length; ++i)
			{
				for (int j = 0; j < bindings.length; ++j)
				{
					if (StringUtils.equalsIgnoreCase(queryInfo.getFolders()[i].getFirst(), bindings[j].getFirst()) && StringUtils.equalsIgnoreCase(queryInfo.getFolders()[i].getSecond(), bindings[j].getSecond()))
					{
						// Values arrive URL-encoded and are decoded before storing, so a value
						// ending in Sent%20Items is stored ending in Sent Items.
						queryInfo.getFolders()[i].setThird(decodeUrlComponent(bindings[j].getThird()));
					}
				}
			}
			// Records the mailbox URI actually queried, which is the resolved one rather than the
			// argument.
			queryInfo.setMailboxUri(folderUri);
			return queryInfo;
		}
		catch (ExchangeException e)
		{
			// Failures already in ExchangeException form pass through unchanged.
			throw e;

		}
		catch (RuntimeException e)
		{
			// Any other runtime failure is wrapped, keeping its message and cause.
			throw new ExchangeException(e.getMessage(), e);
		}
	}
	
	/**
	 * Gets the list of e-mails contained in a specific folder.
	 * 
	 * @param folder
	 *            The absolute URI of the target folder.
	 * @param messageClass
	 *            The class filter.
	 * @param recursive
	 *            <code>true</code> if recursive, . Otherwise it is
	 *            <code>false</code>
	 * @return A collection of <code>ExchangeMessageInfo</code> objects.
	 */
	public final ExchangeMessageInfoCollection listMessages(String folder, String messageClass, boolean recursive)
	{
		if (StringUtils.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		// Two query templates, the first for the folder alone and the second for a deep search;
		// both are formatted with the folder URI and the message class.
		String SEARCH_FMT = StringUtils.concat(new String[]{});

		String DEEP_FMT = StringUtils.concat(new String[]{});

		// The folder is normalized once and used both in the query text and as the request target.
		String folderUri = UriHelper.normalizeUri(folder);

		String requestFmt = (recursive) ? DEEP_FMT : SEARCH_FMT;
		requestFmt = StringUtils.format(requestFmt, new Object[] { folderUri, messageClass });

		// -1 tells searchItems to add no range header, so the server's full result set is
		// requested.
		ResponseItem[] result = searchItems(folderUri, requestFmt, -1);
		// Converts the response items into ExchangeMessageInfo objects.
		return (MessageInfoListParser.parseAll(result));
	}

	/**
	 * Gets the list of e-mails contained in a specific folder.
	 * 
	 * @param folder
	 *            The absolute URI of the target folder.
	 * @return A collection of <code>ExchangeMessageInfo</code> objects.
	 */
	public final ExchangeMessageInfoCollection listMessages(String folder)
	{
		// Options 0 means a shallow listing with no limit and no attachment lookups.
		return (listMessagesByOption(folder, 0));
	}

	/**
	 * Gets the list of e-mails contained in a specific folder.
	 * 
	 * <p> E-mails of sub folders are obtained if <code>recursive</code> is set to <code>true</code>.
	 * 
	 * @param folder
	 *            The absolute URI of the target folder.
	 * @param recursive
	 *            <code>true</code> if recursive, . Otherwise it is
	 *            <code>false</code>
	 * @return A collection of <code>ExchangeMessageInfo</code> objects.
	 */
	public final ExchangeMessageInfoCollection listMessages(String folder, boolean recursive)
	{
		// Maps recursive to option bit 1 and asks for no limit.
		return (listMessagesByOption(folder, -1, (recursive) ? 1 : 0));
	}

	/**
	 * Gets the list of e-mails contained in a specific folder.
	 * 
	 * <p> Only the e-mail meets filter query will be obtained.
	 * 
	 * @param folder
	 *            The absolute URI of the target folder.
	 * @param query
	 *            The filter query.
	 * @return A collection of <code>ExchangeMessageInfo</code> objects.
	 */
	public final ExchangeMessageInfoCollection listMessages(String folder, String query)
	{
		if (StringUtils.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(query))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		// The caller's query text, normalized, becomes the whole query of the search request; it
		// is not formatted with the folder.
		return (MessageInfoListParser.parseAll(searchItems(UriHelper.normalizeUri(folder), UriHelper.normalizeUri(query), -1)));
	}

	/**
	 * Gets the list of e-mails contained in a specific folder.
	 * 
	 * @param folder
	 *            The absolute URI of the target folder.
	 * @param query
	 *            The query filter.
	 * @param recursive
	 *            <code>true</code> if recursive, . Otherwise it is
	 *            <code>false</code>
	 * @return A collection of <code>ExchangeMessageInfo</code> objects.
	 */
	public final ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive)
	{
		if (StringUtils.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}
		if (query == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}

		// The folder URI is normalized before it is placed into the query and used as the request
		// target.
		String folderUri = UriHelper.normalizeUri(folder);

		String SEARCH_FMT = StringUtils.concat(new String[]{});
		String DEEP_FMT = StringUtils.concat(new String[]{});

		// Turns the MailQuery into restriction text through an XML round trip in buildQueryXml.
		String queryText = UriHelper.normalizeUri(buildQueryXml(query));

		String format = (recursive) ? DEEP_FMT : SEARCH_FMT;

		// Formats the chosen template with the folder URI and the restriction text.
		String requestText = StringUtils.format(format, new Object[] { folderUri, queryText });
		int maxNumbers = -1;
		// gather resulting e-mails
		return (MessageInfoListParser.parseAll(searchItems(folderUri, requestText, -1)));
	}

	/**
	 * Gets the list of matched e-mails contained in a specific folder.
	 * 
	 * @param folder
	 *            The absolute URI of the target folder.
	 * @param messageId
	 *            The message identifier.
	 * @return A collection of <code>ExchangeMessageInfo</code> objects.
	 */
	public final ExchangeMessageInfoCollection listMessagesById(String folder, String messageId)
	{
		if (StringUtils.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(messageId))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// Adds only the missing angle brackets: abc@host becomes <abc@host>, <abc@host gets a
		// closing > appended, and <abc@host> stays as it is.
		if (!StringUtils.startsWith(messageId, "<"))
		{
			messageId = StringUtils.concat(new String[] { "<", messageId });
		}
		if (!StringUtils.endsWith(messageId, ">"))
		{
			messageId = StringUtils.concat(messageId, ">");
		}

		// The folder and bracketed id fill a query template, which listMessages(folder, query)
		// then normalizes and sends.
		return (listMessages(folder, StringUtils.format(StringUtils.concat(new String[]{}), new Object[] { folder, messageId })));
	}

	/**
	 * Gets the list of e-mails contained in a specific folder.
	 * 
	 * @param folder
	 *            The absolute URI of the target folder.
	 * @param options
	 *            Options indicator.
	 * @return A collection of <code>ExchangeMessageInfo</code> objects.
	 */
	public final ExchangeMessageInfoCollection listMessagesByOption(String folder, int options)
	{
		// -1 means no limit on the number of messages.
		return (listMessagesByOption(folder, -1, options));
	}

	/**
	 * Saves a selected e-mail to a disk.
	 * 
	 * @param messageUri
	 *            The absolute URI of the selected e-mail.
	 * @param path
	 *            The local file name.
	 */
	public final void saveMessage(String messageUri, String path)
	{
		if (messageUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (messageUri.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		if (path == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (path.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// The URI is normalized before the request; path is used as given.
		String uri = UriHelper.normalizeUri(messageUri);

		// prepare client request
		MailTransportWrapper req = createRequestFor(zblv.a(new byte[]{}), uri);
		req.getSession().set(zblv.a(new byte[]{}), "");

		// The file stream is opened before the request is sent and disposed in the finally block
		// whether or not the download succeeds.
		FileStream fs = new FileStream(path, 2, 2);
		try
		{
			// beginSend and endSend are called back to back, so the download runs synchronously on
			// this thread.
			Stream respStream = req.endSend(req.beginSend(null, null)).getStream();

			// Copies in 1024-byte blocks until a read returns 0 or less; a 2500-byte reply could
			// arrive as 1024, 1024 and 452 bytes before the final empty read.
			byte[] buf = new byte[1024];
			int readCount = respStream.endRead(respStream.beginRead(buf, 0, buf.length, null, null));
			// copy the response content
			while (readCount > 0)
			{
				fs.write(buf, 0, readCount);
				readCount = respStream.endRead(respStream.beginRead(buf, 0, buf.length, null, null));
			}
			// The response stream is closed only after a full copy; on an exception the finally
			// block disposes the file stream alone.
			respStream.close();
			// With a validated license, the written file stream is reported for metering once,
			// after the copy.
			if (LicenseManager.isValidated())
			{
				Metered.reportConsumption(fs);
			}
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	/**
	 * Saves a selected e-mail to a stream.
	 * 
	 * @param messageUri
	 *            The absolute URI of the e-mail.
	 * @param stream
	 *            The stream to save the e-mail to.
	 */
	public final void saveMessage(String messageUri, final OutputStream stream)
	{
		// Wraps the Java OutputStream in the library Stream type and runs saveMessageInternal
		// against it.
		StreamUtils.run(new StreamAction(stream) {
			@Override
			public void run(Stream stream) {
				ExchangeClient.this.saveMessageInternal(messageUri, stream);
			}
		});
	}
	
	/**
	 * Downloads the message at messageUri into stream in 1024-byte blocks; the destination is
	 * written but not closed, so the caller keeps ownership of it.
	 */
	public void saveMessageInternal(String messageUri, Stream stream)
	{
		if (StringUtils.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}

		if (stream == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		String uri = UriHelper.normalizeUri(messageUri);

		// prepare client request
		MailTransportWrapper req = createRequestFor(zblv.a(new byte[]{}), uri);
		req.getSession().set(zblv.a(new byte[]{}), "");

		// Sends synchronously by calling endSend right after beginSend.
		Stream respStream = req.endSend(req.beginSend(null, null)).getStream();

		byte[] buf = new byte[1024];
		int readCount = respStream.endRead(respStream.beginRead(buf, 0, buf.length, null, null));
		// copy the response content
		while (readCount > 0)
		{
			// Metering here is per block, with the byte count of that block, unlike the file
			// overload, which reports once at the end.
			if (LicenseManager.isValidated())
			{
				Metered.reportConsumption(readCount);
			}
			stream.write(buf, 0, readCount);
			readCount = respStream.endRead(respStream.beginRead(buf, 0, buf.length, null, null));
		}
		// Closes the response stream; the caller's stream stays open and positioned after the
		// message.
		respStream.close();
	}

	/**
	 * Sends a newly created e-mail message.
	 * 
	 * @param message
	 *            Outgoing e-mail message.
	 */
	public final void send(MailMessage message)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		// Clears the draft flag on the caller's own message object; appendMessage instead clones
		// the message when it must change the flag.
		message.isDraft(false);

		// generate a draft message wrapper
		String odi = GuidGenerator.create().toString();
		// The temporary item goes into the drafts folder under a new GUID plus a fixed suffix;
		// getMailboxInfo() may send a request here on first use.
		String uri = StringUtils.concat(new String[] { getMailboxInfo().getDraftsUri(), "/", odi, zblv.a(new byte[]{}) });

		TransportResponse resp = null;

		try
		{
			// The body is the message saved as EML in memory, so its length is known before
			// Content-Length is set.
			MailTransportWrapper req = createRequestFor(zblv.a(new byte[]{}), uri);

			MemoryStream ms;
			ms = new MemoryStream();
			try
			{
				message.saveEml(ms);
				ms.setPosition(0L);
				byte[] buffer = ms.toArray();
				// Content-Length must equal the EML byte count written next.
				req.setContentLength((long)buffer.length);
				Stream reqStream = req.getStream();

				// write message buffer
				if (reqStream != null)
				{
					// Without a request stream the body write is skipped.
					reqStream.write(buffer, 0, buffer.length);
					reqStream.close();
				}

			}
			finally
			{
				if (ms != null)
				{
					ms.dispose();
				}
			}

			resp = req.openResponse();
			// Only 201 (Created) counts as success for storing the draft; anything else aborts
			// before submission.
			if (resp.getStatusCode() != 201)
			{
				throw new ExchangeException(zblv.a(new byte[]{}));
			}

			// Hands the stored draft to moveOrCopyItem with the submission URI as destination, no
			// overwrite, no auto-rename and a 24-hour timeout of 86400000 ms.
			moveOrCopyItem(uri, getMailboxInfo().getSubmissionUri(), false, false, ExchangeHeaders.connectionValue, 86400000);
		}
		catch (ExchangeException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			// Other runtime failures are wrapped in ExchangeException with a fixed message.
			throw new ExchangeException(zblv.a(new byte[]{}), e);
		}
		finally
		{
			// Releases the response to the draft upload; moveOrCopyItem releases its own response.
			if (resp != null)
			{
				resp.finish();
			}
		}
	}

	/**
	 * Sets the read flag on an individual item. 
	 * <p> Same as <code>setReadFlag(messageUri, true)</code>.
	 * 
	 * @param messageUri
	 *            The absolute URI of the e-mail.
	 */
	public final void setReadFlag(String messageUri)
	{
		// The one-argument form passes true.
		setReadFlag(messageUri, true);
	}

	/**
	 * Sets the read flag on an individual item.
	 * 
	 * @param messageUri
	 *            The absolute URI of the message item.
	 * @param suppressReceipt
	 *            <code>true</code> if suppressing receipt. Otherwise this
	 *            is <code>false</code>.
	 */
	public final void setReadFlag(String messageUri, boolean suppressReceipt)
	{
		if (StringUtils.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// Body built from a fixed template with no arguments, so it is the same text for every
		// message.
		String requestText = StringUtils.format(StringUtils.concat(new String[]{}), new Object[] {});
		// The request targets messageUri as given, without normalization.
		MailTransportWrapper req = createRequestFor(zblv.a(new byte[]{}), messageUri);

		req.setContentType(zblv.a(new byte[]{}));
		// Content-Length uses the default encoding's byte count of the body, not the client codec.
		req.setContentLength((long)EncodingProvider.getDefault().getBytes(requestText).length);
		StreamWriter writer = new StreamWriter(req.getStream());
		try
		{
			writer.write(requestText);
		}
		finally
		{
			writer.close();
		}

		// The response is opened and released at once; its status is not examined here.
		req.openResponse().finish();
	}

	/**
	 * Gets a list of subfolders in the public folder location.
	 * 
	 * @return A collection of <code>ExchangeFolderInfo</code> objects.
	 */
	public final ExchangeFolderInfoCollection listPublicFolders()
	{
		// Starts from the mailbox root URI, which getMailboxInfo() may fetch on first use.
		UriSource uriSource = new UriSource(getMailboxInfo().getRootUri());

		TextBuilder sb = new TextBuilder();
		// Rebuilds a base URI from scheme and host; the port is added only when it is not the
		// scheme's default, so 8443 is kept while 443 on https is dropped, and then a fixed path
		// is appended.
		sb.appendFormat(zblv.a(new byte[]{}), new Object[] { uriSource.getScheme(), uriSource.getHost() });
		if (!uriSource.isDefaultPort())
		{
			sb.appendFormat(zblv.a(new byte[]{}), new Object[] { Integer.valueOf(uriSource.getPort()) });
		}
		sb.append(zblv.a(new byte[]{}));

		// The public-folder URI is listed like any other parent folder.
		return (listSubFolders(sb.toString()));
	}

	/**
	 * Gets a list of subfolders in the specific folder.
	 * 
	 * @param parentFolderUri
	 *            The absolute URI of the specific folder.
	 * @return A collection of <code>ExchangeFolderInfo</code> objects.
	 */
	public final ExchangeFolderInfoCollection listSubFolders(String parentFolderUri)
	{
		// A null name lists the child folders without filtering by name.
		return (listFoldersByName(parentFolderUri, null));
	}

	/**
	 * Gets a list of subfolders in the specific folder.
	 * 
	 * @param parentFolder
	 *            The information instance of the target folder.
	 * @return A collection of <code>ExchangeFolderInfo</code> objects.
	 */
	public final ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
	{
		// Lists by the folder's URI alone.
		return (listSubFolders(parentFolder.getUri()));
	}

	/**
	 * Gets a MailMessage object describing a message obtained from Exchange
	 * Server using its URI (Universal Resource Identifier).
	 * 
	 * @param messageUri
	 *            The absolute URI of stored e-mail.
	 * @return An instance of the e-mail.
	 */
	public final MailMessage fetchMessage(String messageUri)
	{
		if (messageUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (messageUri.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// Normalizes the URI and downloads the whole message into memory before parsing it.
		return fetchMailMessage(UriHelper.normalizeUri(messageUri));
	}

	/**
	 * Gets a MapiMessage object representing a message obtained from Exchange
	 * Server.
	 * 
	 * @param messageUri
	 *            The absolute URI of stored e-mail.
	 * @return An instance MapiMessage object.
	 */
	public final MapiMessage fetchMapiMessage(String messageUri)
	{
		if (messageUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (messageUri.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// First request: the message content, parsed into a MailMessage.
		MailMessage mailMessage = fetchMessage(messageUri);

		// Second request: the named-property names and kinds for the same message.
		NamedPropertyInfo[] namedProperties = fetchNamedPropertyMappings(UriHelper.normalizeUri(messageUri));

		// Converts to MAPI form first; the named properties are then added to the converted
		// object.
		MapiMessage result = MapiMessage.fromMailMessage(mailMessage);
		applyNamedProperties(result, namedProperties);

		return result;
	}

	/**
	 * Appends server-reported named properties to a converted MAPI message. Each ordinary property
	 * gets a length-prefixed Unicode set-ID record in the string stream, an 8-byte record in the
	 * entry stream, a value property tagged 0x8000 plus its entry index, and an 8-byte record in a
	 * bucket property chosen from the set ID's hash. Properties whose set ID equals one fixed
	 * value go to applySpecialNamedProperty instead.
	 */
	private void applyNamedProperties(MapiMessage message, NamedPropertyInfo[] properties)
	{
		MemoryStream stringStream = new MemoryStream();
		try
		{
			// Seeds the string stream with the message's existing string-stream data so new
			// records follow the old ones.
			stringStream.write(message.namedPropertyMappingStorage.getProperties().get_Item(0x00040102L).getData(), 0, message.namedPropertyMappingStorage.getProperties().get_Item(0x00040102L).getData().length);

			MemoryStream entryStream = new MemoryStream();
			try
			{
				// Seeds the entry stream the same way from the existing entry-stream property.
				entryStream.write(message.namedPropertyMappingStorage.getProperties().get_Item(0x00030102L).getData(), 0, message.namedPropertyMappingStorage.getProperties().get_Item(0x00030102L).getData().length);

				for (NamedPropertyInfo property : properties)
				{
					// Special set IDs skip all the stream and tag bookkeeping below.
					if (zblv.a(new byte[]{}).equals(property.getSetId()))
					{
						message.applySpecialNamedProperty(property.getName());
					}
					else
					{
						// The value text comes from the URL-decoded name field, which
						// readNamedPropertyMappings filled from the element's attribute.
						String value = decodeUrlComponent(property.getName());
						// Offset of this record in the string stream, kept as an unsigned 32-bit
						// value.
						long stringOffset = stringStream.getLength() & 0xFFFFFFFFL;

						byte[] setIdBytes = EncodingProvider.getUnicode().getBytes(property.getSetId());
						// Writes a 4-byte length followed by the set-ID bytes.
						stringStream.write(BitConverter.getBytesInt32(setIdBytes.length), 0, 4);
						stringStream.write(setIdBytes, 0, setIdBytes.length);
						// pad the string stream to a 4 byte boundary
						if (stringStream.getLength() % 4L > 0L)
						{
							// Starting aligned, a 4-byte prefix plus 10 bytes of text gives 14, so
							// 2 zero bytes bring the stream to 16.
							stringStream.write(new byte[(int)(4L - stringStream.getLength() % 4L)], 0, (int)(4L - stringStream.getLength() % 4L));
						}

						// Entries are 8 bytes each, so the current entry count is the new index; a
						// 24-byte entry stream gives index 3.
						int nameIndex = (int)(entryStream.getLength() / 8L);
						// Entry layout: string offset (4 bytes), the fixed value 5 (2 bytes), the
						// entry index (2 bytes).
						entryStream.write(BitConverter.getBytesUInt32(stringOffset), 0, 4);
						int guidIndex = 5;
						entryStream.write(BitConverter.getBytesUInt16(5), 0, 2);
						entryStream.write(BitConverter.getBytesUInt16(nameIndex), 0, 2);
						// Java precedence makes this ((0x8000 + index) << 16) | kind, so index 3
						// with kind 3 gives 0x80030003.
						long propertyTag = 0x8000L + (nameIndex & 0xFFFF) << 16 | property.getKind() & 0xFFFFFFFFL;

						// Textual name, used only when the kind falls to the default branch.
						String propertyName = StringUtils.concat(new String[] { zblv.a(new byte[]{}), LongConverter.toString(propertyTag, "") });
						// Fixed-size values are written into the start of an 8-byte buffer; the
						// remaining bytes stay zero.
						byte[] data = new byte[8];
						MapiProperty mapiProperty;
						switch (property.getKind())
						{
							// Kinds 0x02 and 0x0B parse the text as a 16-bit integer and fill 2 of
							// the 8 bytes.
							case 0x02:
							case 0x0B:
								Array.boxing(BitConverter.getBytesInt16(ShortParser.parse(value))).copyTo(Array.boxing(data), 0);
								mapiProperty = new MapiProperty(propertyTag, data);
								break;

							// Kind 0x03 parses a 32-bit integer into the first 4 bytes.
							case 0x03:
								Array.boxing(BitConverter.getBytesInt32(IntConverter.parse(value))).copyTo(Array.boxing(data), 0);
								mapiProperty = new MapiProperty(propertyTag, data);
								break;

							// Kind 0x04 parses a float into the first 4 bytes.
							case 0x04:
								Array.boxing(BitConverter.getBytesSingle(FloatParser.parse(value))).copyTo(Array.boxing(data), 0);
								mapiProperty = new MapiProperty(propertyTag, data);
								break;

							// Kind 0x05 stores the 8 bytes of a parsed double directly.
							case 0x05:
								mapiProperty = new MapiProperty(propertyTag, BitConverter.getBytesDouble(DoubleParser.parse(value)));
								break;

							case 0x06:
							{
								// Kind 0x06 scales the parsed value by 10000 and stores it as a
								// 64-bit integer, so 1.25 becomes 12500.
								long currency = CastHelper.round(FloatParser.parse(value) * 10000.0F, 13);
								mapiProperty = new MapiProperty(propertyTag, BitConverter.getBytesInt64(currency));
								break;
							}

							// Kind 0x14 stores a parsed 64-bit integer.
							case 0x14:
								mapiProperty = new MapiProperty(propertyTag, BitConverter.getBytesInt64(LongConverter.parse(value)));
								break;

							// Kind 0x40 parses the text as a date and builds a date property from
							// it.
							case 0x40:
								mapiProperty = MapiProperty.createDateProperty(propertyTag, DateTime.parse(value).Clone());
								break;

							// Any other kind keeps the value as text, encoded with the single-byte
							// encoding.
							default:
								mapiProperty = new MapiProperty(propertyName, propertyTag, 6L, EncodingProvider.getSingleByte().getBytes(value));
								break;
						}

						// A parse failure in the switch throws before this add, leaving earlier
						// properties and bucket records in place while the two streams are never
						// written back.
						message.properties.add(propertyTag, mapiProperty);

						// The bucket is chosen from a hash of the set-ID bytes.
						long nameHash = MapiPropertyUtils.hashBytes(setIdBytes);

						// Precedence gives ((0x1000 + ((hash ^ 5) % 31)) << 16) | 0x102: hash 40
						// gives 40 ^ 5 = 45 and 45 % 31 = 14, so the tag is 0x100E0102.
						long namePropertyTag = 0x1000L + (((nameHash & 0xFFFFFFFFL ^ 5L) & 0xFFFFFFFFL) % 31L & 0xFFFFFFFFL) << 16 | 0x102L;
						// Bucket record: hash (4 bytes), the value 5 (2 bytes), the entry index (2
						// bytes).
						byte[] entry = new byte[8];
						Array.boxing(BitConverter.getBytesUInt32(nameHash)).copyTo(Array.boxing(entry), 0);
						Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(entry), 4);
						Array.boxing(BitConverter.getBytesUInt16(nameIndex)).copyTo(Array.boxing(entry), 6);

						if (message.namedPropertyMappingStorage.getProperties().containsKey(namePropertyTag))
						{
							// An existing bucket grows by 8 bytes, with the new record copied
							// after the old data.
							byte[] buffer = new byte[message.namedPropertyMappingStorage.getProperties().get_Item(namePropertyTag).getData().length + 8];
							Array.boxing(message.namedPropertyMappingStorage.getProperties().get_Item(namePropertyTag).getData()).copyTo(Array.boxing(buffer), 0);
							Array.boxing(entry).copyTo(Array.boxing(buffer), buffer.length - 8);
							message.namedPropertyMappingStorage.getProperties().get_Item(namePropertyTag).updateData(buffer);
						}
						else
						{
							// A missing bucket is created holding just this record.
							message.namedPropertyMappingStorage.getProperties().add(namePropertyTag, new MapiProperty(namePropertyTag, entry));
						}
					}
				}

				// The entry stream is written back after the loop, holding the old records plus
				// one per ordinary property.
				message.namedPropertyMappingStorage.getProperties().get_Item(0x00030102L).updateData(entryStream.toArray());
			}
			finally
			{
				if (entryStream != null)
				{
					entryStream.dispose();
				}
			}
			// The string stream is written back last, once both memory streams are complete.
			message.namedPropertyMappingStorage.getProperties().get_Item(0x00040102L).updateData(stringStream.toArray());
		}
		finally
		{
			if (stringStream != null)
			{
				stringStream.dispose();
			}
		}
	}

	/**
	 * Deletes a message.
	 * 
	 * @param messageUri
	 *            The absolute URI of the e-mail.
	 */
	public final void deleteMessage(String messageUri)
	{
		// Deletes without the extra request that suppressReceipt adds.
		deleteMessage(messageUri, false);
	}

	/**
	 * Deletes a message.
	 * 
	 * @param messageUri
	 *            The absolute URI of the e-mail.
	 * @param suppressReceipt
	 *            <code>true</code> if suppressing receipt, . Otherwise it is
	 *            <code>false</code>
	 */
	public final void deleteMessage(String messageUri, boolean suppressReceipt)
	{
		if (messageUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (messageUri.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		TransportResponse resp = null;

		// The normalized URI is used for the delete itself.
		String uri = UriHelper.normalizeUri(messageUri);

		try
		{
			String requestText = StringUtils.concat(new String[]{});

			// With suppressReceipt, a separate request carrying the body goes first, to messageUri
			// as given rather than the normalized URI, and its response is released before the
			// delete.
			if (suppressReceipt)
			{
				MailTransportWrapper req = createRequestFor(zblv.a(new byte[]{}), messageUri);
				req.setContentType(zblv.a(new byte[]{}));
				req.setContentLength((long)EncodingProvider.getDefault().getBytes(requestText).length);
				StreamWriter writer = new StreamWriter(req.getStream());
				try
				{
					writer.write(requestText);
				}
				finally
				{
					writer.close();
				}
				resp = req.openResponse();
				resp.finish();
			}

			// The delete request has no body; opening its response sends it.
			resp = createRequestFor(zblv.a(new byte[]{}), uri).openResponse();
			// Accepts 204 (No Content), 200 (OK) or 202 (Accepted); any other status becomes an
			// ExchangeException.
			if (resp.getStatusCode() != 204 && resp.getStatusCode() != 200 && resp.getStatusCode() != 202)
			{
				throw new ExchangeException(StringUtils.concat(new String[]{}));
			}
		}
		catch (ExchangeException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			// Other runtime failures are wrapped with their own message.
			throw new ExchangeException(e.getMessage(), e);
		}
		finally
		{
			if (resp != null)
			{
				resp.finish();
			}
		}
	}

	/**
	 * Append a message to the specified folder.
	 * 
	 * @param folder - The absolute URI of the folder.
	 * @param message - The message to append.  
	 * @return The URI to retrieve the message.
	 */
	public final String appendMessage(String folder, MailMessage message)
	{
		// markAsSent defaults to the opposite of the message's draft flag, so the flag is kept and
		// no clone is needed.
		return appendMessage(folder, message, !message.isDraft());
	}

	/**
	 * Append a message to the specified folder.
	 * 
	 * @param folder - The absolute URI of the folder.
	 * @param message - The message to append.
	 * @param markAsSent - indicator to mark that message has been sent or not.
	 * @return The URI to retrieve the message.
	 */
	public final String appendMessage(String folder, MailMessage message, boolean markAsSent)
	{
		// check the folder's URI
		if (StringUtils.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zblv.a(new byte[]{}));
		}

		// check MailMessage
		if (message == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		// A sent message is one that is not a draft.
		boolean isDraft = !markAsSent;
		// When the requested state differs, a deep clone gets the new flag and the caller's
		// message stays unchanged; a draft appended with markAsSent true is cloned and marked
		// non-draft.
		if (message.isDraft() != isDraft)
		{
			message = message.deepClone();
			message.isDraft(isDraft);
		}

		// Item URI is the folder plus a slash when missing, a new GUID and a fixed suffix, so
		// folder F and folder F/ both give F/<guid> plus the suffix.
		String odi = GuidGenerator.create().toString();
		// compose item URI according to the name of folder
		String uri = StringUtils.concat(new String[] { folder.charAt(folder.length() - 1) == '/' ? folder : StringUtils.concat(new String[] { folder, "/" }), odi, zblv.a(new byte[]{}) });

		TransportResponse resp = null;
		try
		{
			MailTransportWrapper req = createRequestFor(zblv.a(new byte[]{}), uri);
			// For drafts, an empty item with Content-Length 0 goes first and must return 201
			// (Created) before a second, freshly built request sends the content.
			if (!markAsSent)
			{
				req.setContentLength(0L);

				// do trivial PUT
				resp = req.openResponse();

				// check response status
				if (resp.getStatusCode() != 201)
				{
					throw new ExchangeException(StringUtils.format(zblv.a(new byte[]{}), new Object[] { resp.getStatusText() }));
				}

				// Released before req is replaced so the first response is not left open.
				resp.finish();

				// initialize new request
				req = createRequestFor(zblv.a(new byte[]{}), uri);
			}

			MemoryStream ms;
			ms = new MemoryStream();
			try
			{
				// The message goes out as EML buffered in memory so its length is known for
				// Content-Length.
				message.saveEml(ms);
				ms.setPosition(0L);
				byte[] buffer = ms.toArray();
				req.setContentLength((long)buffer.length);
				Stream reqStream = req.getStream();

				if (reqStream != null)
				{
					reqStream.write(buffer, 0, buffer.length);
					reqStream.close();
				}
			}
			finally
			{
				if (ms != null)
				{
					ms.dispose();
				}
			}

			resp = req.openResponse();

			// 200 (OK) or 201 (Created) counts as success for the content upload.
			if (resp.getStatusCode() != 200 && resp.getStatusCode() != 201)
			{
				throw new ExchangeException(StringUtils.format(zblv.a(new byte[]{}), new Object[] { resp.getStatusText() }));
			}
		}
		catch (ExchangeException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new ExchangeException(zblv.a(new byte[]{}), e);
		}
		finally
		{
			if (resp != null)
			{
				resp.finish();
			}
		}
		// Returns the URI generated above; it is reached only after the upload succeeds.
		return uri;
	}

	/**
	 * Gets the list of e-mails contained in a specific folder.
	 * 
	 * @param folder
	 *            The absolute URI of the target folder.
	 * @param maxNumberOfMessages
	 *            The maximum number of e-mails.
	 * @param options
	 *            The options indicator.
	 * @return A collection of <code>ExchangeMessageInfo</code> objects.
	 */
	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options)
	{
		if (StringUtils.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		String folderUri = UriHelper.normalizeUri(folder);

		// Templates for a shallow and a deep search, formatted with the folder URI only.
		String SEARCH_FMT = StringUtils.concat(new String[]{});
		String DEEP_FMT = StringUtils.concat(new String[]{});

		// Bit value 1 selects the deep search; options 3, for instance, selects it and also
		// attachment lookups.
		String requestFmt = ((options & 1) == 1) ? DEEP_FMT : SEARCH_FMT;
		requestFmt = StringUtils.format(requestFmt, new Object[] { folderUri });

		// maxNumberOfMessages other than -1 becomes a range of rows 0 to max-1, so 50 asks for
		// rows 0 to 49.
		ResponseItem[] result = searchItems(folderUri, requestFmt, maxNumberOfMessages);
		MessageInfoListParser infoList = MessageInfoListParser.parseAll(result);

		// Without bit value 2 the listing returns here and attachments are not looked up.
		if ((options & 2) != 2)
		{
			return (infoList);
		}

		/* obtain info on attachments if required */
		for (ExchangeMessageInfo message : infoList)
		{
			// One extra request per message to its unique URI, so 20 messages cost 20 further
			// round trips; currentRequest ends as the last of them.
			currentRequest = createRequestFor(zblv.a(new byte[]{}), message.getUniqueUri());
			// Opening the response sends the request, which carries no body.
			TransportResponse resp = currentRequest.openResponse();
			try
			{
				XmlReader reader = new XmlReader(resp.getStream());
				try
				{
					// Moves to the first node before parseSearchResponse starts its own loop.
					reader.read();
					ResponseItem[] items = parseSearchResponse(reader).getItems();
					if (items == null || items.length <= 0)
					{
						// A reply without items skips the message; the continue still runs both
						// finally blocks, disposing reader and response.
						continue;
					}
					for (ResponseItem item : items)
					{
						ExchangeAttachmentInfo[] aitemRef = new ExchangeAttachmentInfo[] {null};
						// A one-element array serves as an out parameter; only items that parse as
						// attachments are added.
						boolean parsed = ExchangeAttachmentInfo.parseAttachment(item, aitemRef);
						ExchangeAttachmentInfo aitem = aitemRef[0];

						if (parsed)
						{
							message.getAttachments().addItem(aitem);
						}
					}
				}
				finally
				{
					if (reader != null)
					{
						reader.dispose();
					}
				}
			}
			finally
			{
				if (resp != null)
				{
					resp.dispose();
				}
			}
		}

		return (infoList);
	}
	
	/**
	 * Retrieve an attachment.
	 * 
	 * @param attachmentUri - The URI of attachment.
	 */
	public final Attachment fetchAttachment(String attachmentUri)
	{
		if (StringUtils.isNullOrEmpty(attachmentUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// File name comes from the URI's last segment, decoded, so report%20Q1.pdf gives report
		// Q1.pdf.
		String fileName = decodeUrlComponent(FileNameUtils.getFileName(attachmentUri));
		String uri = UriHelper.normalizeUri(attachmentUri);
		// Request to the normalized URI with one session header set before sending.
		currentRequest = createRequestFor(zblv.a(new byte[]{}), uri);
		currentRequest.getSession().set(zblv.a(new byte[]{}), "");
		// dispatch request
		TransportResponse response = currentRequest.openResponse();

		// Copies the reply into memory in 4096-byte blocks until a read returns less than 1.
		byte[] buf = new byte[4096];
		int count = 0;
		Stream attStream = response.getStream();

		MemoryStream output = new MemoryStream();
		while ((count = attStream.read(buf, 0, buf.length)) >= 1)
		{
			output.write(buf, 0, count);
		}
		// The response is released once the copy ends; the content now lives in output.
		response.finish();

		// return as specialized attachment object
		output.seek(0L, 0);
		// output was rewound to position 0 above, so the metering and the Attachment both read
		// from the start.
		if (LicenseManager.isValidated())
		{
			Metered.reportConsumption(output);
		}

		// The Attachment receives the memory stream, which is not disposed here.
		return (new Attachment(output, fileName));
	}	
	
	/**
	 * Backup exchange mailbox into a PST file.  
	 * 
	 * @param folders
	 *            The backup folder collection.
	 * @param fileName
	 *            The target file name.
	 * @param options
	 *            The backup option.
	 */	
	public final void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// Creates a new PST file; it is disposed in the finally block even if backup fails
		// partway.
		PersonalStorage target = PersonalStorage.create(fileName, 0);
		try
		{
			// Writes into the new PST through backupFolders.
			backupFolders(folders, target, options);
		}
		finally
		{
			if (target != null)
			{
				target.dispose();
			}
		}
	}
	
	/**
	 * Backup exchange mailbox into a PST stream.  
	 * 
	 * @param folders
	 *            The backup folder collection.
	 * @param stream
	 *            The target stream.
	 * @param options
	 *            The backup option.
	 */	
	public final void backup(ExchangeFolderInfoCollection folders, final OutputStream stream, final int options)
	{
		StreamUtils.run(new StreamAction(stream) {
			@Override
			public void run(Stream stream) {
				// Runs the stream-based backup against the wrapped Java stream.
				ExchangeClient.this.backupInternal(folders, stream, options);
			}
		});
	}

	public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		if (stream == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// The target must be writable before a PST is created on it.
		if (!stream.canWrite())
		{
			throw new NotSupportedException(zblv.a(new byte[]{}));
		}

		// The PST built on the stream is disposed when the backup ends.
		PersonalStorage target = PersonalStorage.create(stream, 0);
		try
		{
			backupFolders(folders, target, options);
		}
		finally
		{
			if (target != null)
			{
				target.dispose();
			}
		}
	}

	/**
	 * Gets information about a folder obtained from Exchange Server using its
	 * URI.
	 * 
	 * @param folderUri
	 *            The absolute URI of the specific folder.
	 * @return An instance of <code>ExchangeFolderInfo</code> class.
	 */
	public final ExchangeFolderInfo getFolderInfo(String folderUri)
	{
		if (StringUtils.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// Six property name and namespace pairs to query; applyFolderProperties matches the
		// returned triples by name, so their order here does not matter.
		ExchangePair[] nameList = {
			new ExchangePair(zblv.a(new byte[]{}), zblv.a(new byte[]{})),
			new ExchangePair(zblv.a(new byte[]{}), zblv.a(new byte[]{})),
			new ExchangePair(zblv.a(new byte[]{}), zblv.a(new byte[]{})),
			new ExchangePair(zblv.a(new byte[]{}), zblv.a(new byte[]{})),
			new ExchangePair(zblv.a(new byte[]{}), zblv.a(new byte[]{})),
			new ExchangePair(zblv.a(new byte[]{}), zblv.a(new byte[]{})),
		};

		ExchangeTriple[] bindings = queryFolderProperties(folderUri, nameList);

		// A null or empty reply raises an ExchangeException.
		if (bindings == null || bindings.length < 1)
		{
			throw new ExchangeException(zblv.a(new byte[]{}));
		}

		ExchangeFolderInfo result = new ExchangeFolderInfo();
		// Fills the new info from the triples by name.
		applyFolderProperties(result, bindings);
		return result;
	}

	/**
	 * Looks for attributes whose name ends with a fixed suffix and applies their value triples to
	 * info; when several match, later ones overwrite fields set by earlier ones.
	 */
	private void applyFolderAttributes(ExchangeFolderInfo info, FolderAttribute[] attributes)
	{
		if (attributes == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		for (FolderAttribute attribute : attributes)
		{
			if (attribute.getName() != null && StringUtils.endsWith(attribute.getName(), zblv.a(new byte[]{})))
			{
				// Attributes without value items are ignored.
				if (attribute.getAttributeValue() != null && attribute.getAttributeValue().getItems() != null && attribute.getAttributeValue().getItems().length > 0)
				{
					applyFolderProperties(info, attribute.getAttributeValue().getItems());
				}
			}
		}
	}

	/**
	 * Fills info from (name, namespace, value) triples by looking each normalized name up in
	 * propertyDefinitions, where indexes 0 to 5 give display name, URI, child count, total count,
	 * unread count and parent URI. Counts go through tryParse, so non-numeric text does not throw.
	 */
	private void applyFolderProperties(ExchangeFolderInfo info, ExchangeTriple[] properties)
	{
		int totalCount = 0;
		int unreadCount = 0;
		int childCount = 0;

		for (ExchangeTriple property : properties)
		{
			if (property.getFirst() != null)
			{
				// Null names are skipped, and names not in the table fall to the default case.
				switch (propertyDefinitions.indexOf(StringUtils.normalizeKey(property.getFirst())))
				{
					case 0:
						info.setDisplayName(property.getThird());
						break;

					case 1:
						info.setUri(property.getThird());
						break;

					case 2:
					{
						// tryParse writes through a one-element array; the local keeps whatever
						// value it leaves there.
						int[] count = {childCount};
						IntConverter.tryParse(property.getThird(), count);
						childCount = count[0];
						info.setChildFolderCount(childCount);
						break;
					}

					case 3:
					{
						int[] count = {totalCount};
						IntConverter.tryParse(property.getThird(), count);
						totalCount = count[0];
						break;
					}

					case 4:
					{
						int[] count = {unreadCount};
						IntConverter.tryParse(property.getThird(), count);
						unreadCount = count[0];
						break;
					}

					case 5:
						info.setParentUri(property.getThird());
						break;

					default:
						break;
				}
			}
		}

		// Read count is derived only when a positive total arrived: total 10 with unread 3 gives
		// 7, while a total of 0 or none leaves the read count untouched.
		if (totalCount > 0)
		{
			info.setReadCount(totalCount - unreadCount);
		}
	}

	/**
	 * Checks if a specific folder exists on the server or not.
	 * 
	 * @param parentFolderUri
	 *            The URI of the parent folder.
	 * @param folderName
	 *            The target folder name.
	 * @param folder
	 *            If the folder exists, then it returns a valid
	 *            ExchangeFolderInfo object; otherwise, <code>null</code> is
	 *            returned
	 * @return True if the folder exists.
	 */
	public final boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringUtils.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// Lists the parent's child folders filtered by name and takes the first result; names are
		// not compared again here.
		ExchangeFolderInfoCollection folders = listFoldersByName(parentFolderUri, folderName);

		// folder must have at least one slot; it receives null when nothing matched.
		if (folders.size() == 0)
		{
			folder[0] = null;
			return (false);
		}

		folder[0] = folders.get_Item(0);
		return (true);
	}

	/**
	 * Checks if a specific folder exists on the server or not.
	 * 
	 * @param parentFolderUri
	 *            The URI of the parent folder.
	 * @param folderName
	 *            The target folder name.
	 * @return True if the folder exists.
	 */
	public final boolean folderExists(String parentFolderUri, String folderName)
	{
		// Passes a throwaway one-slot holder.
		return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] {null});
	}

	/**
	 * Creates a new folder in the specific folder
	 * 
	 * @param parentFolderUri
	 *            The URI of the parent folder.
	 * @param name
	 *            The name of the new folder.
	 * @return Always <code>null</code>.
	 */
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name)
	{
		if (StringUtils.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		if (StringUtils.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// New URI is the parent with a trailing slash, the name and a closing slash, so parent P
		// and name Archive give P/Archive/.
		String newUri = StringUtils.concat(new String[] { parentFolderUri.charAt(parentFolderUri.length() - 1) == '/' ? parentFolderUri : StringUtils.concat(new String[] { parentFolderUri, "/" }), name, "/" });

		TransportResponse resp = createRequestFor(zblv.a(new byte[]{}), newUri).openResponse();
		try
		{
			// Only 201 (Created) counts as success; the method returns null, so callers needing
			// the folder info query it again, as restoreFolder does.
			if (resp.getStatusCode() != 201)
			{
				throw new ExchangeException(StringUtils.format(zblv.a(new byte[]{}), new Object[] { resp.getStatusText() }));
			}
		}
		finally
		{
			if (resp != null)
			{
				resp.dispose();
			}
		}
		return (null);
	}

	/**
	 * Deletes a specific folder.
	 * 
	 * @param folderUri
	 *            The URI of the target folder.
	 */
	public final void deleteFolder(String folderUri)
	{
		if (StringUtils.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// The URI is used as given, unlike deleteMessage, which normalizes it.
		TransportResponse resp = createRequestFor(zblv.a(new byte[]{}), folderUri).openResponse();
		try
		{
			// Accepts 204, 200 or 202, as the message delete does.
			if (resp.getStatusCode() != 204 && resp.getStatusCode() != 200 && resp.getStatusCode() != 202)
			{
				throw new ExchangeException(StringUtils.format(zblv.a(new byte[]{}), new Object[] { resp.getStatusText() }));
			}
		}
		finally
		{
			if (resp != null)
			{
				resp.dispose();
			}
		}
	}

	/**
	 * Restores the mailbox with a backed up PST file.
	 * 
	 * @param fileName
	 *            A valid PST file name.
	 * @param options
	 *            Restore options.
	 */
	public final void restore(String fileName, int options)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// Opens the PST from file and disposes it after restoring, whether or not the restore
		// succeeds.
		PersonalStorage source = PersonalStorage.fromFile(fileName, false);
		try
		{
			restore(source, options);
		}
		finally
		{
			if (source != null)
			{
				source.dispose();
			}
		}
	}

	/**
	 * Restores the mailbox with stream from a backup PST file.
	 * 
	 * @param stream
	 *            The stream of PST file data for restoring. 
	 * @param options
	 *            Restore option.
	 */
	public final void restore(InputStream stream, int options)
	{
		// Converts the Java stream to the library Stream before the checks in restoreInternal.
		restoreInternal(Stream.fromJava(stream), options);
	}

	public void restoreInternal(Stream stream, int options)
	{
		if (stream == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// The source must be readable before it is opened as a PST.
		if (!stream.canRead())
		{
			throw new NotSupportedException(zblv.a(new byte[]{}));
		}

		// Opens the PST over the caller's stream and disposes it when the restore ends.
		PersonalStorage source = PersonalStorage.fromStream(stream, false);
		try
		{
			restore(source, options);
		}
		finally
		{
			if (source != null)
			{
				source.dispose();
			}
		}
	}

	/**
	 * Restores the mailbox with a Pst object.
	 * 
	 * @param pst  Pst object.
	 * @param options Restore option.
	 */
	public final void restore(PersonalStorage pst, int options)
	{
		if (pst == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// Walks the PST root's direct subfolders and restores each under the mailbox root, except
		// a folder whose display name matches one fixed name.
		for (FolderInfo folder : pst.getRootFolder().getSubFolders())
		{
			if (!StringUtils.equals(folder.getDisplayName(), zblv.a(new byte[]{}), (short)5))
			{
				// getMailboxInfo() supplies the root URI, fetching it on first use.
				restoreFolder(pst, folder, getMailboxInfo().getRootUri(), options);
			}
		}
	}

	/**
	 * Restores the mailbox with a backed up PST file and specifying the
	 * destination folder in Exchange Server.
	 * 
	 * @param fileName
	 *            A valid PST file name.
	 * @param folders
	 *            The existing target folders for restoring.
	 * @param options
	 *            Restore options.
	 */
	public final void restore(String fileName, ExchangeFolderInfoCollection folders, int options)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		PersonalStorage source = PersonalStorage.fromFile(fileName, false);
		try
		{
			restore(source, folders, options);
		}
		finally
		{
			if (source != null)
			{
				source.dispose();
			}
		}
	}

	/**
	 * Restores the mailbox with stream from a backup PST file and specifying
	 * the destination folder in Exchange Server.
	 * 
	 * @param stream
	 *            The stream of PST file data for restoring.
	 * @param folders
	 *            The existing target folders for restoring.
	 * @param options
	 *            Restore option.
	 */
	public final void restore(InputStream stream, ExchangeFolderInfoCollection folders, int options)
	{
		restoreInternal(Stream.fromJava(stream), folders, options);
	}

	public void restoreInternal(Stream stream, ExchangeFolderInfoCollection folders, int options)
	{
		if (stream == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(zblv.a(new byte[]{}));
		}

		PersonalStorage source = PersonalStorage.fromStream(stream, false);
		try
		{
			restore(source, folders, options);
		}
		finally
		{
			if (source != null)
			{
				source.dispose();
			}
		}
	}

	/**
	 * Restores the mailbox with a Pst object and specifying the destination
	 * folder in Exchange Server.
	 * 
	 * @param pst
	 *            A valid Pst object.
	 * @param folders
	 *            The existing target folders for restoring.
	 * @param options
	 *            Restore option.
	 */
	public final void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options)
	{
		if (pst == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if (folders == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// An empty folder collection restores nothing.
		if (folders.size() == 0)
		{
			return;
		}
		for (ExchangeFolderInfo folder : folders)
		{
			// Each server folder is matched to the PST by its path; restoreFolderTree returns
			// quietly for folders absent from the PST.
			restoreFolderTree(pst, folder, options);
		}
	}
	
	/**
	 * Decodes a URL component: '+' becomes a space, and runs of %XX escapes are gathered into
	 * bytes decoded together with the default encoding, so a character split across several
	 * escaped bytes comes out whole. Input without '+' or '%' is returned as the same instance,
	 * and null returns null; a+b%20c becomes a b c.
	 */
	static String decodeUrlComponent(String value)
	{
		if (value == null)
		{
			return null;
		}
		boolean decoding = false;
		TextBuilder buffer = new TextBuilder();
		char ch;
		int length = value.length();
		int offset = 0;
		while (offset < length)
		{
			ch = value.charAt(offset);
			switch (ch)
			{
				case '+':
					buffer.append(' ');
					decoding = true;
					offset++;
					break;

				case '%':
					// Sized for the most escapes that fit in the rest of the text: 6 remaining
					// characters allow 2.
					byte[] bytes = new byte[(length - offset) / 3];
					int pos = 0;
					// Continues while a '%' still has two characters after it; a run stops at the
					// first other character, which the outer loop then handles.
					while (offset + 2 < length && ch == '%')
					{
						// Parses the two characters after '%' as hexadecimal and stores one byte.
						bytes[pos++] = (byte)ContentHelper.parseRadix(StringUtils.substring(value, offset + 1, 2), 16);
						offset += 3;

						if (offset < length)
						{
							ch = value.charAt(offset);
						}
					}
					// Decodes the whole run at once; when pos is 0 this appends nothing.
					buffer.append(EncodingProvider.getDefault().getString(bytes, 0, pos));
					// With ab%4 the run loop never starts, pos stays 0 and the text stays ab%4;
					// %41%4 gives A followed by %4.
					if (pos == 0)
					{
						// a '%' without two following characters is kept as is
						buffer.append(ch);
						offset++;
					}
					decoding = true;
					break;

				default:
					buffer.append(ch);
					offset++;
					break;
			}
		}

		if (!decoding)
		{
			return value;
		}

		return buffer.toString();
	}

	/**
	 * Walks the XML reply and adds up, as 64-bit integers, the text of start elements with one
	 * fixed name and namespace found at depth 4, so values 1024 and 2048 give 3072. The passed
	 * stream is closed on return or failure.
	 */
	final long sumPropertySizes(Stream ms)
	{
		long result = 0L;
		XmlReader reader = null;
		try
		{
			reader = new XmlReader(ms);
			reader.setWhitespaceHandling(2);

			while (reader.read())
			{
				if (!reader.isStartElement(zblv.a(new byte[]{}), zblv.a(new byte[]{})))
				{
					continue;
				}
				// Only matches at depth 4 count, so the same element nested at other depths is
				// ignored.
				int level = reader.getDepth();
				if (level != 4)
				{
					continue;
				}
				String value = reader.readString();
				result += LongConverter.parse(value);
			}
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		finally
		{
			// Closes the caller's stream before the reader.
			if (ms != null)
			{
				ms.close();
			}
			if (reader != null)
			{
				reader.close();
			}
		}
		return result;
	}

	/**
	 * Converts a MailQuery into restriction text: the query writes itself under a root element
	 * into memory, the XML is loaded into a document, and the node found by a path built from the
	 * filter tags goes to buildRestrictionText.
	 */
	final String buildQueryXml(MailQuery queryObject)
	{
		// Path to the root element, built from the filter's root and namespace tags.
		String FILTER_FMT = StringUtils.format(zblv.a(new byte[]{}), new Object[] { FilterTags.rootTag, FilterTags.namespaceTag });

		XmlDocument doc = new XmlDocument();
		MemoryStream queryStream = new MemoryStream();
		try
		{
			// The query object writes its own conditions between the root's start and end calls.
			XmlWriter w = XmlWriter.create(queryStream);
			w.writeStartElement(FilterTags.rootTag);
			queryObject.writeXml(w);
			w.writeEndElement();
			// Flush before rewinding so the document loads the complete XML.
			w.flush();
			queryStream.seek(0L, 0);
			doc.load(queryStream);
			w.close();
		}
		finally
		{
			if (queryStream != null)
			{
				queryStream.dispose();
			}
		}

		// selectSingleNode may find nothing, and buildRestrictionText rejects a null node with an
		// exception.
		return (StringUtils.trim(buildRestrictionText(doc.selectSingleNode(FILTER_FMT))));
	}

	/**
	 * Asks the server for the named-property mappings of one message and returns the entries that
	 * readNamedPropertyMappings keeps.
	 */
	final NamedPropertyInfo[] fetchNamedPropertyMappings(String messageUri)
	{
		if (messageUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (messageUri.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		currentRequest = createRequestFor(zblv.a(new byte[]{}), messageUri);
		String requestText = StringUtils.concat(new String[]{});
		currentRequest.setContentType(zblv.a(new byte[]{}));

		currentRequest.getSession().set(zblv.a(new byte[]{}), "0");
		// Content-Length counts the body with the client codec, matching the text written next.
		currentRequest.setContentLength((long)encoding.getByteCount(requestText));

		StreamWriter writer = new StreamWriter(currentRequest.getStream());
		try
		{
			writer.write(requestText);
		}
		finally
		{
			if (writer != null)
			{
				writer.dispose();
			}
		}

		// The response is disposed after parsing, even on failure.
		TransportResponse resp = currentRequest.openResponse();
		try
		{
			return readNamedPropertyMappings(resp.getStream());
		}
		finally
		{
			if (resp != null)
			{
				resp.dispose();
			}
		}
	}

	/**
	 * Requests the listed properties of one folder: the pairs become an XML body, and the reply's
	 * first property container is read into (name, namespace, value) triples.
	 */
	final ExchangeTriple[] queryFolderProperties(String folderUri, ExchangePair[] properties)
	{
		TransportResponse resp = null;

		try
		{
			// currentRequest is replaced by this folder request.
			currentRequest = createRequestFor(zblv.a(new byte[]{}), folderUri);
			String requestText = buildPropertyRequestXml(properties);
			currentRequest.setContentType(zblv.a(new byte[]{}));

			currentRequest.getSession().set(zblv.a(new byte[]{}), "0");
			// Content-Length counts the body with the client codec.
			currentRequest.setContentLength((long)encoding.getByteCount(requestText));

			StreamWriter writer = new StreamWriter(currentRequest.getStream());
			writer.write(requestText);
			// Closes the writer so the whole body is sent before the response is opened.
			writer.close();

			resp = currentRequest.openResponse();
			// Parses straight from the open response, which the finally block finishes afterwards.
			return parseFolderProperties(resp.getStream());
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		finally
		{
			if (resp != null)
			{
				resp.finish();
			}
		}
	}

	/**
	 * Downloads the message through saveMessageInternal into a memory stream, rewinds it and
	 * parses it, so the whole message is held in memory.
	 */
	final MailMessage fetchMailMessage(String messageUri)
	{
		MemoryStream ms = new MemoryStream();
		try
		{
			saveMessageInternal(messageUri, ms);
			// Rewinds so parsing starts at the first byte.
			ms.setPosition(0L);

			// build temporary object to parse stream
			return (MailMessage.loadMessageInternal(ms));
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	/**
	 * Reads the first element with one fixed name and namespace and turns each direct child into a
	 * NamedPropertyInfo: the child's decoded local name becomes the set ID, one attribute becomes
	 * the name (empty when absent) and the element text becomes the kind. Later matching elements
	 * are not read, since the loop breaks after the first.
	 */
	private static NamedPropertyInfo[] readNamedPropertyMappings(Stream ms)
	{
		XmlReader reader = new XmlReader(ms);
		try
		{
			List<NamedPropertyInfo> result = new List<NamedPropertyInfo>();

			reader.setWhitespaceHandling(2);

			while (reader.read())
			{
				if (!zblv.a(new byte[]{}).equals(reader.getLocalName()) || !zblv.a(new byte[]{}).equals(reader.getNamespaceUri()))
				{
					continue;
				}
				// Children sit one level deeper than the matched element.
				int lvl = reader.getDepth() + 1;
				if (!reader.read())
				{
					continue;
				}
				// readElementContentAsString moves the reader past each child, so this loop ends
				// when the reader reaches the parent's end tag.
				while (reader.getDepth() == lvl)
				{
					// The child's namespace is kept to decide below whether the entry is listed.
					String name = reader.getNamespaceUri();

					NamedPropertyInfo info = new NamedPropertyInfo();
					info.setSetId(decodeMapiName(reader.getLocalName()));

					String value = reader.getAttribute("", zblv.a(new byte[]{}));
					if (value == null)
					{
						value = StringUtils.EMPTY;
					}
					info.setName(value);

					info.setKind(reader.readElementContentAsString());
					// Only entries with one fixed set ID or with no namespace are kept; others are
					// read and dropped.
					if (zblv.a(new byte[]{}).equals(info.getSetId()) || StringUtils.isNullOrEmpty(name))
					{
						result.addItem(info);
					}
				}
				// Stops after the first matching element.
				break;
			}

			return (result.toArray(new NamedPropertyInfo[0]));
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}

	/**
	 * Rebuilds a name split by a regex: empty parts are dropped, plain parts are copied, and a
	 * part starting with '_' is treated as an escaped character code.
	 */
	private static String decodeMapiName(String name)
	{
		String[] parts = RegexUtils.split(name, zblv.a(new byte[]{}));
		TextBuilder buffer = new TextBuilder();
		for (String part : parts)
		{
			if (StringUtils.isNullOrEmpty(part))
			{
				continue;
			}
			if (part.charAt(0) == '_')
			{
				// escaped character code
				int code = NumberParser.parse(StringUtils.substring(part, 2, part.length() - 3), 515);
				// For a part shaped _xHHHH_, the characters HHHH, after the first two and before
				// the last one, are parsed as a number, turned into 2 bytes and decoded with the
				// Unicode encoding as one character.
				buffer.append(EncodingProvider.getUnicode().getString(BitConverter.getBytesUInt16(code)));
			}
			else
			{
				buffer.append(part);
			}
		}
		return (buffer.toString());
	}

	/**
	 * Builds the XML body that asks for the listed properties: a namespace declaration on the root
	 * for each distinct namespace, then an empty prefix:name element per property inside an inner
	 * element. The serialized text is read back from memory.
	 */
	private static String buildPropertyRequestXml(ExchangePair[] propertyList)
	{
		boolean adhoc = false;

		Dictionary<String, String> nsMap = new Dictionary<String, String>();
		// Pre-seeded namespace, which gets no generated declaration below.
		nsMap.addItem(zblv.a(new byte[]{}), "");

		Stream ms = new MemoryStream();
		// The writer uses the default encoding, and the reader below uses the same one.
		XmlTextWriter xml = new XmlTextWriter(ms, EncodingProvider.getDefault());
		xml.writeStartDocument();
		xml.writeStartElement("", zblv.a(new byte[]{}), zblv.a(new byte[]{}));

		int nsCtr = 0;
		// Declarations go first because attributes must be written before the root's first child
		// element.
		for (int pCtr = 0; pCtr < propertyList.length; ++pCtr)
		{
			String nsp = propertyList[pCtr].getSecond();
			if (!nsMap.containsKey(nsp))
			{
				// Each new namespace gets a prefix built from the counter nsCtr; a namespace met
				// again reuses its entry.
				nsMap.addItem(nsp, StringUtils.concat(new String[] { "", IntConverter.toString(nsCtr) }));

				// The declaration's attribute name is built from a fixed prefix and the same
				// counter.
				xml.writeAttributeString(StringUtils.concat(new String[] { zblv.a(new byte[]{}), IntConverter.toString(nsCtr) }), nsp);
				++nsCtr;
			}
		}

		// Inner element that holds the requested property names.
		xml.writeStartElement("", zblv.a(new byte[]{}), zblv.a(new byte[]{}));

		for (int pCtr = 0; pCtr < propertyList.length; ++pCtr)
		{
			String name = propertyList[pCtr].getFirst();
			String nsp = propertyList[pCtr].getSecond();

			if (StringUtils.startsWith(name, ""))
			{
				name = StringUtils.replace(name, "", zblv.a(new byte[]{}));
				adhoc = true;
			}

			// Each property is written as an empty element named prefix:name; its namespace is
			// already in nsMap, which the first pass ensures.
			xml.writeStartElement(StringUtils.concat(new String[] { nsMap.get_Item(nsp), ":", name }));
			xml.writeEndElement();
		}

		xml.writeEndElement();
		xml.writeEndDocument();
		xml.flush();

		ms.seek(0L, 0);
		StreamReader sr = new StreamReader(ms, EncodingProvider.getDefault());
		String result = sr.readToEnd();
		xml.close();
		sr.close();

		// The text replacement runs only when the loop rewrote at least one name.
		if (adhoc)
		{
			result = StringUtils.replace(result, zblv.a(new byte[]{}), "");
		}

		return (result);
	}

	/**
	 * Builds a search request document whose last element holds queryText. With a null filter only
	 * that element is written, which is what getMailboxSize and searchItems ask for; a non-null
	 * filter adds a block with the filter text and an optional list of URI elements.
	 */
	private static String buildSearchRequestXml(String queryText, String filter, String[] uris)
	{
		Stream ms = new MemoryStream();
		XmlTextWriter xml = new XmlTextWriter(ms, EncodingProvider.getDefault());

		xml.writeStartDocument();
		// Document element; the query element below is its last child.
		xml.writeStartElement("", zblv.a(new byte[]{}), zblv.a(new byte[]{}));

		if (filter != null)
		{
			xml.writeAttributeString(zblv.a(new byte[]{}), zblv.a(new byte[]{}));

			xml.writeStartElement(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
			xml.writeStartElement(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
			// An empty filter writes an empty element rather than none.
			if (filter.length() > 0)
			{
				xml.writeString(filter);
			}

			xml.writeEndElement();

			if (uris != null)
			{
				xml.writeStartElement(zblv.a(new byte[]{}), zblv.a(new byte[]{}));

				for (int uCtr = 0; uCtr < uris.length; ++uCtr)
				{
					xml.writeStartElement(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
					xml.writeString(uris[uCtr]);
					xml.writeEndElement();
				}

				xml.writeEndElement();
			}

			xml.writeEndElement();
		}

		// The query element is written in every case, after the optional filter block.
		xml.writeStartElement(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		// Written as text, so the writer escapes characters that XML reserves.
		xml.writeString(queryText);
		xml.writeEndElement();
		xml.writeEndDocument();
		xml.flush();

		ms.seek(0L, 0);
		StreamReader sr = new StreamReader(ms, EncodingProvider.getDefault());
		String result = sr.readToEnd();
		xml.close();
		sr.close();

		return (result);
	}
	
	/**
	 * Turns a filter node into restriction text by recursion: a node with the content-tag
	 * attribute is a group, a node with the field-tag attribute is a leaf handled by
	 * buildFilterExpression, and a node with neither gives an empty string.
	 */
	private String buildRestrictionText(XmlNode restriction)
	{
		if (restriction == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		String hql = StringUtils.EMPTY;
		if (restriction.getAttributes() != null)
		{
			if (restriction.getAttributes().getNamedItem(FilterTags.contentTag) != null)
			{
				// The group's operator is read from the content-tag attribute.
				String op = restriction.getAttributes().getNamedItem(FilterTags.contentTag).getValue();
				TextBuilder group = new TextBuilder("(");
				// Children are joined only for the two accepted operators; any other operator
				// leaves the group empty.
				if (FilterTags.valueTag.equals(op) || "".equals(op))
				{
					for (XmlNode child : (Iterable<XmlNode>) restriction.getChildNodes())
					{
						// The first child is appended right after '(' and each later one through a
						// template with the upper-cased operator; a first child that yields empty
						// text leaves the next child treated as first.
						group.append("(".equals(group.toString()) ? buildRestrictionText(child) : StringUtils.format(zblv.a(new byte[]{}), new Object[] { StringUtils.toUpper(op), buildRestrictionText(child) }));
					}
				}

				// The trimmed group text fills an outer template.
				hql = StringUtils.format(zblv.a(new byte[]{}), new Object[] { StringUtils.trim(group.toString()) });
			}
			else if (restriction.getAttributes().getNamedItem(FilterTags.fieldTag) != null)
			{
				// A leaf's text comes from buildFilterExpression and is wrapped by a template.
				String filter = buildFilterExpression(restriction);
				if (StringUtils.isNullOrEmpty(filter))
				{
					// A leaf that yields no expression raises InvalidOperationException.
					throw new InvalidOperationException(zblv.a(new byte[]{}));
				}
				hql = StringUtils.concat(hql, StringUtils.format(zblv.a(new byte[]{}), new Object[] { filter }));
			}
		}
		return (hql);
	}
	
	/**
	 * Builds one condition from a leaf node's field, operator and value attributes. The field's
	 * index in propertyDefinitions picks the form: 6 to 14 text fields, 15 and 16 dates, 17 to 19
	 * equality-only fields; other fields or unknown operators raise NotSupportedException. A
	 * missing field or operator yields an empty string, which buildRestrictionText turns into an
	 * error.
	 */
	private String buildFilterExpression(XmlNode rs)
	{
		if (rs == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if (rs.getAttributes() == null)
		{
			return StringUtils.EMPTY;
		}

		String field = StringUtils.EMPTY;
		String op = StringUtils.EMPTY;
		String value = StringUtils.EMPTY;
		if (rs.getAttributes().getNamedItem(FilterTags.fieldTag) != null)
		{
			field = rs.getAttributes().getNamedItem(FilterTags.fieldTag).getValue();
		}
		if (rs.getAttributes().getNamedItem(FilterTags.operatorTag) != null)
		{
			op = rs.getAttributes().getNamedItem(FilterTags.operatorTag).getValue();
		}
		if (rs.getAttributes().getNamedItem(FilterTags.valueListTag) != null)
		{
			value = rs.getAttributes().getNamedItem(FilterTags.valueListTag).getValue();
		}

		if (StringUtils.isNullOrEmpty(field) || StringUtils.isNullOrEmpty(op))
		{
			return StringUtils.EMPTY;
		}

		// indexOf on the shared table turns field and operator names into the case numbers below.
		switch (propertyDefinitions.indexOf(field))
		{
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				// For text fields the operator index picks the form; an empty value falls back to
				// forms built from OP_CAT instead of using the value.
				switch (propertyDefinitions.indexOf(op))
				{
					case 20:
						return !StringUtils.isNullOrEmpty(value)
								? StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator(FilterOperators.OP_LIKE), value })
								: StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator(FilterOperators.OP_CAT) });

					case 21:
						return !StringUtils.isNullOrEmpty(value)
								? StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator(FilterOperators.OP_LIKE), value, RestrictionMappings.mapOperator(FilterOperators.OP_STARTWITH) })
								: StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator(FilterOperators.OP_CAT), RestrictionMappings.mapOperator(FilterOperators.OP_STARTWITH) });

					case 22:
						return StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator(FilterOperators.OP_CAT) });

					// Index 23 is the = entry of the table, passed through mapOperator.
					case 23:
						return !StringUtils.isNullOrEmpty(value)
								? StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator("="), value })
								: StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator(FilterOperators.OP_CAT) });

					case 24:
						return StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator(FilterOperators.OP_CAT), RestrictionMappings.mapOperator(FilterOperators.OP_STARTWITH) });

					// Index 25 is the != entry.
					case 25:
						return !StringUtils.isNullOrEmpty(value)
								? StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator("!="), value })
								: StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator(FilterOperators.OP_CAT), RestrictionMappings.mapOperator(FilterOperators.OP_STARTWITH) });

					default:
						throw new NotSupportedException(StringUtils.format(zblv.a(new byte[]{}), new Object[] { op }));
				}

			case 15:
			case 16:
			{
				// Dates are parsed with the invariant culture, so the accepted format does not
				// depend on the machine's locale.
				DateTime dt = DateTime.parse(value, CultureInfo.getInvariantCulture()).Clone();
				String dateText = StringUtils.format(zblv.a(new byte[]{}), new Object[] { dt.Clone() });

				switch (propertyDefinitions.indexOf(op))
				{
					// Equality on a date D becomes field >= D and field < D plus one day, joined
					// by the mapped & operator.
					case 23:
					{
						// a whole day range
						String lowerBound = StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator(">="), dateText });
						DateTime nextDay = dt.addDays(1.0).Clone();
						String nextDayText = StringUtils.format(zblv.a(new byte[]{}), new Object[] { nextDay.Clone() });
						String upperBound = StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator("<"), nextDayText });
						return StringUtils.format(zblv.a(new byte[]{}), new Object[] { lowerBound, RestrictionMappings.mapOperator("&"), upperBound });
					}

					// Indexes 25, 26 and 27 are !=, < and >=, passed to mapOperator as given.
					case 25:
					case 26:
					case 27:
						return StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), RestrictionMappings.mapOperator(op), dateText });

					default:
						throw new NotSupportedException(StringUtils.format(zblv.a(new byte[]{}), new Object[] { op }));
				}
			}

			case 17:
			case 18:
			case 19:
				// These fields accept only =, and the value goes into the template unmapped.
				if ("=".equals(op))
				{
					return StringUtils.format(zblv.a(new byte[]{}), new Object[] { RestrictionMappings.mapPropertyName(field), value });
				}
				throw new NotSupportedException(StringUtils.format(zblv.a(new byte[]{}), new Object[] { op }));

			// Unknown fields raise NotSupportedException naming the field.
			default:
				throw new NotSupportedException(StringUtils.format(zblv.a(new byte[]{}), new Object[] { field }));
		}
	}
	
	/**
	 * Reads the first element with a fixed name and namespace and returns its direct children as
	 * (local name, namespace, text) triples; with a validated license each triple's encoded size
	 * is reported for metering.
	 */
	private ExchangeTriple[] parseFolderProperties(Stream stream)
	{
		List<ExchangeTriple> result = new List<ExchangeTriple>();

		XmlReader rdr = new XmlReader(stream);
		rdr.setWhitespaceHandling(2);

		while (rdr.read())
		{
			if (!zblv.a(new byte[]{}).equals(rdr.getLocalName()) || !zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()))
			{
				continue;
			}
			int lvl = rdr.getDepth() + 1;
			if (!rdr.read())
			{
				continue;
			}
			// readElementContentAsString advances to the next sibling, so the loop ends at the
			// parent's end tag.
			while (rdr.getDepth() == lvl)
			{
				ExchangeTriple cell = new ExchangeTriple();

				cell.setFirst(rdr.getLocalName());
				cell.setSecond(rdr.getNamespaceUri());
				cell.setThird(rdr.readElementContentAsString());
				// Metering counts the triple's string form in the default encoding.
				if (LicenseManager.isValidated())
				{
					Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(cell.toString()));
				}

				result.addItem(cell);
			}
			// Only the first matching element is read.
			break;
		}

		return (result.toArray(new ExchangeTriple[0]));
	}

	/**
	 * Runs one search against folderUri: wraps the query text in a request document, adds a range
	 * header when maxNumbers is not -1, sends it and parses the reply into response items.
	 */
	private ResponseItem[] searchItems(String folderUri, String requestFormat, int maxNumbers)
	{
		XmlReader rdr = null;
		TransportResponse resp = null;

		try
		{
			currentRequest = createRequestFor(zblv.a(new byte[]{}), folderUri);
			// The search document has no filter or URI list.
			String requestText = buildSearchRequestXml(requestFormat, null, null);

			currentRequest.setContentType(zblv.a(new byte[]{}));
			if (maxNumbers != -1)
			{
				// Rows are zero-based and inclusive, so maxNumbers 25 asks for rows 0 to 24.
				currentRequest.addRange(zblv.a(new byte[]{}), 0, maxNumbers - 1);
			}
			// Content-Length is sent only while useContentLength is set, counted with the client
			// codec.
			if (useContentLength)
			{
				currentRequest.setContentLength((long)encoding.getByteCount(requestText));
			}

			StreamWriter writer = new StreamWriter(currentRequest.getStream());
			writer.write(requestText);
			writer.close();

			resp = currentRequest.openResponse();
			rdr = new XmlReader(resp.getStream());
			// Positions the reader on the first node before parsing.
			rdr.read();
			return (parseSearchResponse(rdr).getItems());
		}
		finally
		{
			// The response is finished before the reader is closed, on success or failure.
			if (resp != null)
			{
				resp.finish();
			}
			if (rdr != null)
			{
				rdr.close();
			}
		}
	}

	/**
	 * Parses a search reply into a SearchResult holding a token, response items and a next link.
	 * Each item collects its unique URI, display name, change key and FolderAttribute entries,
	 * each with a name, value text and (name, namespace, text) triples. The nested loops read
	 * siblings at one depth and rely on readString, readElementContentAsString or skip to move on;
	 * a new branch that does not advance the reader keeps the loop on the same node.
	 */
	private SearchResult parseSearchResponse(XmlReader rdr)
	{
		List<ResponseItem> cells = new List<ResponseItem>();
		SearchResult result = new SearchResult();

		rdr.setWhitespaceHandling(2);

		try
		{
			while (rdr.read())
			{
				// When a matching element is non-empty and its first child has the token's name
				// and namespace, the token text is kept and the rest skipped.
				if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()) && rdr.isNonEmptyElement() && rdr.read()
						&& zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()))
				{
					result.setToken(rdr.readString());
					rdr.skip();
				}
				// Checked after the token test on the same pass, against whatever node the reader
				// is on now.
				if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()) && rdr.isNonEmptyElement())
				{
					// Direct children of the item sit at this depth.
					int lvl = rdr.getDepth() + 1;
					ResponseItem cell = new ResponseItem();

					List<FolderAttribute> props = new List<FolderAttribute>();

					if (rdr.read())
					{
						while (rdr.getDepth() == lvl)
						{
							if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()) && rdr.isNonEmptyElement())
							{
								FolderAttribute prop = new FolderAttribute();

								int propLvl = rdr.getDepth() + 1;
								// A property element with no further node is abandoned, and the
								// continue re-tests the depth.
								if (!rdr.read())
								{
									continue;
								}
								// Reads the property's children until the reader leaves their
								// depth.
								while (rdr.getDepth() == propLvl)
								{
									if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()) && rdr.isNonEmptyElement())
									{
										AttributeValue value = new AttributeValue();

										List<ExchangeTriple> bindings = new List<ExchangeTriple>();

										int bindingsLvl = rdr.getDepth() + 1;
										if (rdr.read())
										{
											// Each child of the value container becomes one
											// triple; readElementContentAsString advances past it.
											while (rdr.getDepth() == bindingsLvl)
											{
												ExchangeTriple binding = new ExchangeTriple();
												binding.setFirst(rdr.getLocalName());
												binding.setSecond(rdr.getNamespaceUri());
												binding.setThird(rdr.readElementContentAsString());

												bindings.addItem(binding);
											}
										}
										// Copies the collected triples into an array of the same
										// size.
										ExchangeTriple[] values = new ExchangeTriple[bindings.size()];
										for (int vCtr = 0; vCtr < bindings.size(); ++vCtr)
										{
											values[vCtr] = bindings.get_Item(vCtr);
										}

										value.setItems(values);
										prop.setAttributeValue(value);
									}
									else if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()))
									{
										prop.setName(rdr.readString());
										rdr.skip();
									}
									else if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()))
									{
										prop.setValueText(rdr.readString());
										rdr.skip();
									}
									else
									{
										rdr.skip();
									}
								}
								// The attribute is added even if only some of its parts were
								// present.
								props.addItem(prop);
							}
							else if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()))
							{
								cell.setUniqueUri(rdr.readString());
								rdr.skip();
							}
							else if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()))
							{
								cell.setDisplayName(rdr.readString());
								rdr.skip();
							}
							else if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()))
							{
								cell.setChangeKey(rdr.readString());
								rdr.skip();
							}
							else if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()))
							{
								rdr.skip();
							}
							else
							{
								rdr.skip();
							}
						}

						FolderAttribute[] properties = new FolderAttribute[props.size()];
						for (int pCtr = 0; pCtr < props.size(); ++pCtr)
						{
							properties[pCtr] = props.get_Item(pCtr);
						}

						cell.setProperties(properties);
					}
					// An item is added even when it had no children, with its properties left
					// unset.
					cells.addItem(cell);
				}
				else if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()))
				{
					// The next-link text is stored wherever the outer loop meets that element.
					result.setNextLink(rdr.readString());
				}
			}

			// Copies items in reading order into the result array.
			ResponseItem[] table = new ResponseItem[cells.size()];
			for (int cCtr = 0; cCtr < cells.size(); ++cCtr)
			{
				table[cCtr] = cells.get_Item(cCtr);
			}
			result.setItems(table);
			return (result);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
	}

	/**
	 * Builds a request for fullUri with the client's logger and copies the connection settings
	 * onto it; cookies, certificate, credentials and proxy are set only when present, and the host
	 * header gets one fixed value.
	 */
	private MailTransportWrapper createRequest(String fullUri)
	{
		try
		{
			MailTransportWrapper request = new MailTransportWrapper(fullUri, getLogger());

			// basic configuring of the request
			request.setSendChunked(sendChunked);
			// Redirect following comes from a final field that the constructors set true.
			request.setAllowAutoRedirect(followRedirects);
			request.setPreAuthenticate(preAuthenticate);
			request.setKeepAlive(keepAlive);
			// The client timeout; moveOrCopyItem may replace it afterwards.
			request.setTimeout(getTimeout());

			// configure service credentials
			if (cookieContainer != null)
			{
				request.setCookieContainer(cookieContainer);
			}
			if (clientCertificate != null)
			{
				request.getSettings().setClientCertificate(clientCertificate);
			}
			if (getCredentials() != null)
			{
				request.setCredentials(getCredentials());
			}
			// configure proxy
			if (getProxy() != null)
			{
				request.setProxy(getProxy());
			}

			request.setHost(zblv.a(new byte[]{}));

			return (request);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
	}

	private MailTransportWrapper createRequestFor(String method, String requestUri)
	{
		// Configures the request before the method is set.
		MailTransportWrapper request = createRequest(requestUri);
		// The method is set after createRequest applied the shared settings.
		request.setMethod(method);

		if (cookieContainer != null)
		{
			request.setCookieContainer(cookieContainer);
		}

		return (request);
	}

	/**
	 * Returns the client's mailbox URI for a null or empty mailbox; otherwise keeps its scheme,
	 * host and any non-default port and fills a template with the mailbox name, so only the path
	 * part changes.
	 */
	private String resolveMailboxUri(String mailbox)
	{
		if (StringUtils.isNullOrEmpty(mailbox))
		{
			return (getMailboxUri());
		}

		UriSource uriSource = new UriSource(getMailboxUri());

		TextBuilder sb = new TextBuilder();
		// Scheme and host fill the first template; the port template is added only for a
		// non-default port.
		sb.appendFormat(zblv.a(new byte[]{}), new Object[] { uriSource.getScheme(), uriSource.getHost() });
		if (!uriSource.isDefaultPort())
		{
			sb.appendFormat(zblv.a(new byte[]{}), new Object[] { Integer.valueOf(uriSource.getPort()) });
		}

		sb.appendFormat(zblv.a(new byte[]{}), new Object[] { mailbox });

		return (sb.toString());
	}

	/**
	 * Sends a fixed XML query to a folder and returns the open response; the caller owns it and
	 * must dispose it, as getContacts and listContacts do.
	 */
	private TransportResponse postFolderQuery(String folderUri)
	{
		currentRequest = createRequestFor(zblv.a(new byte[]{}), folderUri);
		// The query body is a fixed text, the same for every folder.
		String requestText = StringUtils.concat(new String[]{});

		currentRequest.setContentType(zblv.a(new byte[]{}));
		currentRequest.getSession().set(zblv.a(new byte[]{}), ExchangeHeaders.connectionValue);
		// Content-Length counted with the client codec, matching the text written next.
		currentRequest.setContentLength((long)encoding.getByteCount(requestText));

		StreamWriter writer = new StreamWriter(currentRequest.getStream());
		try
		{
			writer.write(requestText);
		}
		finally
		{
			if (writer != null)
			{
				writer.dispose();
			}
		}

		return (currentRequest.openResponse());
	}

	/**
	 * Lists child folders of parentFolderUri, unfiltered when folderName is null or empty and
	 * through a name template otherwise, and turns each response item that carries properties into
	 * an ExchangeFolderInfo.
	 */
	private ExchangeFolderInfoCollection listFoldersByName(String parentFolderUri, String folderName)
	{
		if (StringUtils.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		String SEARCH_FMT = StringUtils.concat(new String[]{});
		String NAMED_FMT = StringUtils.concat(new String[]{});

		// The normalized URI is used both in the query and as the request target.
		String folderUri = UriHelper.normalizeUri(parentFolderUri);

		// -1 asks for no range limit.
		ResponseItem[] table = searchItems(folderUri, StringUtils.isNullOrEmpty(folderName) ? StringUtils.format(SEARCH_FMT, new Object[] { folderUri }) : StringUtils.format(NAMED_FMT, new Object[] { folderUri, folderName }), -1);

		ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();

		if (table != null && table.length > 0)
		{
			for (ResponseItem row : table)
			{
				// Items without properties are skipped, so the result may be shorter than the
				// reply.
				if (row != null && row.getProperties() != null && row.getProperties().length > 0)
				{
					ExchangeFolderInfo info = new ExchangeFolderInfo();
					applyFolderAttributes(info, row.getProperties());
					result.addItem(info);
				}
			}
		}
		return (result);
	}

	/**
	 * Backs up each selected folder starting from the PST root; PST folders met again are reused
	 * by name, while their messages are added again.
	 */
	private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if (pst == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// An empty collection backs up nothing and leaves the PST as created.
		if (folders.size() == 0)
		{
			return;
		}
		for (ExchangeFolderInfo folder : folders)
		{
			backupFolderRecursive(folder, pst, null, options);
		}
	}

	/**
	 * Copies one server folder into the PST: finds or creates the matching PST folder, adds its
	 * messages converted to MAPI Unicode format, and recurses into child folders when option bit 1
	 * is set.
	 */
	private void backupFolderRecursive(ExchangeFolderInfo folder, PersonalStorage pst, FolderInfo parent, int options)
	{
		if (folder == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if (pst == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		FolderInfo folderInfo = null;
		StringCollection folderNames = new StringCollection();

		// parent is null for folders passed in by backupFolders; recursion passes the PST folder
		// just filled.
		if (parent == null)
		{
			// rebuild the folder path from the root
			folderNames.addItem(folder.getDisplayName());
			ExchangeFolderInfo parentInfo = folder;
			// Climbs parents with one request each; the topmost folder, whose parent URI is empty,
			// is not added, so Root/Inbox/Projects yields the names Projects and Inbox.
			while (!StringUtils.isNullOrEmpty(parentInfo.getParentUri()))
			{
				parentInfo = getFolderInfo(parentInfo.getParentUri());
				if (!StringUtils.isNullOrEmpty(parentInfo.getParentUri()))
				{
					folderNames.addItem(parentInfo.getDisplayName());
				}
			}
			folderInfo = pst.getRootFolder();
			// Walks the names from the end, that is from the top, creating missing folders: PST
			// root, then Inbox, then Projects.
			for (int fCtr = folderNames.size() - 1; fCtr >= 0; --fCtr)
			{
				FolderInfo subFolder = folderInfo.getSubFolder(folderNames.get_Item(fCtr));
				if (subFolder == null)
				{
					subFolder = folderInfo.addSubFolder(folderNames.get_Item(fCtr));
				}
				folderInfo = subFolder;
			}
		}
		else
		{
			// Below the top level, the folder is found or created under the given parent by
			// display name.
			FolderInfo subFolder = parent.getSubFolder(folder.getDisplayName());
			if (subFolder == null)
			{
				subFolder = parent.addSubFolder(folder.getDisplayName());
			}
			folderInfo = subFolder;
		}

		for (ExchangeMessageInfo message : listMessages(folder.getUri()))
		{
			// Each message is fetched in full, one request each, before conversion.
			folderInfo.addMessage(MapiMessage.fromMailMessage(fetchMessage(message.getUniqueUri()), MapiConversionOptions.getUnicodeFormat()));
		}

		if ((options & 0x01) == 0x01)
		{
			for (ExchangeFolderInfo child : listSubFolders(folder.getUri()))
			{
				// Children get the same options, so with bit 1 the subtree is copied to any depth.
				backupFolderRecursive(child, pst, folderInfo, options);
			}
		}
	}
	
	/**
	 * Makes sure a folder with the PST folder's display name exists under parentUri, creating it
	 * when missing, then restores its contents and subfolders.
	 */
	private void restoreFolder(PersonalStorage pst, FolderInfo folderInfo, String parentUri, int options)
	{
		if (pst == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if (folderInfo == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// One-slot holder that folderExists fills with the found folder or null.
		ExchangeFolderInfo[] existingRef = new ExchangeFolderInfo[] {null};
		boolean missing = !folderExists(parentUri, folderInfo.getDisplayName(), existingRef);
		ExchangeFolderInfo existing = existingRef[0];

		if (missing)
		{
			// createFolder returns null, so the new folder is looked up again to get its info.
			createFolder(parentUri, folderInfo.getDisplayName());
			// Resets the holder slot before the second lookup; existing is still null here.
			existingRef[0] = existing;
			folderExists(parentUri, folderInfo.getDisplayName(), existingRef);
			existing = existingRef[0];
		}

		// Passes recursive true, so subfolders are restored regardless of option bit 1.
		restoreFolderContents(pst, folderInfo, existing, options, true);
	}

	/**
	 * Restores one folder's contents in order: optional removal of server subfolders, subfolders,
	 * messages missing on the server, then optional removal of server messages missing from the
	 * PST. Option bits: 1 recurse, 2 delete server subfolders absent from the PST, 4 delete server
	 * messages absent from the PST.
	 */
	private void restoreFolderContents(PersonalStorage pst, FolderInfo folderInfo, ExchangeFolderInfo existing, int options, boolean recursive)
	{
		if (pst == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if (folderInfo == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// PST subfolders, used both for deletion matching and for recursion.
		FolderInfoCollection subFolders = folderInfo.getSubFolders();

		if ((options & 2) == 2)
		{
			// Server subfolders whose names match no PST subfolder, ignoring case, are deleted.
			deleteRemovedFolders(subFolders, listSubFolders(existing.getUri()));
		}
		// From restoreFolder recursive is true; from restoreFolderTree only option bit 1 enables
		// this.
		if (recursive || (options & 1) == 1)
		{
			for (FolderInfo folderInfoItem : subFolders)
			{
				restoreFolder(pst, folderInfoItem, existing.getUri(), options);
			}
		}

		Iterable list = folderInfo.getContents();
		// The server listing is taken once, before appends, so messages appended below are not in
		// it.
		Iterable remoteList = listMessages(existing.getUri());
		for (MessageInfo messageInfo : (Iterable<MessageInfo>) list)
		{
			boolean exists = false;
			// Each PST message is extracted once for this pass.
			MapiMessage message = pst.extractMessage(messageInfo);
			for (ExchangeMessageInfo remoteMessage : (Iterable<ExchangeMessageInfo>) remoteList)
			{
				// Matches when subjects are equal ignoring case, or both null, and either the UTC
				// dates agree or the server date parsed from headers is MinValue, which then
				// matches any date.
				if ((remoteMessage.getSubject() == null && message.getSubject() == null
						|| remoteMessage.getSubject() != null && StringUtils.equalsIgnoreCase(remoteMessage.getSubject(), message.getSubject()))
						&& (DateTime.op_Equality(remoteMessage.parseHeaders().toUniversalTime(), message.getMessageDate().toUniversalTime())
						|| DateTime.op_Equality(remoteMessage.parseHeaders(), DateTime.MinValue)))
				{
					exists = true;
					break;
				}
			}

			if (!exists)
			{
				// Missing messages are converted by the handler registered for their message class
				// and appended keeping their own draft state.
				appendMessage(existing.getUri(), ContentHandlerRegistry.getInstance().findHandler(message.getMessageClass()).convert(message));
			}
		}

		// Option bit 4 removes server messages that no PST message matches by the same test.
		if ((options & 4) == 4)
		{
			for (ExchangeMessageInfo remoteMessage : (Iterable<ExchangeMessageInfo>) remoteList)
			{
				boolean exists = false;
				for (MessageInfo messageInfo : (Iterable<MessageInfo>) list)
				{
					// PST messages are extracted again for every server message, so the cost grows
					// as server count times PST count.
					MapiMessage message = pst.extractMessage(messageInfo);
					if ((remoteMessage.getSubject() == null && message.getSubject() == null
							|| remoteMessage.getSubject() != null && StringUtils.equalsIgnoreCase(remoteMessage.getSubject(), message.getSubject()))
							&& (DateTime.op_Equality(remoteMessage.parseHeaders().toUniversalTime(), message.getMessageDate().toUniversalTime())
							|| DateTime.op_Equality(remoteMessage.parseHeaders(), DateTime.MinValue)))
					{
						exists = true;
						break;
					}
				}

				if (!exists)
				{
					deleteMessage(remoteMessage.getUniqueUri());
				}
			}
		}
	}
	
	/**
	 * Restores into an existing server folder: rebuilds its path from the parent chain as
	 * backupFolderRecursive does, walks the same path in the PST and restores the contents found
	 * there without forced recursion.
	 */
	private void restoreFolderTree(PersonalStorage pst, ExchangeFolderInfo folder, int options)
	{
		if (pst == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		FolderInfo folderInfo = null;
		StringCollection folderNames = new StringCollection();

		folderNames.addItem(folder.getDisplayName());

		ExchangeFolderInfo parent = folder;
		// One server request per ancestor; the topmost, whose parent URI is empty, is not added to
		// the path.
		while (!StringUtils.isNullOrEmpty(parent.getParentUri()))
		{
			parent = getFolderInfo(parent.getParentUri());
			if (!StringUtils.isNullOrEmpty(parent.getParentUri()))
			{
				folderNames.addItem(parent.getDisplayName());
			}
		}

		folderInfo = pst.getRootFolder();
		for (int fCtr = folderNames.size() - 1; fCtr >= 0; --fCtr)
		{
			// Follows the path by display name from the PST root.
			folderInfo = folderInfo.getSubFolder(folderNames.get_Item(fCtr));
			if (folderInfo == null)
			{
				// A path missing from the PST ends the restore for this folder without error.
				return;
			}
		}
		// recursive false, so subfolders are restored only with option bit 1.
		restoreFolderContents(pst, folderInfo, folder, options, false);
	}

	/**
	 * Deletes each server folder whose display name matches no PST folder, ignoring case.
	 */
	private void deleteRemovedFolders(FolderInfoCollection local, ExchangeFolderInfoCollection remote)
	{
		for (ExchangeFolderInfo folder : remote)
		{
			boolean exists = false;
			for (FolderInfo folderInfo : local)
			{
				// Names compare ignoring case, so Inbox and INBOX count as the same folder.
				if (StringUtils.equalsIgnoreCase(folder.getDisplayName(), folderInfo.getDisplayName()))
				{
					exists = true;
					break;
				}
			}

			if (!exists)
			{
				deleteFolder(folder.getUri());
			}
		}
	}

	/**
	 * Appends a new contact entry to the Contacts folder.
	 * 
	 * @param contact
	 *            The contact on which to operate.
	 * @return The URI of the created contact.
	 */
	public final String createContact(Contact contact)
	{
		if (contact == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		try
		{
			// The contact's id is set before the request, so it keeps the new URI even when the
			// request fails.
			contact.getId().setWebDavId(StringUtils.concat(new String[] { getMailboxInfo().getContactsUri(), "/", GuidGenerator.create().toString() }));

			MailTransportWrapper req = createRequestFor(zblv.a(new byte[]{}), contact.getId().getWebDavId());

			// The contact is serialized into memory so its length is known for Content-Length.
			MemoryStream ms = new MemoryStream();
			contact.writeWithFormat(ms, 1);
			byte[] buffer = ms.toArray();

			req.getSession().add(zblv.a(new byte[]{}), "");
			req.setContentType(zblv.a(new byte[]{}));
			req.setContentLength((long)buffer.length);

			Stream reqStream = req.getStream();
			try
			{
				reqStream.write(buffer, 0, buffer.length);
			}
			finally
			{
				if (reqStream != null)
				{
					reqStream.dispose();
				}
			}

			TransportResponse resp = req.openResponse();
			try
			{
				// 201 (Created) or 207 (Multi-Status) counts as success.
				if (resp.getStatusCode() != 201 && resp.getStatusCode() != 207)
				{
					throw new ExchangeException(StringUtils.format(zblv.a(new byte[]{}), new Object[] { resp.getStatusText() }));
				}
			}
			finally
			{
				if (resp != null)
				{
					resp.dispose();
				}
			}

			// Returns the URI assigned above.
			return (contact.getId().getWebDavId());
		}
		catch (ExchangeException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new ExchangeException(zblv.a(new byte[]{}), e);
		}
	}
	
	/**
	 * Deletes a contact from the contact folder.
	 * 
	 * @param contact
	 *            The contact on which to operate.
	 */
	public final void deleteContact(Contact contact)
	{
		// A contact without an id cannot be addressed and raises ExchangeException.
		if (contact.getId() == null || StringUtils.isNullOrEmpty(contact.getId().getWebDavId()))
		{
			throw new ExchangeException(zblv.a(new byte[]{}));
		}
		deleteContact(contact.getId().getWebDavId());
	}

	/**
	 * Deletes a contact from the contact folder.
	 * 
	 * @param contact
	 *            The contact on which to operate.
	 */
	public final void deleteContact(MapiContact contact)
	{
		// Uses the MAPI contact's item id as the URI.
		if (StringUtils.isNullOrEmpty(contact.getItemId()))
		{
			throw new ExchangeException(zblv.a(new byte[]{}));
		}
		deleteContact(contact.getItemId());
	}

	/**
	 * Deletes a contact from the contact folder.
	 * 
	 * @param id
	 *            The URI of the contact
	 */
	public final void deleteContact(String id)
	{
		if (id == null)
		{
			throw new AsposeArgumentNullException("");
		}
		else if (id.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		TransportResponse resp = null;

		// The id is normalized as a URI before the request.
		String contactUri = UriHelper.normalizeUri(id);

		try
		{
			resp = createRequestFor(zblv.a(new byte[]{}), contactUri).openResponse();
			// Accepts 204, 200 or 202, as deleteMessage does.
			if (resp.getStatusCode() != 204 && resp.getStatusCode() != 200 && resp.getStatusCode() != 202)
			{
				throw new ExchangeException(StringUtils.concat(new String[]{}));
			}
		}
		catch (ExchangeException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new ExchangeException(e.getMessage(), e);
		}
		finally
		{
			if (resp != null)
			{
				resp.finish();
			}
		}
	}

	/**
	 * Gets a list of contacts in the contacts folder.
	 * 
	 * @param folderUri
	 *            The URI of the contacts folder.
	 * @return A list of <code>Contact</code> objects.
	 */
	public final Contact[] getContacts(String folderUri)
	{
		if (folderUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (folderUri.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		// postFolderQuery returns the open response, which the finally block disposes.
		TransportResponse resp = postFolderQuery(folderUri);
		try
		{
			// Each row holds one contact's triples.
			Iterable<Iterable<ExchangeTriple>> rows = parseContacts(resp.getStream());
			List<Contact> result = new List<Contact>();

			for (Iterable<ExchangeTriple> row : rows)
			{
				try
				{
					// A row that ContactReader rejects with InvalidOperationException leaves the
					// array shorter than the row count; other exceptions propagate and end the
					// call.
					result.addItem((new ContactReader(row, 0)).toContact());
				}
				catch (InvalidOperationException e)
				{
					// items that cannot be read are skipped
				}
			}
			return result.toArray(new Contact[0]);
		}
		finally
		{
			if (resp != null)
			{
				resp.dispose();
			}
		}
	}

	/**
	 * Gets a list of contacts in the contacts folder.
	 * 
	 * @param folderUri
	 *            The URI of the contacts folder.
	 * @return A list of <code>MapiContact</code> objects.
	 */
	public final MapiContact[] listContacts(String folderUri)
	{
		if (folderUri == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (folderUri.length() == 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		TransportResponse resp = postFolderQuery(folderUri);
		try
		{
			Iterable<Iterable<ExchangeTriple>> rows = parseContacts(resp.getStream());
			List<MapiContact> result = new List<MapiContact>();

			for (Iterable<ExchangeTriple> row : rows)
			{
				try
				{
					// Same path as getContacts, converting to MapiContact instead.
					result.addItem((new ContactReader(row, 0)).toMapiContact());
				}
				catch (InvalidOperationException e)
				{
					// items that cannot be read are skipped
				}
			}
			return result.toArray(new MapiContact[0]);
		}
		finally
		{
			if (resp != null)
			{
				resp.dispose();
			}
		}
	}

	/**
	 * Groups the reply's triples into contacts: children of each element with one fixed name are
	 * added to the current contact, and an element with another fixed name closes the contact when
	 * it has triples. A trailing contact is kept at the end, and cells from several first-kind
	 * elements before a closing element merge into one contact.
	 */
	private static Iterable<Iterable<ExchangeTriple>> parseContacts(Stream ms)
	{
		XmlReader rdr = new XmlReader(ms);
		try
		{
			rdr.setWhitespaceHandling(2);

			List<Iterable<ExchangeTriple>> result = new List<Iterable<ExchangeTriple>>();
			List<ExchangeTriple> contact = new List<ExchangeTriple>();

			while (rdr.read())
			{
				if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()))
				{
					int lvlCell = rdr.getDepth() + 1;
					if (rdr.read())
					{
						// readElementContentAsString advances past each child, ending the loop at
						// the parent's end tag.
						while (rdr.getDepth() == lvlCell)
						{
							ExchangeTriple cell = new ExchangeTriple();
							cell.setFirst(rdr.getLocalName());
							cell.setSecond(rdr.getNamespaceUri());
							cell.setThird(rdr.readElementContentAsString());
							if (LicenseManager.isValidated())
							{
								Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(cell.toString()));
							}

							contact.addItem(cell);
						}
					}
				}

				// Checked on every node, including the one the inner loop stopped on.
				if (zblv.a(new byte[]{}).equals(rdr.getLocalName()) && zblv.a(new byte[]{}).equals(rdr.getNamespaceUri()) && contact.size() > 0)
				{
					result.addItem(contact);
					contact = new List<ExchangeTriple>();
				}
			}

			if (contact.size() > 0)
			{
				result.addItem(contact);
			}

			return result;
		}
		finally
		{
			if (rdr != null)
			{
				rdr.dispose();
			}
		}
	}

	/**
	 * Resolves the account name.
	 * 
	 * @param unresolvedEntry
	 *            The account name.
	 * @return Info of <code>Contact</code>
	 */
	public final Contact[] resolveContacts(String unresolvedEntry)
	{
		// Entries for the name are collected first, then each becomes a Contact.
		List<ContactEntry> contacts = new List<ContactEntry>();
		// collectContactEntries rejects an empty name before any request.
		collectContactEntries(unresolvedEntry, contacts);

		List<Contact> foundContacts = new List<Contact>();

		for (ContactEntry contactEntry : contacts)
		{
			foundContacts.addItem((new ContactReader(contactEntry)).toContact());
		}

		return foundContacts.toArray(new Contact[0]);
	}

	/**
	 * Resolves a name through one request to a URI built from the mailbox's scheme, host, optional
	 * port and a fixed path, then reads each entry element in the reply into a ContactEntry.
	 * Entries are appended to the caller's list, so repeated calls accumulate.
	 */
	private void collectContactEntries(String name, List<ContactEntry> entries)
	{
		if (StringUtils.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zblv.a(new byte[]{}));
		}

		if (entries == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		// The base address is rebuilt from the mailbox URI's scheme, host and non-default port, as
		// resolveMailboxUri does.
		UriSource source = new UriSource(getMailboxUri());

		TextBuilder sb = new TextBuilder();
		sb.appendFormat(zblv.a(new byte[]{}), new Object[] { source.getScheme(), source.getHost() });
		if (!source.isDefaultPort())
		{
			sb.appendFormat(zblv.a(new byte[]{}), new Object[] { CastHelper.box(source.getPort()) });
		}

		sb.appendFormat(zblv.a(new byte[]{}), new Object[0]);
		String rootAddress = sb.toString();

		// The request URI fills a template with the root address and the name; currentRequest is
		// replaced.
		currentRequest = createRequestFor(zblv.a(new byte[]{}), StringUtils.format(zblv.a(new byte[]{}), new Object[] { rootAddress, name }));
		// Opening the response sends the request; the response and reader are disposed in the
		// finally blocks.
		TransportResponse resp = currentRequest.openResponse();
		try
		{
			XmlReader rdr = new XmlReader(resp.getStream());
			try
			{
				while (rdr.read())
				{
					// Outer elements with one fixed name hold entries; other nodes are passed
					// over.
					if (!StringUtils.equals(rdr.getLocalName(), zblv.a(new byte[]{}), (short)5))
					{
						continue;
					}
					int bLvl = rdr.getDepth();
					// Reads descendants until a read fails or the reader is back at or above the
					// container's depth.
					while (rdr.read() && rdr.getDepth() > bLvl)
					{
						if (!StringUtils.equals(rdr.getLocalName(), zblv.a(new byte[]{}), (short)5))
						{
							continue;
						}

						// Each entry element starts a new ContactEntry, which is added even if no
						// field matched.
						ContactEntry entry = new ContactEntry();
						int tLvl = rdr.getDepth();
						while (rdr.read() && rdr.getDepth() > tLvl)
						{
							// Normalized child names are looked up in propertyDefinitions; indexes
							// 28 to 38 fill fields A to K as the cases map them, with 31 to F, 32
							// to E and 33 to D.
							switch (propertyDefinitions.indexOf(StringUtils.normalizeKey(rdr.getLocalName())))
							{
								case 28:
									entry.setValueA(rdr.readString());
									// With a validated license each field's encoded size is
									// reported for metering.
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueA()));
									}
									break;

								case 29:
									entry.setValueB(rdr.readString());
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueB()));
									}
									break;

								case 30:
									entry.setValueC(rdr.readString());
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueC()));
									}
									break;

								case 31:
									entry.setValueF(rdr.readString());
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueF()));
									}
									break;

								case 32:
									entry.setValueE(rdr.readString());
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueE()));
									}
									break;

								case 33:
									entry.setValueD(rdr.readString());
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueD()));
									}
									break;

								case 34:
									entry.setValueG(rdr.readString());
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueG()));
									}
									break;

								case 35:
									entry.setValueH(rdr.readString());
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueH()));
									}
									break;

								case 36:
									entry.setValueI(rdr.readString());
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueI()));
									}
									break;

								case 37:
									entry.setValueJ(rdr.readString());
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueJ()));
									}
									break;

								case 38:
									entry.setValueK(rdr.readString());
									if (LicenseManager.isValidated())
									{
										Metered.reportConsumption(EncodingProvider.getDefault().getByteCount(entry.getValueK()));
									}
									break;

								default:
									break;
							}
						}
						entries.addItem(entry);
					}
				}
			}
			finally
			{
				if (rdr != null)
				{
					rdr.dispose();
				}
			}
		}
		finally
		{
			if (resp != null)
			{
				resp.dispose();
			}
		}
	}

	/**
	 * Lists mailboxes resolved for each letter from 'a' to 'z'.
	 * 
	 * @return A collection of <code>MapiContact</code> objects.
	 */
	public final MapiContactCollection listMailboxes()
	{
		MapiContactCollection contacts = new MapiContactCollection();
		List<ContactEntry> entries = new List<ContactEntry>();

		// One request per letter, 26 in all; entries from different letters are not merged, so a
		// mailbox matched by several letters can appear several times.
		for (char ch = 'a'; ch <= 'z'; ch++)
		{
			collectContactEntries(CharUtils.toString(ch), entries);
		}

		for (ContactEntry entry : entries)
		{
			contacts.addItem((new ContactReader(entry)).toMapiContact());
		}
		return contacts;
	}

	/**
	 * Lists mailboxes resolved for each letter from 'a' to 'z' as <code>Contact</code>.
	 * 
	 * @return A list of <code>Contact</code> objects.
	 */
	public final Contact[] getMailboxes()
	{
		List<Contact> contacts = new List<Contact>();
		List<ContactEntry> entries = new List<ContactEntry>();

		// Same 26 lookups as listMailboxes, converted to Contact.
		for (char ch = 'a'; ch <= 'z'; ch++)
		{
			collectContactEntries(CharUtils.toString(ch), entries);
		}

		for (ContactEntry entry : entries)
		{
			contacts.addItem((new ContactReader(entry)).toContact());
		}
		return contacts.toArray(new Contact[0]);
	}

	/**
	 * Gets the list of e-mails contained in a specific folder.
	 * 
	 * @param folder
	 *            The absolute URI of the target folder.
	 * @param maxNumberOfMessages
	 *            The maximum number of e-mails.
	 * @return A collection of <code>ExchangeMessageInfo</code> objects.
	 */
	public final ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
	{
		// No options: shallow search and no attachment lookups.
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Gets the list of e-mails contained in a specific folder.
	 * 
	 * @param folder
	 *            The absolute URI of the target folder.
	 * @param maxNumberOfMessages
	 *            The maximum number of e-mails.
	 * @return A collection of <code>ExchangeMessageInfo</code> objects.
	 */
	public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
	{
		// Same result as listMessages(folder, maxNumberOfMessages).
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Lookup table used through indexOf: 0 to 5 are folder property names for
	 * applyFolderProperties, 6 to 19 filter fields and 20 to 27 filter operators for
	 * buildFilterExpression, 28 to 38 contact entry fields for collectContactEntries. Being
	 * static, it is built at class load, before any instance method can use it.
	 */
	private static final EnumIndexMap propertyDefinitions = new EnumIndexMap(zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), "", zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), zblv.a(new byte[]{}), "",
			zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), "=",
			zblv.a(new byte[]{}), "!=", "<", ">=", "", "", "", "", "",
			"", "", "", "", "", "");
}
