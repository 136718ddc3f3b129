package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;

/**
 * Builds an HTML body: the document is given first, text is put at the start of its body
 * (mode or position 0) or at the end (1), and further head content (scripts, styles) goes
 * before the end of its head.
 */
class IncrementalGenerator extends SequenceGenerator
{
	private final TextBuilder head = new TextBuilder();

	@Override
	protected String nextToken()
	{
		return "<br>";
	}

	@Override
	public String decorate(String value)
	{
		if (prefix == null || prefix.length() == 0)
		{
			return value;
		}

		TextBuilder sb = new TextBuilder();
		if (position == 0)
		{
			sb.append(value);
			emitTo(sb);
		}
		else
		{
			emitTo(sb);
			sb.append(value);
		}
		return insert(prefix, sb.toString(), position == 0);
	}

	// The first text is the document; later ones are head content.
	final void append(String html)
	{
		if (prefix == null)
		{
			prefix = html;
		}
		else
		{
			head.append(html);
		}
	}

	// The document, with its styles applied.
	final void appendCss(String styledHtml)
	{
		append(styledHtml);
	}

	final void setMode(int mode)
	{
		position = mode;
	}

	// Head content is markup already; it is placed as it is.
	final String escape(String headContent)
	{
		return headContent == null ? "" : headContent;
	}

	/**
	 * Puts the text into the document's body, the head content into its head, and starts over.
	 */
	final String build(String text)
	{
		String result = prefix == null ? text : decorate(text);
		if (head.length() > 0)
		{
			int end = indexOfTag(result, "</head", 0);
			if (end >= 0)
			{
				result = result.substring(0, end) + head.toString() + result.substring(end);
			}
			else
			{
				result = head.toString() + result;
			}
		}
		prefix = null;
		head.setLength(0);
		return result;
	}

	// Puts the text just after the body's start tag, or just before its end tag.
	private static String insert(String document, String text, boolean atStart)
	{
		if (atStart)
		{
			int body = indexOfTag(document, "<body", 0);
			int open = body < 0 ? -1 : document.indexOf('>', body);
			return open < 0 ? text + document : document.substring(0, open + 1) + text + document.substring(open + 1);
		}
		int close = indexOfTag(document, "</body", 0);
		return close < 0 ? document + text : document.substring(0, close) + text + document.substring(close);
	}

	private static int indexOfTag(String html, String tag, int from)
	{
		return html.toLowerCase(java.util.Locale.ROOT).indexOf(tag, from);
	}
}
