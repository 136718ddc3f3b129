/*
 * Record subtype that, after the base constructor reads the header, reads one character string
 * into value and leaves the caller's positions unchanged.
 */
package com.aspose.email;

class CharStringRecord extends ResourceRecord {

    private String value;
    
    public CharStringRecord() {
    }
    
    public CharStringRecord(byte[] buffer, int[] srcIndex, int[] srcEnd) {
        super(buffer, srcIndex, srcEnd);
        
        // srcIndex and srcEnd are one-element arrays shared with the caller, so they are saved
        // here and restored after the read.
        int oldSrcIndex = srcIndex[0];
        int oldSrcEnd = srcEnd[0];
        
        // add header length
        srcIndex[0] -= super.getLength();
        srcEnd[0] += super.getLength();

        // read value
        this.value = DnsNameCodec.readCharString(buffer, srcIndex);
        
        // restore original ptrs
        srcIndex[0] = oldSrcIndex;
        srcEnd[0] = oldSrcEnd;
    }

}
