/*
 * Models one 128-byte directory record: a 64-byte Unicode name field, its byte length, type and
 * colour bytes, three 32-bit link ids, a 16-byte class id, state bits, two 64-bit time values, a
 * start sector and a stream size. The reader constructor and writeTo use the same field order, so
 * a record that is read and written back keeps its layout.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DirectoryEntry 
{
    /**
     * Defaults every link id to 0xFFFFFFFF, the largest unsigned 32-bit value, and the colour to
     * 1. The other constructors, apart from the reader one, call this first.
     */
    DirectoryEntry() {
        entryType = 0;
        nodeColor = 1;
        leftSiblingId = 4294967295L;
        rightSiblingId = 4294967295L;
        childId = 4294967295L;
        GuidGenerator.EMPTY.copyTo(clsid);
    }

    DirectoryEntry(String name, boolean isStorage, GuidGenerator classId) {
        this();
        this.name = name;

        // Storage entries get type 5 and start sector 0xFFFFFFFF; other entries get type 1 and
        // start sector 0.
        entryType = isStorage ? 5 : 1;

        classId.copyTo(clsid);
        startSector = isStorage ? 4294967295L : 0L;
    }

    DirectoryEntry(String name, int entryType, long byteLength) {
        this();
        this.name = name;
        this.entryType = entryType;
        streamSize = byteLength;
        startSector = 4294967295L;
    }

    DirectoryEntry(BinaryReader reader) {
        long entryStartPos = reader.getBaseStream().getPosition();
        byte[] nameBytes = reader.readBytes(64);
        // The stored length counts bytes including a two-byte terminator, so nameLen - 2 bytes are
        // decoded. A length above 64 leaves the name null.
        int nameLen = reader.readUInt16() & 0xffff;
        if (nameLen > 0)
            name = nameLen > nameBytes.length
                    ? null
                    : EncodingProvider.getUnicode().getString(nameBytes, 0, nameLen - 2);
        else
            name = null;

        entryType = reader.readByte() & 0xff;
        // This constructor does not call this(), so a type-0 record keeps Java defaults (link ids
        // 0, not 0xFFFFFFFF), and the stream is moved past the whole 128 bytes.
        if (entryType == 0) {
            reader.getBaseStream().setPosition(entryStartPos + 128);
            return;
        }

        nodeColor = reader.readByte() & 0xff;

        leftSiblingId = reader.readUInt32();
        rightSiblingId = reader.readUInt32();
        childId = reader.readUInt32();

        clsid = new GuidGenerator(reader.readBytes(16));
        stateBits = reader.readUInt32();
        creationTime = reader.readInt64();
        modifiedTime = reader.readInt64();
        startSector = reader.readUInt32();
        streamSize = reader.readUInt32() & 0xffffffffL;
        // The last four bytes are read and discarded so the reader ends at the end of the record.
        reader.readInt32();
    }

    final void writeTo(BinaryWriter writer) {
        byte[] nameBytes = new byte[64];

        int sectionSize;

        if (StreamUtil.isNotBlank(name))
        {
            byte[] tempBytes = EncodingProvider.getUnicode().getBytes(name);

            // 62 bytes leaves room for the two zero terminator bytes in the 64-byte field. For
            // example, a 4-character name encodes to 8 bytes and is stored with length 10.
            if (tempBytes.length > 62)
                throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {name}));

            Array.copy(Array.boxing(tempBytes), 0, Array.boxing(nameBytes), 0, tempBytes.length);
            sectionSize = tempBytes.length + 2;
        }
        else sectionSize = 0;

        writer.write(nameBytes);
        writer.writeUInt16(sectionSize);
        writer.writeByte((byte)entryType);
        writer.writeByte((byte)nodeColor);
        writer.writeUInt32(leftSiblingId & 0xffffffffL);
        writer.writeUInt32(rightSiblingId & 0xffffffffL);
        writer.writeUInt32(childId & 0xffffffffL);
        writer.write(clsid.toByteArray());
        writer.writeUInt32(stateBits & 0xffffffffL);
        writer.writeInt64(creationTime);
        writer.writeInt64(modifiedTime);
        writer.writeUInt32(startSector & 0xffffffffL);
        writer.writeUInt32(streamSize);
        writer.writeInt32(0);
    }

    String name;
    int entryType;
    int nodeColor;
    long leftSiblingId;
    long rightSiblingId;
    long childId;
    GuidGenerator clsid = new GuidGenerator();
    long stateBits;
    long creationTime;
    long modifiedTime;
    long startSector;
    long streamSize;
    boolean flag;
}
