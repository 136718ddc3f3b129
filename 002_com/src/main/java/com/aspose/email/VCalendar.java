/*
 * Models a calendar object as a header collection of properties plus a list of nested components,
 * and builds that tree from a stream. Reading takes the remaining stream bytes, picks an encoding,
 * rewrites byte sequences through a replacement table, reads lines and joins continuation lines,
 * then parses them into headers. Those headers are reversed onto a stack that buildObject consumes
 * recursively, pairing each begin header with its end header and producing either a VCalendar or a
 * factory-made CalendarProperty. isValid runs the same reading step and checks only the first and
 * last header names.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ItemStack;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.text.TextSplitter;
import com.aspose.email.internal.util.Environment;
import com.aspose.email.internal.util.StringUtil;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * vCalendar implementation.
 */
class VCalendar
{
	/**
	 * Gets vCalendar property.
	 */
	public SecurityMode getCalendar()
	{
		return (SecurityMode)getProperty(HeaderField.CALENDAR);
	}

	static final String beginKeyword = StringDecoder.decode(new byte[] {});
	static final String componentName = StringDecoder.decode(new byte[] {});
	static final String endKeyword = StringDecoder.decode(new byte[] {});
	/**
	 * Either may be null when given to the two-argument constructor; only getComponents
	 * substitutes a fallback.
	 */
	private final HeaderCollection properties;
	private final ItemList components;

	/**
	 * Creates new instance of VCalendar.
	 */
	public VCalendar()
	{
		this(new HeaderCollection(), new ItemList());
	}

	/**
	 * Creates new instance of VCalendar with specified properties and components.
	 */
	public VCalendar(HeaderCollection properties, ItemList components)
	{
		this.properties = properties;
		this.components = components;
	}

