package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.io.Closeable;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An email message with its body, headers, attachments, linked resources and
 * alternate views.
 */
public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
	private final String messageId = StringUtils.join(new String[]{
	com.aspose.email.internal.util.GuidGenerator.newGuid().toString(),
    ByteStringDecoder.decode(new byte[]{}),
    DateTime.getNow().toLongTimeString(),
    ByteStringDecoder.decode(new byte[]{}),
    DigestHelper.computeHash(new IdGenerator().nextId())});
	
	private static final String decodedText = ByteStringDecoder.decode(new byte[]{});
	private static final String decodedLabel = ByteStringDecoder.decode(new byte[]{});
	private static final String decodedValue = ByteStringDecoder.decode(new byte[]{});
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String textBody;
	String htmlBody;
	EncodingProvider bodyEncoding;
	boolean bodyHtml;
	boolean disposed;
	EncodingProvider fallbackEncoding;
	boolean bodyLoaded;
	private ConversionProgressEventHandler conversionProgressHandler;
		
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
					classifyChildren((CompositePart)child, primary, secondary);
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
		attachment.getDispositionState().setContentDisposition(part.getDisposition());
		attachment.setTransferEncoding(part.getCharsetCode());
		
		if (StringUtils.isEmpty(attachment.getName()))
		{
			attachment.setName(part.getFileName());
		}
		getAttachments().addItem(attachment);
	}
	
	private void classifyAll(CompositePart composite, MimePart[] primary, MimePart[] secondary)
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
			com.aspose.email.internal.af.TextMatches matches = new com.aspose.email.internal.regex.TextSearcher(pattern).search(message.getHtmlBody());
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
			
			if (StringUtils.indexOfCharsetTag(message.getHtmlBody(), ByteStringDecoder.decode(new byte[]{}), EncodingUtils.getDefault()) == -1)
			{
				if (StringUtils.indexOfCharsetTag(message.getHtmlBody(), ByteStringDecoder.decode(new byte[]{}), EncodingUtils.getDefault()) > 0)
				{
					message.setHtmlBody(StringUtils.replace(message.getHtmlBody(), ByteStringDecoder.decode(new byte[]{}), StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ message.fallbackEncoding.getCharsetName() })));
				}
				else
				{
					message.setHtmlBody(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ message.fallbackEncoding.getCharsetName(), message.getHtmlBody() }));
				}
			}
			else if (message.getSubjectCharset() != null && message.fallbackEncoding != null && EncodingUtils.sameEncoding(message.fallbackEncoding, EncodingProvider.getAscii()))
			{
				String replaced = getCharsetTag(message.getHtmlBody(), message.getSubjectCharset());
				if (!StringUtils.isEmpty(replaced))
				{
					message.setHtmlBody(replaced);
				}
			}
			else if (message.fallbackEncoding != null)
			{
				String replaced = getCharsetTag(message.getHtmlBody(), message.fallbackEncoding);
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
			message.setHtmlBody(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ message.fallbackEncoding.getCharsetName() }));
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
		message.getHeaders().set_Item(HeaderNameTable.getNameByIndex(16), ByteStringDecoder.decode(new byte[]{}));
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
		int charsetIndex = StringUtils.indexOfCharsetTag(html, ByteStringDecoder.decode(new byte[]{}), EncodingUtils.getDefault());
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
		int charsetIndex = StringUtils.indexOfCharsetTagFirst(html, ByteStringDecoder.decode(new byte[]{}), EncodingUtils.getDefault());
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

			if (fallbackEncoding != null)
			{
				tagText = getCharsetTag(getHtmlBody(), fallbackEncoding);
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

			if (StringUtils.indexOfCharsetTag(character, ByteStringDecoder.decode(new byte[]{}), EncodingUtils.getDefault()) < 0 && StringUtils.indexOfCharsetTag(character, ByteStringDecoder.decode(new byte[]{}), EncodingUtils.getDefault()) < 0)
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

}
