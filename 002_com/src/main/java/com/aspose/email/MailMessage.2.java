package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.DirectoryUtils;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;
import java.util.Arrays;

/**
 * An email message with attachments and inline resources
 */
public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, java.io.Closeable{
	private final String messageId = StringUtils.concat(new String[] { GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[] { }), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[] { }), DigestHelper.toText(new IdGenerator().next()) });
	private static final String defaultText = StringDecoder.decode(new byte[] { });
	private static final String defaultHeaderValue = StringDecoder.decode(new byte[] { });
	private static final String boundaryPrefix = StringDecoder.decode(new byte[] { });
	private Object syncLock = new CheckedEntry();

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
	boolean bodyLoaded;
	Stream sourceStream;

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

	private static MailMessage loadWithOptions(Stream stream, LoadOptions options)
	{
		LoadOptions[] optionsHolder = new LoadOptions[] { options };
		validateOptions(stream, optionsHolder);
		options = optionsHolder[0];
		Object dispose = null;
		MailMessage mailMessage = null;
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
		mailMessage.setBodyLoaded(options.getInternalOptions());
		if (options.countUsage && LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}
		if (mailMessage.getAlternateViews().getAlternateViewOfMediaType(AmpMessage.alternateViewId) != null)
		{
			return mailMessage.toAmpMessage();
		}
		return mailMessage;
	}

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

	private static MailMessage loadEml(Stream stream, EmlLoadOptions options)
	{
		MailMessage result = null;

		MultipartEntity dummy = parseEml(stream, options);

		result = new MailMessage(dummy, options.getPreserveTnefAttachments(), false, options.getPreserveEmbeddedMessageFormat(), options.resolveTextEncoding());

		// if the message is signed and the provided stream is seekable,
		// then keep a copy of the original message for later retrieval
		if (stream.canSeek() && result.isSigned())
		{
			result.sourceStream = new MemoryStream();
			stream.setPosition(0);
			StreamCopyHelper.copyStream(stream, result.sourceStream);
		}

		return result;
	}

	private static MultipartEntity parseEml(Stream stream, EmlLoadOptions options)
	{
		EncodingUtils.trace(StringDecoder.decode(new byte[] { }));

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
			reader = new MapiMessageReader(stream);
			reader.setProperties(options.getInternalOptions());

			mapiMsg = reader.readMessage();
			if (mapiMsg.codePage == 20127)
			{
				((MapiMessage)mapiMsg).initRecipientsAndAttachments();
			}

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

		MapiMessageConverter mapiMessageConverter = ContentHandlerRegistry.getInstance().findHandler(mapiMsg.getMessageClass());

		mapiMessageConverter.setFromOverride(options.getPreserveEmbeddedMessageFormat());
		mapiMessageConverter.setHeadersOnly(options.getKeepOriginalEmailAddresses());

		result = options.getPreserveTnefAttachments() ? mapiMessageConverter.toEmbeddedMessage(mapiMsg) : mapiMessageConverter.convertMessage(mapiMsg);
		mapiMsg.dispose();

		return result;
	}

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

		String source = new StreamReader(stream).readToEnd();
		MailMessage mailMessage = new MailMessage(false);
		String[] resources = null;

		if (!StringUtils.isNullOrEmpty(options.getPathToResources()) && DirectoryUtils.exists(options.getPathToResources()))
		{
			resources = DirectoryUtils.getFiles(options.getPathToResources());
		}

		if (resources != null)
		{
			for (String resource : resources)
			{
				String resName = FileNameUtils.getFileName(resource);

				if (!StringDecoder.decode(new byte[] { }).equals(FileNameUtils.getExtension(resName)) && !StringDecoder.decode(new byte[] { }).equals(FileNameUtils.getExtension(resName)) && !StringDecoder.decode(new byte[] { }).equals(FileNameUtils.getExtension(resName)))
				{
					if (!StringDecoder.decode(new byte[] { }).equals(FileNameUtils.getExtension(resName)) && !StringDecoder.decode(new byte[] { }).equals(resName))
					{
						LinkedResource linkedResource = new LinkedResource(resource);

						ContentDisposition contentDisposition = new ContentDisposition(StringDecoder.decode(new byte[] { }));
						contentDisposition.setFileName(resName);
						linkedResource.getMimePart().headers.add(StringDecoder.decode(new byte[] { }), contentDisposition);
						linkedResource.setContentId(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] { }), GuidGenerator.newGuid().toString("") }));

						boolean[] matched = new boolean[] { false };
						String ptr = replaceTextInTag(source, resName, linkedResource.getContentId(), matched);
						source = ptr;

						// finally add resource to the resources collection only if it is matched to any tag within the html body text
						if (matched[0])
						{
							mailMessage.getLinkedResources().addItem(linkedResource);
						}
					}
					else
					{
						String fileText = FileUtils.readText(resource);
						String oldValue = stripSpecialChars(resName);
						String pattern = StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] {oldValue});
						String replacement = StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] {fileText});

						source = TextSearcher.replace(source, pattern, replacement, 66);
					}
				}
			}
		}

		// turn embedded base64 data into linked resources
		mailMessage.setHtmlBody(extractEmbeddedResources(source, mailMessage));
		mailMessage.isBodyHtml(true);

		// optionally add a plain-text body made from the HTML body
		if (options.shouldAddPlainTextView())
		{
			mailMessage.setBody(mailMessage.getHtmlBodyText(true));
		}

		//Initialize body encoding
		mailMessage.applyBodyEncoding();

		return mailMessage;
	}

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
		while ((currentByte = stream.readByte()) != -1 && currentByte != 10)
		{
			headerBytes.addItem((byte)currentByte);
		}

		int[] headersLength = new int[] { 0 };
		byte[] bytes = new byte[headerBytes.size()];
		Byte[] byteArray = (Byte[]) headerBytes.toArray(new Byte[0]);
		Array.copy(Array.boxing(byteArray), 0, Array.boxing(bytes), 0, byteArray.length);
		GenderConverter.tryParse(EncodingProvider.getAscii().getString(bytes), headersLength);

		if (headersLength[0] == 0)
		{
			throw new InvalidDataException(StringDecoder.decode(new byte[] { }));
		}

		MemoryStream tempVar = StreamCopyHelper.copyToMemory(stream);
		int footerSize = findTrailerLength(tempVar);
		tempVar.setLength(tempVar.getLength() - footerSize);
		MemoryStream ms = tempVar;
		ms.seek(headerBytes.size(), 0);

		MultipartEntity dummy = parseEml(ms, null);
		MailMessage result = new MailMessage(dummy, false);
		// if the message is signed and the provided stream is seekable,
		// then keep a copy of the original message for later retrieval
		if (stream.canSeek() && result.isSigned())
		{
			result.sourceStream = new MemoryStream();
			stream.setPosition(0);
			StreamCopyHelper.copyStream(stream, result.sourceStream);
		}
		return result;
	}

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
			String savedValue = null;
			RegexMatch firstMatch = TextSearcher.match(s, StringDecoder.decode(new byte[] { }));
			if (firstMatch.isSuccess())
			{
				savedValue = firstMatch.getGroups().get(1).getValue();
				s = TextSearcher.replace(s, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
			}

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

				byte[] bytes = ContentHelper.fromBase64(data);
				LinkedResource resource = new LinkedResource(new MemoryStream(bytes), StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] {mediaType, mediaSubtype}));

				resource.setContentId(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] { }), GuidGenerator.newGuid().toString("") }));

				msg.getLinkedResources().addItem(resource);

				// replace the matched text with a reference to the resource's content id
				String ptr = TextReplacer.replaceFirstOccurrence(s, match.toString(), StringUtils.concat(new String[] { StringDecoder.decode(new byte[] { }), resource.getContentId() }));
				s = ptr;

				int resourceIndex = -1;
				for (Attachment att : msg.getAttachments())
				{
					if (att.getContentType() != null && StringUtils.areEqual(att.getContentType().getMediaType(), resource.getContentType().getMediaType()))
					{
						if (att.getMimePart().getContentStream() != null && (resource.getMimePart().getContentStream() != null) && (att.getMimePart().getContentStream().getLength() == resource.getMimePart().getContentStream().getLength()))
						{
							if (Arrays.equals(CastHelper.asType(att.getMimePart().getContentStream(), MemoryStream.class).toArray(), CastHelper.asType(resource.getMimePart().getContentStream(), MemoryStream.class).toArray()))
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

		EmlValidator validator = new EmlValidator(stream);

		EmlValidationErrorCollection result = validator.validate();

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

	void importStream(Stream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		clearState();
		MultipartEntity dummy = parseEml(dataStream, null);
		headerCollection = new MessageHeaders();

		initializeFromEntity(dummy);
		applyBodyEncoding();
	}
}
