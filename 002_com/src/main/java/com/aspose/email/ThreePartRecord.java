/*
 * Resource record that reads three character strings from the record data into its three fields.
 */
package com.aspose.email;

class ThreePartRecord extends ResourceRecord {

   public ThreePartRecord() {
   }

   public ThreePartRecord(byte[] bytes, int[] index, int[] size) {
      super(bytes, index, size);
      int i = index[0];
      int len = size[0];
      // The index is moved back by the base length and the size grown by it before the three
      // strings are read. Both cursors are then restored, so the caller sees them as the base
      // constructor left them.
      index[0] -= super.getLength();
      size[0] += super.getLength();
      this.firstPart = DnsNameCodec.readCharString(bytes, index);
      this.secondPart = DnsNameCodec.readCharString(bytes, index);
      this.thirdPart = DnsNameCodec.readCharString(bytes, index);
      index[0] = i;
      size[0] = len;
   }

   private String thirdPart;
   private String secondPart;
   private String firstPart;
}