	/**
	 * Writes the begin keyword and component name, a decoded separator, the properties, the
	 * components, then the end keyword and component name.
	 */
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		sb.append(beginKeyword);
		sb.append(':');
		sb.append(componentName);
		sb.append(StringDecoder.decode(new byte[] {}));
		sb.append(getProperties());
		sb.append(getComponents());
		sb.append(endKeyword);
		sb.append(':');
		sb.append(componentName);
		sb.append(StringDecoder.decode(new byte[] {}));
		return sb.toString();
	}

	/**
	 * Gets the vCalendar components.
	 */
	public final ItemList getComponents()
	{
		// When no list was supplied, a fresh empty list is returned on each call and is not
		// stored, so items added to it are lost.
		ItemList localcomponents = components;
		if (localcomponents == null)
		{
			localcomponents = new ItemList();
		}
		return localcomponents;
	}

	/**
	 * Gets sub components by specified name.
	 */
	public final ItemList getComponentsByName(String name)
	{
		return getComponents().getItems(name);
	}

	/**
	 * Gets a sub component by specified name.
	 */
	public final CalendarProperty getComponent(String name)
	{
		return getComponents().getItem(name);
	}

	/**
	 * Gets vCalendar properties.
	 */
	public final HeaderCollection getProperties()
	{
		return properties;
	}

	/**
	 * Gets the property with specified name.
	 */
	public final HeaderField getProperty(String name)
	{
		// Delegates to the header collection, so a null properties collection fails here.
		return getProperties().getHeader(name);
	}

	/**
	 * Detects byte order mark / encoding from stream initial bytes.
	 */
	static EncodingProvider detectEncoding(byte[] bytes)
	{
		// Only inputs of four or more bytes are inspected, with the signatures tested in this
		// order; shorter or unmatched input falls back to UTF-8. For example, the three bytes EF
		// BB BF alone are too short and still yield UTF-8 through the fallback, while FF FE
		// followed by any two bytes yields the little-endian Unicode encoding.
		Preconditions.requireNonNull(bytes, StringDecoder.decode(new byte[] {}));
		if (bytes.length >= 4)
		{
			if ((bytes[0] & 0xFF) == 0x2b && (bytes[1] & 0xFF) == 0x2f && (bytes[2] & 0xFF) == 0x76)
			{
				return EncodingProvider.getUtf7();
			}
			if ((bytes[0] & 0xFF) == 0xef && (bytes[1] & 0xFF) == 0xbb && (bytes[2] & 0xFF) == 0xbf)
			{
				return EncodingProvider.getUtf8();
			}
			if ((bytes[0] & 0xFF) == 0xff && (bytes[1] & 0xFF) == 0xfe)
			{
				return EncodingProvider.getUnicode();
			}
			if ((bytes[0] & 0xFF) == 0xfe && (bytes[1] & 0xFF) == 0xff)
			{
				return EncodingProvider.getBigEndianUnicode();
			}
			if ((bytes[0] & 0xFF) == 0x00 && (bytes[1] & 0xFF) == 0x00 && (bytes[2] & 0xFF) == 0xfe && (bytes[3] & 0xFF) == 0xff)
			{
				return EncodingProvider.getUtf32BigEndian();
			}
		}

		return EncodingProvider.getUtf8();
	}

	/**
	 * Parses vCalendar object from stream.
	 */
	public static VCalendar parse(Stream stream)
	{
		// Skips signature detection and decodes as UTF-8.
		return parse(stream, false);
	}

	/**
	 * Parses vCalendar object from stream.
	 */
	public static VCalendar parse(Stream stream, boolean detectEncoding)
	{
		// Errors raised while reading and splitting lines are not wrapped; only the cast failure
		// and the ArgumentException below become invalid-data exceptions.
		HeaderCollection properties = readProperties(stream, detectEncoding);

		try
		{
			// fromProperties returns null for an empty header list and casting null succeeds, so
			// parse can return null; a top-level object that is not a VCalendar raises
			// ClassCastException.
			return (VCalendar)fromProperties(properties);
		}
		catch (ClassCastException ex)
		{
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}), ex);
		}
		catch (ArgumentException ex)
		{
			throw new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}), ex);
		}
	}

	/**
	 * Checks that specified stream contains valid data in vCalendar format.
	 */
	public static boolean isValid(Stream stream)
	{
		try
		{
			HeaderCollection properties = readProperties(stream, false);
			// More than two headers are required, and the trimmed first and last header names must
			// each equal a decoded keyword under comparison mode 5; any runtime failure, including
			// a read error, gives false.
			return properties.getCount() > 2 && StringUtil.areEqual(StringUtil.trim(properties.getHeaderAt(0).getName()), StringDecoder.decode(new byte[] {}), (short)5) && StringUtil.areEqual(StringUtil.trim(properties.getHeaderAt(properties.getCount() - 1).getName()), StringDecoder.decode(new byte[] {}), (short)5);
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}

	private static HeaderCollection readProperties(Stream stream, boolean detectEncoding)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		// Sizes one buffer to the bytes left after the current position and fills it with a single
		// read; the long length is cast to int.
		byte[] bytes = new byte[(int)(stream.getLength() - stream.getPosition())];
		stream.read(bytes, 0, bytes.length);

		if (stream.canSeek())
		{
			// Seekable streams are rewound to offset 0 from the beginning, not to where reading
			// started, so calling isValid and then parse rereads the whole stream.
			stream.seek(0, 0);
		}

		EncodingProvider encoding = detectEncoding ? detectEncoding(bytes) : EncodingProvider.getUtf8();

		List<String> lines = new List<String>();

		// The replacements are applied to the raw bytes before decoding, and both sides of each
		// pair are encoded with the chosen encoding so they match the stream's bytes.
		StreamReader reader = new StreamReader(createDecodedStream(bytes, encoding), encoding);
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				addLine(lines, line);
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}

		return HeaderCollection.parse(lines);
	}

	/**
	 * Each pair maps an encoded key to an encoded replacement, and ByteUtils.replaceAll applies
	 * the whole table to the raw bytes; the tab character is one of the keys removed by mapping it
	 * to empty text.
	 */
	private static MemoryStream createDecodedStream(byte[] bytes, EncodingProvider encoding)
	{
		List<KeyValuePair<byte[], byte[]>> equivalentTable = new List<KeyValuePair<byte[], byte[]>>();
		equivalentTable.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
		equivalentTable.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY));
		equivalentTable.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY));
		equivalentTable.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY));
		equivalentTable.add(encodePair(encoding, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY));
		equivalentTable.add(encodePair(encoding, "\t", StringUtil.EMPTY));
		equivalentTable.add(encodePair(encoding, "", StringUtil.EMPTY));

		return ByteUtils.replaceAll(bytes, equivalentTable);
	}

	private static KeyValuePair<byte[], byte[]> encodePair(EncodingProvider encoding, String key, String value)
	{
		return new KeyValuePair<byte[], byte[]>(encoding.getBytes(key), encoding.getBytes(value));
	}

	/**
	 * Takes the property name from the text before the first colon, or from the whole line when
	 * there is no colon or it sits at position 0, keeping the first piece after a split. A line
	 * whose name is not a registered handler is joined to the previous entry: directly after a
	 * RAW_DATA line, or after a platform newline following a multiline text, block or note line;
	 * otherwise it becomes a new entry.
	 */
	private static void addLine(List<String> lines, String line)
	{
		int pos = StringUtil.indexOf(line, ':');
		String propertyName = null;
		if (pos > 0)
		{
			propertyName = TextSplitter.split(StringUtil.substring(line, 0, pos), StringDecoder.decode(new byte[] {}))[0];
		}
		else
		{
			propertyName = TextSplitter.split(line, StringDecoder.decode(new byte[] {}))[0];
		}

		// If property does not exist then it should be formatted line which must be joined with preceding line.
		if (!StringUtil.startsWith(propertyName, "", (short)5) && (!PropertyHandlerRegistry.getInstance().handlers.containsKey(propertyName)) && lines.size() > 0 && StringUtil.startsWith(lines.get_Item(lines.size() - 1), HeaderField.RAW_DATA, (short)4) && (!StringUtil.startsWith(line, HeaderField.RAW_DATA, (short)4)))
		{
			lines.set_Item(lines.size() - 1, StringUtil.concat(new String[] { lines.get_Item(lines.size() - 1),
							line }));
		}
		else if (!StringUtil.startsWith(propertyName, "", (short)5) && (!PropertyHandlerRegistry.getInstance().handlers.containsKey(propertyName)) && lines.size() > 0 && (StringUtil.startsWith(lines.get_Item(lines.size() - 1), HeaderField.MULTILINE_TEXT, (short)4) || StringUtil.startsWith(lines.get_Item(lines.size() - 1), HeaderField.MULTILINE_BLOCK, (short)4) || StringUtil.startsWith(lines.get_Item(lines.size() - 1), HeaderField.MULTILINE_NOTE, (short)4)))
		{
			lines.set_Item(lines.size() - 1, StringUtil.concat(new String[] { lines.get_Item(lines.size() - 1), Environment.getNewLine(), line }));
		}
		else
		{
			// Otherwise add the line as a new entry, with the given prefix and suffix removed.
			String content = StringUtil.startsWith(line, StringDecoder.decode(new byte[] {}), (short)4) ? StringUtil.replace(line, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY) : line;
			// StringUtil.replace removes every occurrence of the suffix text once endsWith has
			// matched, not only the trailing one.
			lines.addItem(StringUtil.endsWith(content, StringDecoder.decode(new byte[] {}), (short)4) ? StringUtil.replace(content, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY) : content);
		}
	}

	private static Object fromProperties(HeaderCollection properties)
	{
		// Reverses the caller's collection in place before loading it into the stack that
		// buildObject consumes from the top.
		properties.reverseOrder();
		return buildObject(new ItemStack<HeaderField>(properties.getHeaderFields()));
	}

	/**
	 * Consumes one begin header, then collects headers until the end header whose trimmed value
	 * equals the object name; a nested begin header recurses, and the child is added as a
	 * component. If the stack runs out first, the object is still built from what was collected.
	 * For example, begin X, A, begin Y, B, end Y, end X yields X with property A and component Y
	 * holding B.
	 */
	private static Object buildObject(ItemStack<HeaderField> properties)
	{
		Object obj = null;
		if (properties.size() == 0)
		{
			return obj;
		}

		if (!StringUtil.areEqual(StringUtil.trim(properties.peek().getName()), StringDecoder.decode(new byte[] {}), (short)5))
		{
			// parse wraps this ArgumentException as invalid data.
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		String objectName = StringUtil.trim(properties.peek().getValue());
		properties.pop();

		HeaderCollection objectProperties = new HeaderCollection();
		ItemList components = new ItemList();

		while (properties.size() > 0)
		{
			if (StringUtil.areEqual(StringUtil.trim(properties.peek().getName()), StringDecoder.decode(new byte[] {}), (short)5))
			{
				// A nested object built as a VCalendar fails this cast with ClassCastException.
				components.addItem((CalendarProperty)buildObject(properties));
			}
			else if (StringUtil.areEqual(properties.peek().getName(), StringDecoder.decode(new byte[] {}), (short)5) && StringUtil.areEqual(StringUtil.trim(properties.peek().getValue()), objectName))
			{
				properties.pop();
				break;
			}
			else
			{
				objectProperties.addHeader(properties.peek());
				properties.pop();
			}
		}

		if (StringUtil.areEqual(objectName, StringDecoder.decode(new byte[] {}), (short)5))
		{
			obj = new VCalendar(objectProperties, components);
		}
		else
		{
			// The factory receives the components only when at least one nested object was read.
			if (components.size() > 0)
			{
				obj = CalendarPropertyFactory.getInstance().createProperty(objectName, objectProperties, components);
			}
			else
			{
				obj = CalendarPropertyFactory.getInstance().createProperty(objectName, objectProperties);
			}
		}

		return obj;
	}

}
