/*
 * Parses one section of an archive. The constructor reads a 100-byte FileHeader and a signed
 * 32-bit payload size, records where the payload starts, then skips the payload and two trailing
 * values so the stream is left at the next section. readSection later seeks back to that offset
 * and decompresses the payload into a buffer of header.tableSize bytes. It then reads that buffer
 * as a table: block records when rootOffset is nonzero, header entries when rootSize is nonzero,
 * then index slots, then skipped data regions. Ids found along the way are merged into the
 * caller's lists without duplicates.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ArchiveSection
{
    ///#region Fields
    private final FileHeader header;

    private final int size;
    private final long offset;
    
    /**
     * Holds the first four bytes of each 20-byte index slot read by readSection, as ints, in table
     * order.
     */
    private final List<Integer> indices = new List<>();
    /**
     * Holds the 21 records that follow firstRecord in the table.
     */
    private final List<BlockRecord> records = new List<>();
    /**
     * Holds the 32 entries that follow firstEntry in the table.
     */
    private final List<HeaderBase> entries = new List<>();
    
    private BlockRecord firstRecord;
    private HeaderBase firstEntry;
    ///#endregion

    ///#region Constructors
    ArchiveSection(BinaryReader reader)
    {
        byte[] buffer = reader.readBytes(100);
        
        this.header = new FileHeader(buffer);

        this.size = reader.readInt32();

        // A negative size is rejected before it is used as a seek distance here and as a read
        // length in readSection.
        if (this.size < 0)
        {
            throw new IllegalStateException("Invalid section size.");
        }

        // Recorded so that readSection can return to the payload after later sections have moved
        // the stream.
        this.offset = reader.getBaseStream().getPosition();
        
        // Origin 1 seeks relative to the current position, so this jumps over the payload without
        // reading it.
        reader.getBaseStream().seek(this.size, 1);

        // Consumes a 4-byte value and an 8-byte value after the payload, so the stream ends at the
        // start of the next section.
        reader.readUInt32();

        reader.readUInt64();
    }
    ///#endregion

    ///#region Methods
    final void readSection(
        BinaryReader reader,
        List<Long> recordIds,
        List<Long> entryIds)
    {        
        // Origin 0 is an absolute seek back to the payload start that the constructor recorded.
        reader.getBaseStream().seek(this.offset, 0);
        
        byte[] data = reader.readBytes(this.size);
        
        // tableSize comes from an unsigned 32-bit field, so it can reach 4294967295. Any value
        // above Integer.MAX_VALUE, such as 2147483648, cannot size a Java array and is rejected
        // here.
        if (this.header.tableSize < 0 || this.header.tableSize > Integer.MAX_VALUE)
        {
            throw new IllegalStateException("Invalid section table size.");
        }
        
        byte[] tableData = new byte[(int)this.header.tableSize];
        
        // The section data is stored compressed.
        Decompressor.decompress(data, (long)data.length, tableData, this.header.tableSize, 0);



        // All reads below come from the decompressed buffer, not from the archive stream.
        BinaryReader tableReader = new BinaryReader(new MemoryStream(tableData));

        try
        {
            // Only whether rootOffset is nonzero matters here; its value is never used as a
            // position.
            if (this.header.rootOffset > 0)
            {
                tableReader.readInt32();

                // Each record is 10 bytes, decoded by BlockRecord as an 8-byte position, a kind
                // byte and a flags byte.
                byte[] pageData = tableReader.readBytes(10);

                this.firstRecord = new BlockRecord(pageData);

                for (int i = 0; i < 21; i++)
                {
                    pageData = tableReader.readBytes(10);

                    BlockRecord pageMap = new BlockRecord(pageData);

                    this.records.addItem(pageMap);


                }

                // Each 14-byte BlockEntry yields a blockId. containsItem keeps the caller's list
                // free of repeats, so an id seen in an earlier section is not added again.
                for (int i = 0; i < this.header.recordCount; i++)
                {
                    byte[] bytes = tableReader.readBytes(14);

                    BlockEntry record = new BlockEntry(bytes);

                    if (!recordIds.containsItem(record.blockId))
                    {
                        recordIds.addItem(record.blockId);
                    }
                }

                // Jumps to the fixed absolute table offset 8206, whatever number of records was
                // read, so the entry block is always read from the same place.
                tableReader.getBaseStream().seek(8206L, 0);
            }

            if (this.header.rootSize > 0)
            {
                tableReader.readInt32();

                // Each HeaderBase entry takes 2 bytes.
                byte[] pageData = tableReader.readBytes(2);
                this.firstEntry = new HeaderBase(pageData);


                for (int i = 0; i < 32; i++)
                {
                    pageData = tableReader.readBytes(2);

                    HeaderBase pageMap = new HeaderBase(pageData);

                    this.entries.addItem(pageMap);
                }

				
				// indexOffset serves as the count of 6-byte TaggedHeader items, whose values are
				// merged into entryIds without duplicates.
				for (int i = 0; i < this.header.indexOffset; i++)
				{
					byte[] bytes = tableReader.readBytes(6);

					TaggedHeader entry = new TaggedHeader(bytes);

					if (!entryIds.containsItem(entry.value))
					{
						entryIds.addItem(entry.value);
					}
				}

                // Jumps to the fixed absolute table offset 16404, independent of how many tagged
                // items were read.
                tableReader.getBaseStream().seek(16404L, 0);
            }

            if (this.header.entryCount > 0)
            {
                for (int i = 0; i < this.header.entryCount; i++)
                {
                    // Only the first four bytes of each 20-byte slot are kept, converted to an
                    // int; the other 16 bytes are read past.
                    int page = BitConverter.toInt32(tableReader.readBytes(20), 0);

                    this.indices.addItem(page);
                }
            }

            // Data.
            tableReader.readBytes(available(tableReader, tableData.length, this.header.dataOffset));
            
            // Each region is clamped by available, so a header size larger than what is left never
            // reads past the end of the buffer.
            tableReader.readBytes(available(tableReader, tableData.length, this.header.blockOffset));
            
            tableReader.readBytes(available(tableReader, tableData.length, this.header.blockSize));
            
            tableReader.readBytes(available(tableReader, tableData.length, this.header.tailOffset));
            
            tableReader.readBytes(available(tableReader, tableData.length, this.header.tailSize));
        }
        finally
        {
        	if (tableReader != null)
        	{
        		tableReader.dispose();
        	}
        }
    }

    /**
     * Clamps count to the bytes left in a buffer of the given length. For example, length 100 at
     * position 90 with count 30 gives 10, and a position at or past the end gives 0.
     */
    private static int available(BinaryReader reader, int length, long count)
    {
        long remaining = length - reader.getBaseStream().getPosition();
        return (int)Math.max(0L, Math.min(count, remaining));
    }
    ///#endregion
}
