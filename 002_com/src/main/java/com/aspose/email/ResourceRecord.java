/*
 * Reads and writes resource records of a DNS message. A record is read from a byte array through
 * one-element position and length cursors. Its name comes first, then three 16-bit fields and one
 * 32-bit field, then the data bytes. parse looks ahead at the first 16-bit field after the name
 * without moving the cursors, and picks a record subclass by that value. The chosen constructor
 * then reads the whole record from its start. write encodes the name and the header fields into a
 * MemoryStream.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;

class ResourceRecord {
    private int length;
    private String name;
    private int id;
    private byte[] data;
    private long timestamp;
    private int flags;

    public ResourceRecord(){
        super();
    }

    /**
     * position and length are one-element arrays used as shared cursors: every read moves them
     * forward, so the caller finds them just past this record. A null or empty message throws a
     * null-argument exception. So does a range running past the array end.
     */
    ResourceRecord(byte[] message, int[] position, int[] length) {
        this();
        if (message != null && message.length > 0) {
            if (position[0] < 0)
                throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
            if (length[0] < 0)
                throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
            if (position[0] + length[0] > message.length)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

            name = DnsNameCodec.DnsNameReader.readName(message, position, length);
            // The reads share the cursors, so each field is taken right after the previous one;
            // masking with 0xFFFF keeps 16-bit values unsigned, in 0 to 65535.
            flags = DnsNameCodec.readUint16At(message, position, length) & 0xFFFF;
            id = DnsNameCodec.readUint16At(message, position, length) & 0xFFFF;
            timestamp = DnsNameCodec.readUint32At(message, position, length);
            this.length = DnsNameCodec.readUint16At(message, position, length) & 0xFFFF;
            // The data length comes from the record's own length field, so a record whose data
            // starts at position 20 with length 4 leaves position at 24 and length reduced by 4.
            data = new byte[this.length];
            ArrayCopier.copy(Array.boxing(message), position[0], Array.boxing(data), 0, this.length);
            position[0] += this.length;
            length[0] -= this.length;
        } else {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
    }

    static ResourceRecord parse(byte[] data, int[] p, int[] len) {
        // The name is skipped on copies of the cursors, so p and len still point at the record
        // start for the constructor chosen below.
        int originalPosition = p[0];
        int originalLength = len[0];
        // skip the name on copies so that p and len still point at the record start
        int[] namePosition = {originalPosition};
        int[] nameLength = {originalLength};
        DnsNameCodec.DnsNameReader.readName(data, namePosition, nameLength);
        int typePosition = namePosition[0];
        int typeLength = nameLength[0];
        // Reads only the 16-bit value right after the name, from a stream limited to the remaining
        // bytes.
        BinaryReader binaryReader = new BinaryReader(new MemoryStream(data, typePosition, typeLength));
        int recordType;
        try {
            recordType = DnsNameCodec.readUint16(binaryReader) & 0xFFFF;
        } finally {
            if (binaryReader != null)
                binaryReader.dispose();
        }
        // Each known value maps to its own subclass; any other value falls back to a plain
        // ResourceRecord that keeps the raw data bytes.
        switch (recordType) {
            case 38:
                return new A6Record(data, p, len);
            case 33:
                return new NamedEntry(data, p, len);
            case 29:
                return new LocationRecord(data, p, len);
            case 28:
                return new ChunkHeader(data, p, len);
            case 27:
                return new ThreePartRecord(data, p, len);
            case 26:
                return new PxRecord(data, p, len);
            case 23:
                return new NsapPointerRecord(data, p, len);
            case 22:
                return new NsapRecord(data, p, len);
            case 21:
                return new PriorityRecord(data, p, len);
            case 20:
                return new IsdnRecord(data, p, len);
            case 19:
                return new NamedStringBlock(data, p, len);
            case 18:
                return new Marker(data, p, len);
            case 17:
                return new DomainRecord(data, p, len);
            case 16:
                return new TextNode(data, p, len);
            case 15:
                return new MxResourceRecord(data, p, len);
            case 14:
                return new MailInfoRecord(data, p, len);
            case 13:
                return new HeaderStringPair(data, p, len);
            case 12:
                return new PointerRecord(data, p, len);
            case 11:
                return new EncryptedBlock(data, p, len);
            case 10:
                return new NullRecord(data, p, len);
            case 9:
                return new MailRenameRecord(data, p, len);
            case 8:
                return new MailGroupRecord(data, p, len);
            case 7:
                return new MailboxRecord(data, p, len);
            case 6:
                return new MapiRecord(data, p, len);
            case 5:
                return new StringRecord(data, p, len);
            case 2:
                return new NameServerRecord(data, p, len);
            case 1:
                return new AddressRecord(data, p, len);
            default:
                return new ResourceRecord(data, p, len);
        }
    }

    void write(MemoryStream stream) {
        // Nothing is written for a null or empty name.
        if (!StringUtils.isNullOrEmpty(name)) {
            String[] nameParts = StringUtils.split(name, new char[]{});

            BinaryWriter writer = new BinaryWriter(stream);
            try {
                for (String part : nameParts) {
                    writer.writeBytes(DnsNameCodec.encodeName(part));
                }
                // A zero byte ends the encoded name.
                writer.writeByte((byte) 0);

                // Each value is masked to 16 bits before writing.
                DnsNameCodec.writeUint16(writer, flags & 0xFFFF);
                DnsNameCodec.writeUint16(writer, id & 0xFFFF);
                DnsNameCodec.writeUint16(writer, (int) (timestamp & 0xFFFFL));
                DnsNameCodec.writeUint16(writer, length & 0xFFFF);
            } finally {
                if (writer != null)
                    writer.dispose();
            }
        }
    }

    /// <summary>
    /// Gets the size of the resource record data in octets (from 0 to 65535)
    /// </summary>
    public final int getLength() {
        // Set from the record's length field while reading; a record from the default constructor
        // reports 0.
        return length;
    }
}
