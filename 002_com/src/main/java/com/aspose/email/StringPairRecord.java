/*
 * Record subtype that, after the base header read, reads an unsigned 16-bit number and then two
 * character strings. The first string becomes label and the second becomes name, and the caller's
 * shared positions are restored afterwards.
 */
package com.aspose.email;

class StringPairRecord  extends ResourceRecord {

    private int index;
    private String name;
    private String label;
    
    public StringPairRecord() {
    }
    
    public StringPairRecord(byte[] buffer, int[] srcIndex, int[] srcEnd) {
        super(buffer, srcIndex, srcEnd);
        
        int oldSrcIndex = srcIndex[0];
        int oldSrcEnd = srcEnd[0];
        
        // add header length
        srcIndex[0] -= super.getLength();
        srcEnd[0] += super.getLength();

        // read values
        this.index = DnsNameCodec.readUint16At(buffer, srcIndex, srcEnd) & 0xFFFF;
        this.label = DnsNameCodec.readCharString(buffer, srcIndex);
        this.name = DnsNameCodec.readCharString(buffer, srcIndex);
        
        // restore original ptrs
        srcIndex[0] = oldSrcIndex;
        srcEnd[0] = oldSrcEnd;
    }

}
