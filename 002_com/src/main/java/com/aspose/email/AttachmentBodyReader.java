/*
 * Acts as the BodyReader for OLE attachment storages: read serializes the whole property store as
 * an OLE compound document and, along the way, stores a file name found in one stream of that
 * storage. The name search reads that stream and requires one of the seven headerNames signatures,
 * in either encoding. It then takes the last backslash-separated segment of the last pattern
 * match. getFileName returns whatever read or setContent stored last, and getFormat falls back to
 * the unknown format when no class id was supplied.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.af.MatchList;
import com.aspose.email.internal.af.PatternMatcher;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * The BodyReader implementation for attachment.
 */
class AttachmentBodyReader implements BodyReader
{

	AttachmentBodyReader()
	{
	}

	AttachmentBodyReader(GuidGenerator settings)
	{
		// Only this constructor sets format; the no-argument one leaves it null, which getFormat
		// maps to OleDocumentFormat.getUnknown().
		this.format = new OleDocumentFormat(settings.copy());
	}

	/**
	 * Seven signature strings: matchesSignature looks for any of them as bytes, and getHeaderPath
	 * joins all of them into the search pattern.
	 */
	private final String[] headerNames = new String[]{
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),

	};

	public final String getHeaderPath()
	{
		// Builds the pattern for PatternMatcher.findAll by concatenating a prefix, every
		// headerNames entry joined together and a trailing piece; it is rebuilt on every call.
		return StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}),
						StringUtils.join("",
							headerNames),
						"",
				}
		);
	}

	/**
	 * Only the backslash (0x5c) splits a matched path into segments.
	 */
	static char[] pathSeparators = new char[]{
			0x5c
	};

	/**
	 * Holds the extracted file name, not stream data; read overwrites it and setContent replaces
	 * it directly.
	 */
	private String content;
	private OleDocumentFormat format;

	private String stripNullChars(String input)
	{
		// Keeps every character except U+0000, so the sequence a, NUL, b becomes ab; 100 is only
		// the initial capacity.
		TextBuilder s = new TextBuilder(100);

		for (int n = 0; n < input.length(); ++n)
		{
			char c = input.charAt(n);

			if (c != 0)
			{
				s.append(c);
			}
		}

		return s.toString();
	}

	public String extractFileName(PropertyEntry currentPart, StorageEntryCollection parts, PropertyStore storage)
	{
		List.Enumerator enumerator = parts.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				final PropertyEntry part = (PropertyEntry) enumerator.next();
				// Only the first entry whose name passes the mode 5 comparison is examined, and
				// the method returns from inside the loop whatever that entry holds.
				if (StringUtils.compare(part.getName(), "", (short) 5) == 0)
				{
					Stream stream = storage.openStream(part.getName());
					// Clamps the read length to both the recorded entry length and the real stream
					// length, and to zero if either is negative; e.g. 4096 recorded with a
					// 1000-byte stream reads 1000 bytes.
					int length = (int) Math.max(0, Math.min(part.getLength(), stream.getLength()));
					byte[] data = new byte[length];
					stream.seek(0, 0);
					stream.read(data, 0, length);

					// Data that contains none of the signatures in either encoding yields null
					// rather than a name.
					if (!this.matchesSignature(data, EncodingProvider.getPrimaryEncoding()) &&
						!this.matchesSignature(data, EncodingProvider.getSecondaryEncoding()))
					{
						return null;
					}

					String content = EncodingProvider.getPrimaryEncoding().getString(data);

					//we don't want nulls in there
					if (!StringUtils.isNullOrEmpty(content))
					{
						content = stripNullChars(content);
					}

					MatchList headers = PatternMatcher.findAll(content, this.getHeaderPath());

					// take the last path segment of the last match
					if (headers.getCount() > 0 && !StringUtils.isNullOrEmpty(headers.get(headers.getCount() - 1).getValue()))
					{
						// Example: a last match of dir\sub\report.doc0 splits into three segments,
						// and the last one, report.doc0, is trimmed of '0' (0x30) characters to
						// give report.doc.
						String[] pathSegments = StringUtils.split(headers.get(headers.getCount() - 1).getValue(),
							AttachmentBodyReader.pathSeparators);
						if (pathSegments != null && pathSegments.length > 0)
						{
							return StringUtils.trim(pathSegments[pathSegments.length - 1], new char[]{0x30});
						}

						return null;
					}

					return null;
				}
			}
		}
		finally
		{
			if (enumerator != null)
			{
				enumerator.dispose();
			}
		}

		// Reached only when no entry matched, so the previously stored name is returned unchanged.
		return this.getFileName();
	}

	/// <summary>
	/// Detects whether the data matches any of the stream signatures
	/// </summary>
	/// <param name="data">Stream data</param>
	/// <param name="encoding">Encoding to convert the signatures to bytes</param>
	/// <returns>True if a data match was detected</returns>
	private boolean matchesSignature(byte[] data, EncodingProvider encoding)
	{
		// Encodes each header name with the given encoding on every call, and returns true if the
		// data contains any of the resulting byte sequences.
		List<byte[]> headers = new List<byte[]>();
		for (String headerName : headerNames)
		{
			headers.addItem(encoding.getBytes(headerName));
		}
		return ByteUtils.containsAny(data, headers);
	}

	@Override
	public byte[] read(PropertyEntry entry, StorageEntryCollection entries, PropertyStore storage)
	{
		// Runs before serialization so that getFileName reflects this storage once read returns,
		// even though the name is not part of the returned bytes.
		content = extractFileName(entry, entries, storage);

		OleCompoundDocument document = new OleCompoundDocument(storage);
		MemoryStream stream = new MemoryStream();

		try
		{
			// Serializes the entire store, not just the given entry; the memory stream is disposed
			// after its buffer has been taken.
			document.save(stream);
			return stream.getBuffer();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	@Override
	public OleDocumentFormat getFormat()
	{
		OleDocumentFormat olefmt = this.format;
		if (olefmt == null)
		{
			olefmt = OleDocumentFormat.getUnknown();
		}
		return olefmt;
	}

	@Override
	public String getFileName()
	{
		return this.content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}
}
