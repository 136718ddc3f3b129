package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;

/**
 * Renders the header block of a mail message (from, sent, to, cc, subject, attachments) as HTML
 * with the format templates of the save options, puts it at the start of the HTML body and
 * adds the style sheet; renders a calendar or contact carried by the message for the HTML output.
 */
class HtmlFormatter
{
	private final HeadersFormattingOptions options;

	HtmlFormatter(HeadersFormattingOptions options)
	{
		this.options = options;
	}

	final String getCssStyles()
	{
		return options.getCssStyles();
	}

	/**
	 * Puts the style sheet into the head of the HTML (or in front of its body when it has no head).
	 */
	static String applyCss(String html, String css)
	{
		if (html == null || StringUtils.isNullOrEmpty(css))
		{
			return html;
		}
		String style = "<style type=\"text/css\">" + css + "</style>";
		String lower = html.toLowerCase();
		int headEnd = lower.indexOf("</head>");
		if (headEnd >= 0)
		{
			return html.substring(0, headEnd) + style + html.substring(headEnd);
		}
		int body = lower.indexOf("<body");
		if (body >= 0)
		{
			return html.substring(0, body) + "<head>" + style + "</head>" + html.substring(body);
		}
		return style + html;
	}

	/**
	 * Puts the header block at the start of the message's HTML body when the options ask for it (bit 1)
	 * and adds the style sheet.
	 */
	final void applyFormatting(MailMessage message, int formatOptions)
	{
		String html = message.getHtmlBody();
		if ((formatOptions & 1) == 1)
		{
			HtmlBuilder builder = new HtmlBuilder();
			builder.setHtml(html);
			html = builder.render(convert(message, new FlagSet()).toString());
		}
		message.setHtmlBody(applyCss(html, getCssStyles()));
	}

	/**
	 * Builds the header block of the message: the page header, then each rendered header through its template.
	 */
	final TextBuilder convert(MailMessage message, FlagSet flags)
	{
		TextBuilder sb = new TextBuilder();
		sb.append(StringUtils.format(options.getDefaultPageHeaderFormat(), new Object[] {escape(message.getSubject())}));
		sb.append(options.getBeforeHeadersFormat());
		java.util.List<String> headers = options.getRenderingHeaders();
		if (headers.isEmpty())
		{
			headers = java.util.Arrays.asList(MhtTemplateName.FROM, MhtTemplateName.SENT, MhtTemplateName.TO,
					MhtTemplateName.CC, MhtTemplateName.BCC, MhtTemplateName.SUBJECT, MhtTemplateName.ATTACHMENTS);
		}
		for (String name : headers)
		{
			String value = headerValue(message, name);
			String template = options.getFormatTemplates().get_Item(name);
			if (!StringUtils.isNullOrEmpty(value) && template != null)
			{
				sb.append(StringUtils.format(template, new Object[] {escape(value)}));
			}
		}
		sb.append(options.getAfterHeadersFormat());
		return sb;
	}

	private static String headerValue(MailMessage message, String name)
	{
		if (MhtTemplateName.FROM.equals(name))
		{
			return message.getFrom() == null ? null : address(message.getFrom());
		}
		if (MhtTemplateName.SENT.equals(name))
		{
			return message.getDate() == null ? null : DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(message.getDate());
		}
		if (MhtTemplateName.TO.equals(name))
		{
			return addresses(message.getTo());
		}
		if (MhtTemplateName.CC.equals(name))
		{
			return addresses(message.getCC());
		}
		if (MhtTemplateName.BCC.equals(name))
		{
			return addresses(message.getBcc());
		}
		if (MhtTemplateName.SUBJECT.equals(name))
		{
			return message.getSubject();
		}
		if (MhtTemplateName.ATTACHMENTS.equals(name))
		{
			StringBuilder sb = new StringBuilder();
			for (Attachment attachment : message.getAttachments())
			{
				if (sb.length() > 0)
				{
					sb.append("; ");
				}
				sb.append(attachment.getName());
			}
			return sb.toString();
		}
		return message.getHeaders().get_Item(name);
	}

	private static String addresses(MailAddressCollection list)
	{
		if (list == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (MailAddress a : list)
		{
			if (sb.length() > 0)
			{
				sb.append("; ");
			}
			sb.append(address(a));
		}
		return sb.toString();
	}

	private static String address(MailAddress a)
	{
		return StringUtils.isNullOrEmpty(a.getDisplayName()) ? a.getAddress() : a.getDisplayName() + " <" + a.getAddress() + ">";
	}

	/**
	 * Finds the calendar (text/calendar) and the contact (text/vcard, text/x-vcard) the message carries
	 * as a view or an attachment.
	 */
	static void collectParts(MailMessage message, VCalendar[] calendar, VCardContact[] contact)
	{
		for (AlternateView view : message.getAlternateViews())
		{
			take(view, calendar, contact);
		}
		for (Attachment attachment : message.getAttachments())
		{
			take(attachment, calendar, contact);
		}
	}

	private static void take(AttachmentBase part, VCalendar[] calendar, VCardContact[] contact)
	{
		String type = part.getContentType() == null ? "" : String.valueOf(part.getContentType().getMediaType()).toLowerCase();
		if (calendar[0] == null && type.equals("text/calendar"))
		{
			calendar[0] = VCalendar.parse(Stream.fromJava(part.getContentStream()));
		}
		else if (contact[0] == null && (type.equals("text/vcard") || type.equals("text/x-vcard")))
		{
			contact[0] = VCardContact.load(part.getContentStream());
		}
	}

	/**
	 * Puts the calendar's data, as text, at the start of the HTML body.
	 */
	final String formatCalendar(VCalendar calendar, String html, EncodingProvider encoding)
	{
		HtmlBuilder builder = new HtmlBuilder();
		builder.setHtml(html);
		return builder.render("<pre>" + escape(calendar.toString()) + "</pre>");
	}

	/**
	 * Renders the contact's card as HTML text.
	 */
	final String formatContacts(VCardContact contact)
	{
		ByteArrayOutputStream card = new ByteArrayOutputStream();
		contact.save(card);
		try
		{
			return "<html><body><pre>" + escape(card.toString("UTF-8")) + "</pre></body></html>";
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	static String escape(String text)
	{
		if (text == null)
		{
			return "";
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
