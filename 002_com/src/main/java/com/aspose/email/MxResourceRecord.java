package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

import java.util.Comparator;

class MxResourceRecord extends ResourceRecord {
    /**
     The exchange.
     */
    private String exchange;
    /**
     The preference.
     */
    private int preference;

    public MxResourceRecord() {

    }

    /**
     Parses the specified bytes.
     @param b       The record bytes.
     @param offset  The offset.
     @param length  The length.
     */
    public MxResourceRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);
        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        BinaryReader rdr = new BinaryReader(new MemoryStream(b, offset[0], length[0]));

        try {
            // 2 bytes representing the preference
            preference = DnsNameCodec.readUint16(rdr);
            offset[0] += 2;
            length[0] -= 2;
            exchange = DnsNameCodec.DnsNameReader.readName(b, offset, length);
        }
        finally {
            if (rdr != null) {
                rdr.dispose();
            }
        }

        offset[0] = origOffset;
        length[0] = origLength;
    }

    /**
     Preference comparator allows you to sort by preference.

     */
    static class PreferenceComparator implements Comparator {
        /**
         Compares MxResourceRecords, using preference component, while treating the preference
         as an unsigned 16 bit integer.
         @param a  a resource MX record.
         @param b  a resource MX record.
         @return the difference between the numbers (if positive, a is greater, if negative b is greater)
         */
        public final int compareByPreference(ResourceRecord a, ResourceRecord b) {
            return (((MxResourceRecord)a).getPreference() & 0xFFFF) - (((MxResourceRecord)b).getPreference() & 0xFFFF);
        }
        @Override
        public int compare(Object a, Object b) { return compareByPreference((ResourceRecord)a, (ResourceRecord)b); }


    }

    public final String getExchange() { return exchange; }

    public final int getPreference() { return preference; }
}
