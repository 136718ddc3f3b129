package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * Parses the XML of an archive item (a folder's message list or one item) into elements whose
 * start and end mark their inner text in the data.
 */
class OlmItemParser
{
	private final byte[] data;
	private int position;

	OlmItemParser(byte[] data)
	{
		this.data = data;
	}

	/**
	 * @return The document element, or null where the data holds none.
	 */
	final HtmlElement parse()
	{
		HtmlElement root = null;
		List<HtmlElement> open = new List<HtmlElement>();
		position = 0;
		while (position < data.length)
		{
			if (data[position] != '<')
			{
				position++;
				continue;
			}
			int tagStart = position;
			if (startsWith("<!--"))
			{
				position = skipPast("-->");
				continue;
			}
			if (startsWith("<![CDATA["))
			{
				position = skipPast("]]>");
				continue;
			}
			if (startsWith("<?") || startsWith("<!"))
			{
				position = skipPast(">");
				continue;
			}
			if (startsWith("</"))
			{
				position += 2;
				String name = readName();
				position = skipPast(">");
				for (int i = open.size() - 1; i >= 0; i--)
				{
					HtmlElement element = open.get_Item(i);
					if (element.getName().equals(name))
					{
						element.end = tagStart;
						element.setClosed(true);
						while (open.size() > i)
						{
							open.removeAt(open.size() - 1);
						}
						break;
					}
				}
				continue;
			}
			position++;
			HtmlElement element = new HtmlElement();
			element.setName(readName());
			element.setAttributes(readAttributes());
			boolean empty = position <= data.length && data[position - 2] == '/';
			element.start = position;
			element.end = position;
			if (open.size() > 0)
			{
				open.get_Item(open.size() - 1).getChildren().addItem(element);
			}
			else if (root == null)
			{
				root = element;
			}
			if (empty)
			{
				element.setClosed(true);
			}
			else
			{
				open.addItem(element);
			}
		}
		return root;
	}

	private boolean startsWith(String text)
	{
		if (position + text.length() > data.length)
		{
			return false;
		}
		for (int i = 0; i < text.length(); i++)
		{
			if (data[position + i] != text.charAt(i))
			{
				return false;
			}
		}
		return true;
	}

	private int skipPast(String text)
	{
		while (position < data.length && !startsWith(text))
		{
			position++;
		}
		return Math.min(data.length, position + text.length());
	}

	private String readName()
	{
		int start = position;
		while (position < data.length && !isSpace(data[position]) && data[position] != '>' && data[position] != '/')
		{
			position++;
		}
		return EncodingProvider.getUtf8().getString(data, start, position - start);
	}

	/** Reads the attributes up to and past the end of the tag. */
	private Dictionary<String, String> readAttributes()
	{
		Dictionary<String, String> attributes = new Dictionary<String, String>();
		while (position < data.length && data[position] != '>')
		{
			if (isSpace(data[position]) || data[position] == '/')
			{
				position++;
				continue;
			}
			int nameStart = position;
			while (position < data.length && data[position] != '=' && data[position] != '>' && !isSpace(data[position]))
			{
				position++;
			}
			String name = EncodingProvider.getUtf8().getString(data, nameStart, position - nameStart);
			while (position < data.length && (isSpace(data[position]) || data[position] == '='))
			{
				position++;
			}
			String value = "";
			if (position < data.length && (data[position] == '"' || data[position] == '\''))
			{
				byte quote = data[position++];
				int valueStart = position;
				while (position < data.length && data[position] != quote)
				{
					position++;
				}
				value = unescape(EncodingProvider.getUtf8().getString(data, valueStart, position - valueStart));
				position++;
			}
			if (!attributes.containsKey(name))
			{
				attributes.addItem(name, value);
			}
		}
		position++;
		return attributes;
	}

	private static boolean isSpace(byte b)
	{
		return b == ' ' || b == '\t' || b == '\r' || b == '\n';
	}

	static String unescape(String value)
	{
		if (value.indexOf('&') < 0)
		{
			return value;
		}
		return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}
}
