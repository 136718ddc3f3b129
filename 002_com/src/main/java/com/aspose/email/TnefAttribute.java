/*
 * Holds one TNEF attribute made of a kind byte, a 32-bit type, a length, a data block and a
 * checksum. The reading constructor takes these fields from a BinaryReader and checks the length
 * against the bytes left in the stream. The other constructor validates type and kind against
 * MapiPropertyId and MapiPropertyKind, then lets setData derive length and checksum. writeTo emits
 * kind, type, length, data and checksum in that order.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class TnefAttribute {
    public TnefAttribute(BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Masking with 255 keeps the byte unsigned, so kind ranges from 0 to 255.
        kind = reader.readByte() & 255;
        type = (int) (reader.readUInt32() & 4294967295L);

        length = reader.readInt32();

        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        // This rejects a bad length before reading; for example, a length of 100 with 40 bytes
        // left throws.
        if (length < 0 || length > remaining) {
            throw new InvalidOperationException("Invalid TNEF attribute length.");
        }

        data = reader.readBytes(length);

        // The checksum is optional on read, and at end of stream it stays 0.
        if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
            checksum = reader.readUInt16();
        }
    }

    public TnefAttribute(int type, int kind, byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        if (!com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(MapiPropertyId.class), type)) {
            throw new InvalidEnumArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        if (!com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(MapiPropertyKind.class), kind)) {
            throw new InvalidEnumArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        this.type = type;
        this.kind = kind;

        setData(buffer);
    }

    private final int type;

    public final int getType() {
        return type;
    }

    private byte[] data;

    public final byte[] getData() {
        return data;
    }

    private int length;
    private int checksum;

    private final int kind;

    public final int getKind() {
        return kind;
    }

    public final void setData(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        data = buffer;
        // length follows the buffer so that writeTo's length prefix matches the data written.
        length = buffer.length;

        long sum = 0;

        for (byte b : buffer) {
            sum += (long) (b & 255);
        }

        // The checksum is the sum of unsigned bytes modulo 65536; for example, bytes 0xFF and 0x02
        // give 257.
        checksum = (int) (sum % (long) 65536);
    }

    public final void writeTo(BinaryWriter writer) {
        if (writer == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        writer.write((byte) kind);
        writer.write((long) type);

        writer.writeInt32(length);
        writer.write(data);
        writer.write(checksum);
    }
}
