package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns an RTF body into HTML: an RTF that encapsulates HTML (\fromhtml1) gives back the HTML it
 * holds, any other RTF gives its text as HTML paragraphs. The HTML is written in the encoding of
 * this converter.
 */
class ZlibEncoder
{
	private final EncodingProvider encoding;

	ZlibEncoder()
	{
		this(EncodingProvider.getUtf8());
	}

	ZlibEncoder(EncodingProvider encoding)
	{
		this.encoding = encoding;
	}

	/**
	 * Gets the encoding the HTML is written in.
	 */
	final EncodingProvider getEncoding()
	{
		return encoding;
	}

	final void transform(Stream input, Stream output)
	{
		byte[] result = encoding.getBytes(readRtf(readAll(input), true));
		output.write(result, 0, result.length);
		output.flush();
	}

	static byte[] readAll(Stream input)
	{
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = input.read(buffer, 0, buffer.length)) > 0)
		{
			all.write(buffer, 0, n);
		}
		return all.toByteArray();
	}

	/** Destinations whose text is not part of the body. */
	private static final Set<String> SKIPPED = new HashSet<String>(Arrays.asList(
			"fonttbl", "colortbl", "stylesheet", "info", "pict", "object", "header", "footer",
			"headerl", "headerr", "headerf", "footerl", "footerr", "footerf", "ftnsep", "ftnsepc",
			"ftncn", "aftnsep", "aftnsepc", "aftncn", "listtable", "listoverridetable", "rsidtbl",
			"generator", "xmlnstbl", "themedata", "colorschememapping", "latentstyles", "datastore",
			"filetbl", "revtbl", "fldinst", "pntext", "pntxta", "pntxtb", "bkmkstart", "bkmkend"));

	private static final class GroupState
	{
		boolean skip;
		boolean htmlTag;
		boolean htmlRtf;
		int uc = 1;

		GroupState copy()
		{
			GroupState s = new GroupState();
			s.skip = skip;
			s.htmlTag = htmlTag;
			s.htmlRtf = htmlRtf;
			s.uc = uc;
			return s;
		}
	}

	/**
	 * Reads the text of an RTF document. With html set, the result is HTML: the encapsulated HTML
	 * when there is one, else the text made into HTML; without, it is the plain text.
	 */
	static String readRtf(byte[] rtf, boolean html)
	{
		StringBuilder text = new StringBuilder();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Charset charset = Charset.forName("windows-1252");
		boolean fromHtml = false;
		Deque<GroupState> stack = new ArrayDeque<GroupState>();
		GroupState state = new GroupState();
		boolean groupStart = false;
		boolean starred = false;
		int skipChars = 0;
		int i = 0;
		int n = rtf.length;
		while (i < n)
		{
			int c = rtf[i] & 0xff;
			if (c == '{')
			{
				stack.push(state);
				state = state.copy();
				groupStart = true;
				starred = false;
				i++;
				continue;
			}
			if (c == '}')
			{
				if (!stack.isEmpty())
				{
					state = stack.pop();
				}
				groupStart = false;
				starred = false;
				i++;
				continue;
			}
			if (c == '\r' || c == '\n')
			{
				i++;
				continue;
			}
			if (c != '\\')
			{
				groupStart = false;
				i++;
				if (skipChars > 0)
				{
					skipChars--;
				}
				else if (emits(state, html, fromHtml))
				{
					bytes.write(c);
				}
				continue;
			}
			// a control word or symbol
			i++;
			if (i >= n)
			{
				break;
			}
			c = rtf[i] & 0xff;
			if (!isLetter(c))
			{
				i++;
				if (c == '*')
				{
					starred = true;
					continue;
				}
				groupStart = false;
				if (c == '\'')
				{
					int value = i + 2 <= n ? hex(rtf[i], rtf[i + 1]) : -1;
					i += 2;
					if (value < 0)
					{
						continue;
					}
					if (skipChars > 0)
					{
						skipChars--;
					}
					else if (emits(state, html, fromHtml))
					{
						bytes.write(value);
					}
					continue;
				}
				char symbol;
				switch (c)
				{
					case '\\': case '{': case '}':
						symbol = (char) c;
						break;
					case '~':
						symbol = '\u00a0';
						break;
					case '_':
						symbol = '-';
						break;
					case '\r': case '\n':
						symbol = '\n';
						break;
					default:
						continue;
				}
				if (emits(state, html, fromHtml))
				{
					appendChars(text, bytes, charset, symbol == '\n' ? "\r\n" : String.valueOf(symbol));
				}
				continue;
			}
			int start = i;
			while (i < n && isLetter(rtf[i] & 0xff))
			{
				i++;
			}
			String word = new String(rtf, start, i - start, Charset.forName("US-ASCII"));
			boolean hasParam = false;
			int param = 0;
			boolean negative = false;
			if (i < n && rtf[i] == '-')
			{
				negative = true;
				i++;
			}
			while (i < n && rtf[i] >= '0' && rtf[i] <= '9')
			{
				hasParam = true;
				param = param * 10 + (rtf[i] - '0');
				i++;
			}
			if (negative)
			{
				param = -param;
			}
			if (i < n && rtf[i] == ' ')
			{
				i++;
			}
			boolean first = groupStart;
			groupStart = false;
			if (first && (starred || SKIPPED.contains(word)))
			{
				if (word.equals("htmltag") && html && fromHtml)
				{
					state.htmlTag = true;
				}
				else
				{
					state.skip = true;
				}
				starred = false;
				continue;
			}
			starred = false;
			if (word.equals("fromhtml"))
			{
				fromHtml = !hasParam || param != 0;
			}
			else if (word.equals("ansicpg") && hasParam)
			{
				charset = charsetOf(param);
			}
			else if (word.equals("htmlrtf"))
			{
				state.htmlRtf = !hasParam || param != 0;
			}
			else if (word.equals("uc") && hasParam)
			{
				state.uc = param;
			}
			else if (word.equals("u") && hasParam)
			{
				if (emits(state, html, fromHtml))
				{
					appendChars(text, bytes, charset, String.valueOf((char) (param < 0 ? param + 65536 : param)));
				}
				skipChars = state.uc;
			}
			else if (emits(state, html, fromHtml))
			{
				String value = controlText(word);
				if (value != null)
				{
					appendChars(text, bytes, charset, value);
				}
			}
		}
		appendChars(text, bytes, charset, "");
		if (!html || fromHtml)
		{
			return text.toString();
		}
		return toHtml(text.toString());
	}

	private static boolean emits(GroupState state, boolean html, boolean fromHtml)
	{
		if (state.skip)
		{
			return false;
		}
		if (html && fromHtml)
		{
			return state.htmlTag || !state.htmlRtf;
		}
		return !state.htmlTag;
	}

	private static String controlText(String word)
	{
		if (word.equals("par") || word.equals("line") || word.equals("sect") || word.equals("row"))
		{
			return "\r\n";
		}
		if (word.equals("tab") || word.equals("cell"))
		{
			return "\t";
		}
		if (word.equals("emdash"))
		{
			return "\u2014";
		}
		if (word.equals("endash"))
		{
			return "\u2013";
		}
		if (word.equals("bullet"))
		{
			return "\u2022";
		}
		if (word.equals("lquote"))
		{
			return "\u2018";
		}
		if (word.equals("rquote"))
		{
			return "\u2019";
		}
		if (word.equals("ldblquote"))
		{
			return "\u201c";
		}
		if (word.equals("rdblquote"))
		{
			return "\u201d";
		}
		return null;
	}

	private static void appendChars(StringBuilder text, ByteArrayOutputStream bytes, Charset charset, String value)
	{
		if (bytes.size() > 0)
		{
			text.append(new String(bytes.toByteArray(), charset));
			bytes.reset();
		}
		text.append(value);
	}

	private static Charset charsetOf(int codePage)
	{
		String name = codePage == 65001 ? "UTF-8" : codePage == 20127 ? "US-ASCII" : "windows-" + codePage;
		if (Charset.isSupported(name))
		{
			return Charset.forName(name);
		}
		if (Charset.isSupported("cp" + codePage))
		{
			return Charset.forName("cp" + codePage);
		}
		return Charset.forName("windows-1252");
	}

	private static String toHtml(String text)
	{
		StringBuilder sb = new StringBuilder("<html><body>");
		String[] lines = text.split("\r\n|\n", -1);
		for (int l = 0; l < lines.length; l++)
		{
			if (l > 0)
			{
				sb.append("<br>\r\n");
			}
			String line = lines[l];
			for (int k = 0; k < line.length(); k++)
			{
				char ch = line.charAt(k);
				switch (ch)
				{
					case '&':
						sb.append("&amp;");
						break;
					case '<':
						sb.append("&lt;");
						break;
					case '>':
						sb.append("&gt;");
						break;
					case '"':
						sb.append("&quot;");
						break;
					default:
						sb.append(ch);
				}
			}
		}
		return sb.append("</body></html>").toString();
	}

	private static boolean isLetter(int c)
	{
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	private static int hex(byte a, byte b)
	{
		int hi = Character.digit((char) (a & 0xff), 16);
		int lo = Character.digit((char) (b & 0xff), 16);
		return hi < 0 || lo < 0 ? -1 : (hi << 4) | lo;
	}
}
