/*
 * Represents one DNS question (a name, a query type and a class) and converts it to and from wire
 * form. writeTo emits the name as encoded labels ended by a zero byte, followed by type and class
 * as 16-bit values. parse reads the same layout and advances the caller's index and count cursors.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

final class DnsQuestion
{
    public final void setName(String value)
    {
      this.name = value;
      // Removes exactly one trailing dot, so "example.com." and "example.com" store the same name;
      // a null value stays null.
      if (null != this.name && com.aspose.email.internal.util.StringUtils.endsWith(this.name, ("."))) this.name = com.aspose.email.internal.util.StringUtils.remove(this.name, this.name.length() - 1, 1);
    }

    public final void setType(int value)
    {
        this.type = value;
    }

    public final void setClass(int value)
    {
        this.qclass = value;
    }

    private String name;
    private int type;
    private int qclass;

    public DnsQuestion()
    {
      this.setName(com.aspose.email.StringDecoder.decode(new byte[]{}));
      // In DNS numbering, type 1 is A and class 1 is IN.
      this.setType(1);
      this.setClass(1);
    }

    public DnsQuestion(String question, int queryType)
    {
      setName(question);
      setType(queryType);
      setClass(1);
    }

    final void writeTo(MemoryStream memory)
    {
        // A null or empty name writes nothing, not even type and class.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(name))
            return;
      com.aspose.email.internal.io.BinaryWriter m = new com.aspose.email.internal.io.BinaryWriter(memory);
      try
      {
        String[] labels = com.aspose.email.internal.util.StringUtils.split(name, new char[]{});
        for (String label : labels)
        {
          m.write(DnsNameCodec.encodeName(label));
        }
        // The zero-length label ends the name.
        m.write((byte)0);
        // write type
        DnsNameCodec.writeUint16(m, type & 0xffff);
        // write class
        DnsNameCodec.writeUint16(m, qclass & 0xffff);
      }
      finally
      {
      if (null != m) m.dispose();
      }
    }

    /**
     * readName advances the cursors past the name. Type and class are then read from a stream that
     * starts at the new index, and the cursor moves on by their 4 bytes.
     */
    static DnsQuestion parse(byte[] data, int[] i_r, int[] c_r)
    {
      DnsQuestion q = new DnsQuestion();
      q.name = DnsNameCodec.readName(data, i_r, c_r);
      com.aspose.email.internal.io.BinaryReader m = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(data, i_r[0], c_r[0]));
      try
      {
        q.type = DnsNameCodec.readUint16(m) & 0xffff;
        q.qclass = DnsNameCodec.readUint16(m) & 0xffff;
        i_r[0] += 4;
        c_r[0] -= 4;
      }
      finally
      {
        if (null != m) m.dispose();
      }
      return q;
    }
}
