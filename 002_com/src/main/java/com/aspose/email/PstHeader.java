/*
 * Holds the fields read from a PST or OST file header and checks each value as it is set. The
 * constructor picks how a bad value is handled: it either throws FormatNotSupportedException at
 * once or adds a message to an error list and keeps the value anyway. setFormatVersion derives a
 * format selector, and that selector chooses between two sets of byte positions that the position
 * getters return. setClientVersion reads the stored signature, so setSignature must be called
 * before it. isValidHeader hashes the header bytes again from the stream and compares the result
 * with the stored crc and check values.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.collections.generic.List;

class PstHeader
{
	/**
	 * isValidClientVersion accepts only the three values registered here: 12, 11 and 19.
	 * isOstVersion treats only 12 and 11 as OST versions, which matters for the unicode flag.
	 */
	public static final class ClientFileFormatVersion extends com.aspose.email.system.Enum
	{
		public static final int OstVersion = 12;
		public static final int OstVersion55 = 11;
		public static final int PstVersion = 19;
		static
		{
			// Registering in the static initializer lets Enum.isDefined know these constants
			// before any setter runs a validation.
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ClientFileFormatVersion.class, Integer.class)
					{

						{
							addConstant(StringDecoder.decode(new byte[]{}), 12L);
							addConstant(StringDecoder.decode(new byte[]{}), 11L);
							addConstant(StringDecoder.decode(new byte[]{}), 19L);
						}
					});
		}

		private ClientFileFormatVersion()
		{
			super();
		}
	}
	/**
	 * For the access platform, setPlatformAccess accepts 1, 2, 3 and 5, and 4 is rejected. The
	 * create platform uses a different set of values.
	 */
	public static final class PlatformAccessVersion extends com.aspose.email.system.Enum
	{
		public static final int NdbPlatformNt = 1;
		public static final int NdbPlatformChi = 2;
		public static final int NdbPlatformNt1 = 3;
		public static final int NdbPlatformNew = 5;
		static
		{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformAccessVersion.class, Integer.class)
					{

						{
							addConstant(StringDecoder.decode(new byte[]{}), 1L);
							addConstant(StringDecoder.decode(new byte[]{}), 2L);
							addConstant(StringDecoder.decode(new byte[]{}), 3L);
							addConstant(StringDecoder.decode(new byte[]{}), 5L);
						}
					});
		}

		private PlatformAccessVersion()
		{
			super();
		}
	}
	/**
	 * For the create platform, setPlatformCreate accepts 1, 2 and 4, so 3 and 5 are rejected here
	 * even though the access check allows them.
	 */
	public static final class PlatformCreateVersion extends com.aspose.email.system.Enum
	{
		public static final int NdbPlatformNt = 1;
		public static final int NdbPlatformChi = 2;
		public static final int NdbPlatformNew = 4;
		static
		{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformCreateVersion.class, Integer.class)
					{

						{
							addConstant(StringDecoder.decode(new byte[]{}), 1L);
							addConstant(StringDecoder.decode(new byte[]{}), 2L);
							addConstant(StringDecoder.decode(new byte[]{}), 4L);
						}
					});
		}

		private PlatformCreateVersion()
		{
			super();
		}
	}
	
	/**
	 * Only setFormatVersion sets this field. It keeps 0x0E, 0x0F or 0x17 as they are and stores
	 * 0x17 for any other version.
	 */
	private int formatSelector;
	/**
	 * Only setClientVersion sets this field, from the signature stored at the time of that call.
	 */
	private int unicodeFlag;
	
	private long magic;
	private long crc;
	private int signature;
	private int formatVersion;
	private int clientVersion;
	private byte platformCreate;
	private byte platformAccess;
	private long indexOffset;
	private long listOffset;
	private long freeOffset;
	private long blockOffsets[];
	private long nextBlockOffset;
	
	private RootInfo headerBlock;
	private long totalSize;
	private byte encryptionType;
	private byte indexType;
	/**
	 * isValidHeader compares this value with a second hash, but only when getFormatKind() is 0.
	 */
	private long checkValue;
	private List<String> errors = null;
	/**
	 * Passing false creates the error list, so the setters record problems instead of throwing.
	 * Passing true leaves the list null, which makes every validating setter throw.
	 */
	PstHeader(boolean throwHeaderDataExceptions)
	{
		if (!throwHeaderDataExceptions)
		{
			errors = new List<String>();
		}
	}
	
	private long counter;

	/** The header's unique value (dwUnique), raised on each change of the file. */
	public final long getCounter()
	{
		return counter;
	}
	public final void setCounter(long value)
	{
		counter = value;
	}

	public final void setCheckValue(long value)
	{
		checkValue = value;
	} 
	public final int getIndexType()
	{
		return (int)(indexType) & 0xFF;
	}
	public final void setIndexType(int value)
	{
		indexType = (byte)value;
	} 
	public final void setEncryptionType(byte value)
	{
		// The byte is masked to 0–255 so that a signed byte of -128 compares equal to 0x80. Any
		// other value is rejected.
		if (((int)(value) & 0xFF) != 0x80)
		{
			if (getErrors() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getErrors().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		// In collecting mode the value is stored even after its error has been recorded. The same
		// holds for the other validating setters.
		this.encryptionType = value;
	} 
	public final void setTotalSize(long value)
	{
		this.totalSize = value;
	} 
	public final RootInfo getHeaderBlock()
	{
		return headerBlock;
	}
	public final void setHeaderBlock(RootInfo value)
	{
		this.headerBlock = value;
	} 
	public final void setNextBlockOffset(long value)
	{
		this.nextBlockOffset = value;
	} 
	public final long[] getBlockOffsets()
	{
		return blockOffsets;
	}
	public final void setBlockOffsets(long[] value)
	{
		blockOffsets = value;
	} 
	public final long getFreeOffset()
	{
		return freeOffset;
	}
	public final void setFreeOffset(long value)
	{
		this.freeOffset = value;
	} 
	public final long getListOffset()
	{
		return listOffset;
	}
	public final void setListOffset(long value)
	{
		this.listOffset = value;
	} 
	public final long getIndexOffset()
	{
		return indexOffset;
	}
	public final void setIndexOffset(long value)
	{
		this.indexOffset = value;
	}
	
	
	/** 
	 Platform where the PST file was last accessed. 
	 
	*/
	public final void setPlatformAccess(byte value)
	{
		if (!isValidPlatformAccess((int)(value) & 0xFF))
		{
			if (getErrors() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getErrors().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		platformAccess = value;
	}
	
	
	/** 
	 Platform where the PST file was created. 
	 
	*/
	public final void setPlatformCreate(byte value)
	{
		if (!isValidPlatformCreate(((int)(value) & 0xFF)))
		{
			if (getErrors() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getErrors().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		platformCreate = value;
	}
	
	public final void setClientVersion(int value)
	{
		if (!isValidClientVersion(value))
		{
			if (getErrors() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getErrors().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		clientVersion = value;
		// For example, signature 20307 with client version 12 gives 1, while signature 19795 with
		// version 12 gives 0. If setSignature has not been called yet, the signature is still 0
		// and the flag stays 0.
		unicodeFlag = signature == 20307 && isOstVersion(clientVersion) ? 1 : 0;
	}
	public final int getFormatVersion()
	{
		return formatVersion;
	}
	public final void setFormatVersion(int value)
	{
		// Only the low 16 bits are tested, against 0x0F, 0x0E, 0x17 and 0x24.
		if (((int)(value) & 0xFFFF) != 0xF && ((int)(value) & 0xFFFF) != 0xE && ((int)(value) & 0xFFFF) != 0x17 && ((int)(value) & 0xFFFF) != 0x24)
		{
			if (getErrors() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getErrors().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		formatVersion = value;
		// For example, a version of 0x24 gives a selector of 0x17 and format kind 0, so
		// getRootPosition returns 200. A version of 0x0E keeps 0x0E, which gives kind 1 and root
		// position 176.
		formatSelector = ((formatVersion != 0xF && formatVersion != 0xE && formatVersion != 0x17) ? 0x17 : formatVersion) & 0xFFFF;
	}
	
	public final void setSignature(int value)
	{
		if (!isValidSignature(value))
		{
			if (getErrors() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getErrors().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		signature = value;
	}
	public final void setCrc(long value)
	{
		crc = value;
	}
	
	
	public final void setMagic(long value)
	{
		// Only the low 32 bits are compared with the expected constant, so any higher bits in the
		// long are ignored.
		if ((value & 0xFFFFFFFFL) != 1313096225L)
		{
			if (getErrors() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getErrors().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		magic = value;
	}
	
	
	
	
	
	/** 
	 Pst format selector. 
	 
	 @return 1 if the format selector is 0x0E or 0x0F, otherwise 0.
	 */
	public final int getFormatKind()
	{
		return formatSelector == 0x0F || formatSelector == 0x0E ? 1 : 0;
	}
	
	
	/** 
	 Gets the flag that is 1 when the signature is 0x4F53 and the client version is an OST version. 
	*/
	public final int getUnicodeFlag()
	{
		return unicodeFlag;
	}
	
	/** 
	 Gets root position. 
	 
	*/
	public final int getRootPosition()
	{
		// Each position getter below returns its first offset for kind 0 and its second for kind
		// 1, so all of them follow the last setFormatVersion call.
		return getFormatKind() == 0 ? 200 : 176;
	}
	
	
	/** 
	 Gets count position. 
	 
	*/
	public final int getCountPosition()
	{
		return getFormatKind() == 0 ? 208 : 180;
	}
	
	/** 
	 Gets the crypt position. 
	 
	*/
	public final int getCryptPosition()
	{
		return getFormatKind() == 0 ? 184 : 168;
	}
	
	
	public final int getMaxPosition()
	{
		return getFormatKind() == 0 ? 192 : 172;
	}
	
	
	public final int getOffsetPosition()
	{
		return getFormatKind() == 0 ? 216 : 184;
	}
	
	
	public final int getSizePosition()
	{
		return getFormatKind() == 0 ? 232 : 192;
	}
	
	
	/** 
	 Gets file size position. 
	 
	*/
	public final int getFileSizePosition()
	{
		return getFormatKind() == 0 ? 248 : 200;
	}
	
	
	/** 
	 Gets checksum position. 
	 
	*/
	public final int getChecksumPosition()
	{
		return getFormatKind() == 0 ? 44 : 36;
	}
	
	
	/** 
	 Gets flag position. 
	 
	*/
	public final int getFlagPosition()
	{
		return getFormatKind() == 0 ? 32 : 28;
	}
	
	public final int getCheckPosition()
	{
		// For kind 0, 516 is also the number of bytes isValidHeader hashes from offset 8 to
		// compare with checkValue.
		return getFormatKind() == 0 ? 516 : 24;
	}
	
	final List<String> getErrors()
	{
		return errors;
	}
	
	private boolean isValidSignature(int signature)
	{
		return signature == 19795 || signature == 20307;
	}
	
	private boolean isValidClientVersion(int version)
	{
		// Only the low 16 bits are looked up among the registered constants. The two platform
		// checks below work the same way.
		return com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(ClientFileFormatVersion.class), (int)(version) & 0xFFFF);
	}
	
	private boolean isValidPlatformCreate(int version)
	{
		return com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(PlatformCreateVersion.class), (int)(version) & 0xFFFF);
	}
	
	private boolean isValidPlatformAccess(int version)
	{
		return com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(PlatformAccessVersion.class), (int)(version) & 0xFFFF);
	}
	
	private boolean isOstVersion(int version)
	{
		return version == ClientFileFormatVersion.OstVersion || version == ClientFileFormatVersion.OstVersion55;
	}
	
	final boolean isValidHeader(BinaryReader reader)
	{
		Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
		// Seeks to byte 8 measured from the start of the stream, because origin 0 is the
		// beginning. Both hashes start there.
		reader.getBaseStream().seek(8L, 0);
		// A mismatch over these 471 bytes fails the header no matter which format kind applies.
		if (MapiPropertyUtils.hashBytes(reader.readBytes(471)) != crc)
		{
			return false;
		}
		else
		{
			// For kind 1 the crc match alone is enough. Kind 0 must also match checkValue over the
			// longer 516-byte range.
			if (getFormatKind() == 0)
			{
				reader.getBaseStream().seek(8L, 0);
				return MapiPropertyUtils.hashBytes(reader.readBytes(516)) == checkValue;
			}
			else
			{
				return true;
			}
		}
	}
}
