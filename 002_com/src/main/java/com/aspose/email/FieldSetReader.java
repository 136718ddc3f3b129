/*
 * Reads a field set from XML into six string fields. read walks the nodes forward, matches the
 * local name of each type-1 node against FIELD_TAGS, and stores that node's content through the
 * matching setter. It stops once the reader is on the type-10 fieldSetElement node.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;

final class FieldSetReader
{
	private String header;

	final void setHeader(String header)
	{
		this.header = header;
	}

	private String value;

	final void setValue(String value)
	{
		this.value = value;
	}

	private String prefix;

	final void setPrefix(String prefix)
	{
		this.prefix = prefix;
	}

	private String suffix;

	final void setSuffix(String suffix)
	{
		this.suffix = suffix;
	}

	private String encoding;

	final void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}

	private String charset;

	final void setCharset(String charset)
	{
		this.charset = charset;
	}

	/**
	 * A name's position in this map is its case number in read's switch, so the six entries must
	 * stay in the order of the header, value, prefix, suffix, encoding and charset cases.
	 */
	private static final EnumIndexMap FIELD_TAGS =
		new EnumIndexMap(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	/**
	 * Private, so instances come only from read.
	 */
	private FieldSetReader()
	{
	}

	static FieldSetReader read(XmlReader xmlReader)
	{
		Preconditions.requireNonNull(xmlReader, StringDecoder.decode(new byte[]{}));

		FieldSetReader rd = new FieldSetReader();

		for ( ; ; )
		{
			xmlReader.read();

			if (xmlReader.getNodeType() == 1)
			{
				// A name not in the map falls to default and is skipped. A repeated name
				// overwrites the earlier value, and a field that never appears stays null.
				switch (FIELD_TAGS.indexOf(xmlReader.getLocalName()))
				{
					case 0:
						rd.setHeader(xmlReader.readElementContentAs(String.class));
						break;
					case 1:
						rd.setValue(xmlReader.readElementContentAs(String.class));
						break;
					case 2:
						rd.setPrefix(xmlReader.readElementContentAs(String.class));
						break;
					case 3:
						rd.setSuffix(xmlReader.readElementContentAs(String.class));
						break;
					case 4:
						rd.setEncoding(xmlReader.readElementContentAs(String.class));
						break;
					case 5:
						rd.setCharset(xmlReader.readElementContentAs(String.class));
						break;
					default:
						break;
				}
			}

			if (xmlReader.isNode(10, AutodiscoverElements.fieldSetElement)) break;
		}

		return rd;
	}
}
