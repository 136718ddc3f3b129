/*
 * Holds the fields of a header block and converts between them and its byte form: a length byte L
 * (1 to 63), L prefix bytes, a zero byte, four-byte mode and timestamp, a two-byte sequence,
 * four-byte unpacked and packed sizes, and a two-byte CRC over all preceding bytes, L + 22 bytes
 * in total. The byte constructor checks the length, the zero byte and the CRC before it fills the
 * fields; toBytes rebuilds the same layout and recomputes the CRC.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class ProtectedHeader implements Cloneable
{
	private int mode;
	private byte[] prefixBytes;
	private int prefixLength;
	private int checksum;
	private int sequence;
	private long unpackedSize;
	private int flagByte;
	private long packedSize;
	private int timestamp;
	
	
	public ProtectedHeader()
	{
	}
	
	public ProtectedHeader(byte[] buffer)
	{
		Preconditions.requireNonNull(buffer, StringDecoder.decode(new byte [] {}));
		// 23 is the smallest possible header: a one-byte prefix plus 22 fixed bytes.
		if (buffer.length < 23)
		{
			throw new ArgumentException(StringDecoder.decode(new byte [] {}));
		}
		
		int commentLength = buffer[0] & 255;
		
		// The buffer may be longer than the header; only its first L + 22 bytes are read.
		if (buffer.length - 22 < commentLength)
		{
			throw new DecodeException(StringDecoder.decode(new byte [] {}));
		}
		
		if (0x3F >= commentLength && 1 <= commentLength)
		{
			int offset = 2 + commentLength;
			// Example: L = 5 gives offset 7, so the CRC covers bytes 0 to 24 and is stored at
			// bytes 25 and 26.
			int checksum = Crc16Util.computeCrc(buffer, offset + 18);
			int savedChecksum = Crc16Util.readUInt16BE(buffer, offset + 18);
			
			if (checksum == savedChecksum)
			{
			}
			
			else
			{
				throw new DecodeException(StringDecoder.decode(new byte [] {}));
			}
			
			if (buffer[1 + commentLength] == 0)
			{
			}
			
			else
			{
				throw new DecodeException(StringDecoder.decode(new byte [] {}));
			}
			
			prefixLength = commentLength;
			prefixBytes = new byte[commentLength];
			ArrayCopier.copy(Array.boxing(buffer), 1, Array.boxing(prefixBytes), 0, prefixLength);
			// Always 0 here, because the check above requires it.
			flagByte = buffer[(prefixLength + 1)] & 255;
			mode = Crc16Util.readInt32BE(buffer, offset);
			timestamp = Crc16Util.readInt32BE(buffer, offset + 4);
			sequence = Crc16Util.readUInt16BE(buffer, offset + 8) & 65535;
			unpackedSize = Crc16Util.readInt32BE(buffer, offset + 10);
			packedSize = Crc16Util.readInt32BE(buffer, offset + 14);
			this.checksum = savedChecksum;
			
			return;
		}
		
		throw new DecodeException(StringDecoder.decode(new byte [] {}));
	}
	
	public final ProtectedHeader copy()
	{
		ProtectedHeader result = (ProtectedHeader)cloneHeader();
		// prefixBytes is cloned so the copy has its own array; the other fields are primitives.
		result.prefixBytes = prefixBytes == null ? null : CastHelper.cast(Array.boxing(prefixBytes).deepClone(), byte[].class);
		return result;
	}
	
	public final byte[] toBytes()
	{
		int size = 1 + getPrefixLength() + 1 + 4 + 4 + 2 + 4 + 4 + 2;
		byte[] buffer = new byte[size];
		int offset = 0;
		
		buffer[offset++] = (byte)prefixLength;
		ArrayCopier.copy(Array.boxing(prefixBytes), 0, Array.boxing(buffer), offset, prefixLength);
		offset += getPrefixLength();
		buffer[offset++] = (byte)flagByte;
		offset += Crc16Util.writeUInt32BE(buffer, offset, mode);
		offset += Crc16Util.writeUInt32BE(buffer, offset, timestamp);
		offset += Crc16Util.writeUInt16BE(buffer, offset, sequence);
		offset += Crc16Util.writeUInt32BE(buffer, offset, unpackedSize);
		offset += Crc16Util.writeUInt32BE(buffer, offset, packedSize);
		// The checksum field is overwritten with the freshly computed value, so toBytes also
		// updates this object.
		checksum = Crc16Util.computeCrc(buffer, offset);
		Crc16Util.writeUInt16BE(buffer, offset, checksum);
		return buffer;
	}
	
	public final long getUnpackedSize()
	{
		return unpackedSize;
	}
	
	public final int getPrefixLength()
	{
		return prefixLength;
	}
	
	public final long getPackedSize()
	{
		return packedSize;
	}
	
	protected Object cloneHeader()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
}
