/*
 * List of directory entries read by 32-bit unsigned index. toStream writes them in order and pads
 * to a whole number of blocks.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.BinaryStreamWriter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class RecordList2 extends List<DirectoryEntry>
{

	final DirectoryEntry getItemAt(long index)
	{
		// Only the low 32 bits of the index are used, so index 4294967296 reads element 0.
		return super.get_Item((int)(index & 4294967295L));
	}


    final DirectoryEntry tryGetItemAt(long index)
    {
        // Index 4294967295, or any index whose low 32 bits pass the end, returns null instead of
        // throwing.
        if (index == 4294967295L || (index & 4294967295L) >= (long)this.size())
            return null;
        else
            return getItemAt(index);
    }

	final MemoryStream toStream(BlockLayout blockSettings)
	{
		MemoryStream ms = new MemoryStream();
		BinaryStreamWriter writer = new BinaryStreamWriter(ms, EncodingProvider.getEncoding());
		for (long i = 0; i < (long)this.size(); i++)
			getItemAt(i).writeTo(writer);

		// pad with empty records until the length is a multiple of the block size
		DirectoryEntry align = new DirectoryEntry();
		// Empty entries are added until the length divides evenly. With 128-byte entries, three
		// entries and a 512-byte block get one pad entry; a block size of 0 throws
		// ArithmeticException.
		while (ms.getLength() % (long)blockSettings.getBlockSize() != 0)
		{
			align.writeTo(writer);
		}
		return ms;
	}
}
