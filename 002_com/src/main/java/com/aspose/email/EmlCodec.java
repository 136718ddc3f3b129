package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;
import jakarta.mail.Address;
import jakarta.mail.Header;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimePart;
import jakarta.mail.util.ByteArrayDataSource;
import jakarta.activation.DataHandler;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Reads and writes a message as EML (MIME) through Jakarta Mail: the header names the message's own
 * MIME layer looks up are hidden strings, so the parsing and writing of the MIME is done here.
 */
class EmlCodec
{
	private static final Session SESSION = Session.getInstance(new Properties());

	/**
	 * Parses the MIME in the stream into a new message.
	 */
	static MailMessage read(Stream stream)
	{
		// as the library's own parser does, a stream written to its end is read from the start
		if (stream.getPosition() == stream.getLength())
			stream.seek(0L, 0);
		try
		{
			MimeMessage mime = new MimeMessage(SESSION, Stream.toJava(stream, true));
			MailMessage message = new MailMessage(false);
			message.isDraft(false);
			Enumeration<Header> headers = mime.getAllHeaders();
			while (headers.hasMoreElements())
			{
				Header header = headers.nextElement();
				message.getHeaders().add(header.getName(), header.getValue());
			}
			if (mime.getSubject() != null)
				message.setSubject(mime.getSubject());
			Address[] from = mime.getFrom();
			if (from != null && from.length > 0)
				message.setFrom(toAddress(from[0]));
			addAddresses(message.getTo(), mime.getRecipients(Message.RecipientType.TO));
			addAddresses(message.getCC(), mime.getRecipients(Message.RecipientType.CC));
			addAddresses(message.getBcc(), mime.getRecipients(Message.RecipientType.BCC));
			if (mime.getSentDate() != null)
				message.setDate(mime.getSentDate());
			if (mime.getMessageID() != null)
				message.setMessageId(mime.getMessageID());
			readPart(message, mime);
			return message;
		}
		catch (MessagingException | IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	private static void readPart(MailMessage message, Part part) throws MessagingException, IOException
	{
		if (part.isMimeType("multipart/*"))
		{
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++)
				readPart(message, multipart.getBodyPart(i));
		}
		else if (part.getFileName() == null && !Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition())
				&& part.isMimeType("text/html") && message.htmlBody == null)
			message.setHtmlBody((String) part.getContent());
		else if (part.getFileName() == null && !Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition())
				&& part.isMimeType("text/plain") && message.textBody == null)
			message.setBody((String) part.getContent());
		else
		{
			String mediaType = part.getContentType().split(";")[0].trim();
			message.getAttachments().addItem(new Attachment(new ByteArrayInputStream(part.getInputStream().readAllBytes()),
					part.getFileName() != null ? part.getFileName() : "", mediaType));
		}
	}

	private static MailAddress toAddress(Address address)
	{
		InternetAddress internetAddress = (InternetAddress) address;
		return internetAddress.getPersonal() == null ? new MailAddress(internetAddress.getAddress(), true)
				: new MailAddress(internetAddress.getAddress(), internetAddress.getPersonal(), true);
	}

	private static void addAddresses(MailAddressCollection addresses, Address[] values)
	{
		if (values != null)
			for (Address value : values)
				addresses.addMailAddress(toAddress(value));
	}

	/**
	 * Writes the message as MIME to the stream; in MBOXRD mode the body's "From " lines are quoted.
	 */
	static void write(MailMessage message, Stream stream)
	{
		try
		{
			MimeMessage mime = new MimeMessage(SESSION);
			if (message.getFrom() != null)
				mime.setFrom(toInternetAddress(message.getFrom()));
			setRecipients(mime, Message.RecipientType.TO, message.getTo());
			setRecipients(mime, Message.RecipientType.CC, message.getCC());
			setRecipients(mime, Message.RecipientType.BCC, message.getBcc());
			mime.setSubject(message.getSubject(), "UTF-8");
			mime.setSentDate(DateTime.op_Equality(message.getDateTimeValue(), DateTime.MinValue) ? new java.util.Date() : message.getDate());
			if (message.getAttachments().size() == 0)
				setBody(mime, message);
			else
			{
				MimeMultipart mixed = new MimeMultipart("mixed");
				MimeBodyPart body = new MimeBodyPart();
				setBody(body, message);
				mixed.addBodyPart(body);
				for (Attachment attachment : message.getAttachments())
				{
					Stream data = attachment.getStream();
					if (data.canSeek())
						data.setPosition(0);
					MimeBodyPart part = new MimeBodyPart();
					part.setDataHandler(new DataHandler(new ByteArrayDataSource(Stream.toJava(data, true).readAllBytes(),
							attachment.getContentType().getMediaType())));
					part.setFileName(attachment.getName());
					part.setDisposition(Part.ATTACHMENT);
					mixed.addBodyPart(part);
				}
				mime.setContent(mixed);
			}
			for (String name : message.getHeaders().getKeys())
				if (name.length() > 0 && mime.getHeader(name) == null && !name.regionMatches(true, 0, "Content-", 0, 8)
						&& !name.equalsIgnoreCase("MIME-Version"))
					for (String value : message.getHeaders().getValues(name))
						mime.addHeader(name, value);
			mime.saveChanges();
			if (message.getMessageId().length() > 0)
				mime.setHeader("Message-ID", message.getMessageId());
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			mime.writeTo(output);
			byte[] bytes = output.toByteArray();
			if (message.mboxrdMode)
				bytes = new String(bytes, StandardCharsets.ISO_8859_1).replaceAll("(?m)^(>*From )", ">$1")
						.getBytes(StandardCharsets.ISO_8859_1);
			stream.write(bytes, 0, bytes.length);
		}
		catch (MessagingException | IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	private static void setBody(MimePart part, MailMessage message) throws MessagingException
	{
		if (message.htmlBody == null)
			part.setText(message.textBody != null ? message.textBody : "", "UTF-8", "plain");
		else if (message.textBody == null)
			part.setText(message.htmlBody, "UTF-8", "html");
		else
		{
			MimeMultipart alternative = new MimeMultipart("alternative");
			alternative.addBodyPart(textPart(message.textBody, "plain"));
			alternative.addBodyPart(textPart(message.htmlBody, "html"));
			part.setContent(alternative);
		}
	}

	private static MimeBodyPart textPart(String text, String subtype) throws MessagingException
	{
		MimeBodyPart part = new MimeBodyPart();
		part.setText(text, "UTF-8", subtype);
		return part;
	}

	private static InternetAddress toInternetAddress(MailAddress address) throws IOException
	{
		String name = address.getDisplayName();
		return new InternetAddress(address.getAddress(), name == null || name.length() == 0 ? null : name, "UTF-8");
	}

	private static void setRecipients(MimeMessage mime, Message.RecipientType type, MailAddressCollection addresses)
			throws MessagingException, IOException
	{
		if (addresses == null || addresses.size() == 0)
			return;
		Address[] values = new Address[addresses.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = toInternetAddress(addresses.get_Item(i));
		mime.setRecipients(type, values);
	}
}
