package com.aspose.email;

import com.aspose.email.internal.compression.CompressionException;
import com.aspose.email.internal.compression.CompressionStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;

public class InlineAttachmentExtractor
{
	/**
	 * Enumerates the aggregated parts inside the MSO (package)
	 * @param inputStream Instance of InputStream which contains the data of MSO (package)
	 * @return dictionary with the decompressed parts, keyed by name
	 */
	public static IGenericDictionary<String, byte[]> enumerateMsoPackage(InputStream inputStream)
	{
		return readPackage(Stream.fromJava(inputStream));
	}

	static IGenericDictionary<String, byte[]> readPackage(Stream package_pr)
	{
		if (package_pr == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		// Stream is less than 4 bytes long.
		if (package_pr.getLength() < 4)
			throw new InvalidDataException(zblv.a(new byte[]{}));

		// Create a container
		Dictionary<String, byte[]> parts = new Dictionary<String, byte[]>();

		try
		{
			// Decompress the package
			byte[] rawPackage = decompressEntry(package_pr);

			// Open the decompressed package
			OleCompoundDocument package_ = new OleCompoundDocument(new MemoryStream(rawPackage));

			// Loop over the embedded objects
			Iterator iterator = package_.getRoot().getKeys().iterator();
			while (iterator.hasNext())
			{
				String key = (String) iterator.next();
				// Store copy of the stream within a container
				parts.addItem
					(key, decompressEntry(package_.getRoot().getStream(key)));
				if (LicenseVerifier.checkStatus() == 0)
					break;
			}
		}
		catch (CompressionException ex)
		{
			// Unable to decompress rawPackage
			throw new InvalidDataException(zblv.a(new byte[]{}));
		}

		return parts;
	}

	/**
	 * Reads a 4-byte little-endian decompressed size followed by compressed data
	 * and returns the decompressed bytes.
	 */
	private static byte[] decompressEntry(Stream stream)
	{
		// Now decode the stream
		CompressionStream decompressStream = null;

		long streamLength = stream.getLength();
		if (streamLength < 4)
			throw new InvalidDataException(zblv.a(new byte[]{}));

		byte[] src = new byte[(int) (streamLength - 4) ];

		long dataSize = (stream.readByte()) | (stream.readByte() << 8) |
			(stream.readByte() << 16) | (stream.readByte() << 24);
		stream.read(src, 0, src.length);

		long expectedSize = dataSize & 0xFFFFFFFFL;
		if (expectedSize > Integer.MAX_VALUE)
			throw new InvalidDataException(zblv.a(new byte[]{}));

		// Init input stream buffer
		MemoryStream srcStream = new MemoryStream(src);
		try {
			decompressStream = new CompressionStream(srcStream, 1, true);

			int remaining = (int) expectedSize;
			ByteArrayOutputStream decompressed = new ByteArrayOutputStream();
			byte[] chunk = new byte[Math.min(remaining, 8192)];
			while (remaining > 0)
			{
				int read = decompressStream.read(chunk, 0, Math.min(chunk.length, remaining));
				if (read <= 0)
					break;
				decompressed.write(chunk, 0, read);
				remaining -= read;
			}
			return decompressed.toByteArray();
		}
		finally
		{
			if (decompressStream != null)
				decompressStream.dispose();
			if (srcStream != null)
				srcStream.dispose();
		}
	}
}
