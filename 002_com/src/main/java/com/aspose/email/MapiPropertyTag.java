/*
 * Pairs a 32-bit tag with raw bytes and converts them to a MapiProperty, sending three tag id
 * values through a byte-parsing factory. It can also report metered use when it is constructed.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class MapiPropertyTag {
    private final long tag;
    private final byte[] data;

    MapiPropertyTag(long tag, byte[] data, boolean bMeteredConsumption) {
        this.tag = tag;
        this.data = data;
        // Reports 8 plus the byte count, for example 18 for 10 bytes, and only for flagged,
        // non-empty data after license validation.
        if (bMeteredConsumption && data != null && data.length > 0 && LicenseManager.isValidated()) {
            Metered.reportConsumption(8 + data.length);
        }
    }

    public final long getTag() {
        return this.tag;
    }

    public final int getType() {
        // Takes the upper 16 bits: tag 0x37010102 gives 0x3701, while getId gives the low 16 bits,
        // 0x0102.
        return (int) ((this.tag & 0xFFFFFFFFL & 0xFFFF0000L) >> 16);
    }

    public final long getId() {
        return this.tag & 0xFFFF;
    }

    public final byte[] getData() {
        return this.data;
    }

    final MapiProperty toMapiProperty() {
        return createProperty(StringUtils.EMPTY, 6);
    }

    final MapiProperty createProperty(String id, long wellknown) {
        if ((getId() == 0x1102) || (getId() == 0x101F) || (getId() == 0x101E)) {
            return MapiPropertyUtils.createPropertyFromBytes(this.tag, getData());
        }
        // Only this exact tag with null data gets an empty array in place of null.
        if ((this.data == null) && (this.tag == 0x37010102)) {
            return new MapiProperty(id, this.tag, wellknown, new byte[0]);
        } else {
            return new MapiProperty(id, this.tag, wellknown, this.data);
        }
    }
}
