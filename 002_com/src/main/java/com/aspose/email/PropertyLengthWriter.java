/*
 * Reader whose parseRecords only passes the position holder i, 7 and the record array length to
 * advance, and whose property id is a fixed constant.
 */
package com.aspose.email;

class PropertyLengthWriter extends PropertyStreamReader {
    @Override
    public void parseRecords(MapiPropertyContainer objects, byte[] records, int[] i) {
        advance(i, 7, records.length);
    }

    @Override
    public long getPropertyId() {
        return 9223372036854774803l;
    }
}
