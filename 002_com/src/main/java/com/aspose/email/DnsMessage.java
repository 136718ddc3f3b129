/*
 * Builds and parses DNS messages in the standard wire layout: a 12-byte header followed by the
 * question, answer, authority and additional sections, in that order. An outgoing message starts
 * from its question list, and toBytes writes a freshly built header and then every entry of each
 * section into a growing memory stream. An incoming packet goes through parse, which passes a
 * one-element index array and a one-element count array through the header, question and record
 * parsers. Each parser starts where the previous one stopped and reduces the remaining byte count.
 * The nested DnsHeader keeps the id and the four counts in an int array and the flag word in a bit
 * vector.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import java.security.SecureRandom;

class DnsMessage
{
    /**
     * Questions to send, or questions read from a packet; the size of this list is the question
     * count in the header that toBytes writes.
     */
    private QuestionList questions = new QuestionList();

    private ResourceRecordList additionals = new ResourceRecordList();

    private ResourceRecordList answers = new ResourceRecordList();

    private ResourceRecordList authorities = new ResourceRecordList();

    /**
     * Header of a parsed message. A message made by a constructor keeps this default header, whose
     * counts are all zero.
     */
    private DnsHeader header = new DnsHeader();

    private static int idCounter;

    /**
     * Shared source of message ids; nextId locks on it so that concurrent callers draw one value
     * at a time.
     */
    private static final SecureRandom idSource = new SecureRandom();

    /**
     * Single-query form: wraps the name and type in a DnsQuestion, which sets class 1.
     */
    public DnsMessage(String name, int queryType)
    {
      this();
      questions.addItem(new DnsQuestion(name, queryType));
    }

    public DnsMessage(DnsQuestion question)
    {
      this();
      questions.addItem(question);
    }

    public DnsMessage()
    {
    }

    /**
     * Makes a new header for an outgoing message instead of reusing the stored one. Each call
     * therefore gets a new random id, zero answer, authority and additional counts, and the
     * recursion-desired flag.
     */
    private DnsHeader buildHeader()
    {
      DnsHeader result = new DnsHeader();
      result.setId(nextId());
      // The mask keeps the count within the 16-bit header field, so a list of 65536 questions
      // would be written as 0.
      result.setQuestionCount(getQuestions().size() & 0xffff);
      result.setRecursionDesired(true);
      result.setResponseCode(0);
      result.setAuthorityCount(0);
      result.setAdditionalCount(0);
      result.setAnswerCount(0);
      return result;
    }

    /**
     * Serializes the header, the questions and the three record lists into one byte array in wire
     * order. Because buildHeader runs on every call, two calls on the same message produce
     * different ids.
     */
    final byte[] toBytes()
    {
      MemoryStream memory = new MemoryStream(256);
      try
      {
        byte[] headerBytes = buildHeader().toBytes();
        memory.write(headerBytes, 0, headerBytes.length);
        for (DnsQuestion q : questions)
          q.writeTo(memory);
        for (ResourceRecord ans : answers)
          ans.write(memory);
        for (ResourceRecord auth : authorities)
          auth.write(memory);
        for (ResourceRecord add : additionals)
          add.write(memory);
        memory.close();
        return memory.toArray();
      }
      finally
      {
        // Runs on both the normal and the exception path, so the stream is released even if a
        // question or record fails to write.
        if (null != memory) memory.dispose();
      }
    }

    /**
     * Decodes a message that starts at packet[index] and has count bytes available. The int[]
     * pairs act as by-reference cursors: each sub-parser reads from i_r[0], moves it past what it
     * consumed and subtracts the same amount from c_r[0]. The number of entries in each section
     * comes from the header counts, read as unsigned 16-bit values.
     */
    static DnsMessage parse(byte[] packet, int index, int count)
    {
      DnsMessage msg = new DnsMessage();
      int nextRead = index;
      int[] i_r = { nextRead };
      int[] c_r = { count };
      msg.header = DnsHeader.parse(packet, i_r, c_r);
      nextRead = i_r[0];
      count = c_r[0];
      // Each loop copies the locals into the cursor arrays, parses one entry and copies the
      // advanced values back. For example, after the 12-byte header, one 17-byte question moves
      // nextRead from index+12 to index+29 and leaves count 29 below its start.
      for (int i = 0; i < (msg.header.getQuestionCount() & 0xffff); i++)
      {
        i_r[0] = nextRead;
        c_r[0] = count;
        msg.getQuestions().addItem(DnsQuestion.parse(packet, i_r, c_r));
        nextRead = i_r[0];
        count = c_r[0];
      }
      // Answers, authorities and additionals are read in this order because they follow one
      // another in the packet without separators.
      for (int i = 0; i < (msg.header.getAnswerCount() & 0xffff); i++)
      {
        i_r[0] = nextRead;
        c_r[0] = count;
        msg.getAnswers().addItem(ResourceRecord.parse(packet, i_r, c_r));
        nextRead = i_r[0];
        count = c_r[0];
      }
      for (int i = 0; i < (msg.header.getAuthorityCount() & 0xffff); i++)
      {
        i_r[0] = nextRead;
        c_r[0] = count;
        msg.getAuthorities().addItem(ResourceRecord.parse(packet, i_r, c_r));
        nextRead = i_r[0];
        count = c_r[0];
      }
      for (int i = 0; i < (msg.header.getAdditionalCount() & 0xffff); i++)
      {
        i_r[0] = nextRead;
        c_r[0] = count;
        msg.getAdditionals().addItem(ResourceRecord.parse(packet, i_r, c_r));
        nextRead = i_r[0];
        count = c_r[0];
      }
      return msg;
    }

    /**
     * Returns a value from 0 to 65535, the full range of the 16-bit id field, because the bound
     * passed to nextInt is exclusive.
     */
    static int nextId()
    {
      int id;
      synchronized (idSource)
      {
        id = idSource.nextInt(0x10000);
      }
      return id;
    }

    public final QuestionList getQuestions()
    {
        return questions;
    }

    public final ResourceRecordList getAdditionals()
    {
    	return additionals;
    }

    public final ResourceRecordList getAnswers()
    {
    	return answers;
    }

    public final ResourceRecordList getAuthorities()
    {
    	return authorities;
    }

    /**
     * Reads the stored header, so it gives the wire count after parse and 0 for a message that was
     * only constructed.
     */
    public final int getAnswerCount()
    {
        return header.getAnswerCount();
    }

    /**
     * Holds the 12-byte DNS header. The id and the question, answer, authority and additional
     * counts sit in words at index 0 and 2 to 5, and the 16-bit flag word sits in bitWriter,
     * reached through the eight sections the constructor builds.
     */
    private static class DnsHeader
    {
      DnsHeader()
      {
        bitWriter = new com.aspose.email.internal.bits.BitVector32(0);
        // flag sections are laid out from the least significant bit upwards
        com.aspose.email.internal.bits.BitVector32.createSection((short) 15).copyTo(segmentEight);
        // Each section begins just above the previous one and takes as many bits as its mask
        // needs: 15 takes 4 bits, 7 takes 3 and 1 takes one. segmentEight covers bits 0-3,
        // segmentSeven bits 4-6, segmentSix bit 7, segmentFive bit 8, segmentFour bit 9,
        // segmentThree bit 10, segmentTwo bits 11-14 and segmentOne bit 15.
        com.aspose.email.internal.bits.BitVector32.createSection((short) 7, segmentEight.copy()).copyTo(segmentSeven);
        com.aspose.email.internal.bits.BitVector32.createSection((short) 1, segmentSeven.copy()).copyTo(segmentSix);
        com.aspose.email.internal.bits.BitVector32.createSection((short) 1, segmentSix.copy()).copyTo(segmentFive);
        com.aspose.email.internal.bits.BitVector32.createSection((short) 1, segmentFive.copy()).copyTo(segmentFour);
        com.aspose.email.internal.bits.BitVector32.createSection((short) 1, segmentFour.copy()).copyTo(segmentThree);
        com.aspose.email.internal.bits.BitVector32.createSection((short) 15, segmentThree.copy()).copyTo(segmentTwo);
        com.aspose.email.internal.bits.BitVector32.createSection((short) 1, segmentTwo.copy()).copyTo(segmentOne);
      }

      /**
       * Writes six 16-bit words in header order, filling exactly 12 bytes: the id, the flags, then
       * the question, answer, authority and additional counts. i_read is the write position, and
       * each writeUint16 advances it.
       */
      byte[] toBytes()
      {
        byte[] data = new byte[12];
        int[] i_read = { 0 };
        DnsNameCodec.writeUint16(data, i_read, getId());
        // Only the low 16 bits of the flag vector belong in the header.
        DnsNameCodec.writeUint16(data, i_read, bitWriter.getData() & 0xffff);
        DnsNameCodec.writeUint16(data, i_read, getQuestionCount());
        DnsNameCodec.writeUint16(data, i_read, getAnswerCount());
        DnsNameCodec.writeUint16(data, i_read, getAuthorityCount());
        DnsNameCodec.writeUint16(data, i_read, getAdditionalCount());
        int index = i_read[0];
        return data;
      }

      /**
       * Reads the six words in the same order toBytes writes them. It then moves the caller's
       * cursor forward by the fixed 12 bytes and reduces the remaining count by the same amount.
       */
      static DnsHeader parse(byte[] data, int[] i_r, int[] c_r)
      {
        com.aspose.email.internal.io.BinaryReader r = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(data));
        try
        {
          DnsHeader h = new DnsHeader();
          h.setId(DnsNameCodec.readUint16(r));
          // Replaces the default flag vector with the received bits; the section layout set up in
          // the constructor still applies to it.
          h.bitWriter = new com.aspose.email.internal.bits.BitVector32(DnsNameCodec.readUint16(r) & 0xffff);
          h.setQuestionCount(DnsNameCodec.readUint16(r));
          h.setAnswerCount(DnsNameCodec.readUint16(r));
          h.setAuthorityCount(DnsNameCodec.readUint16(r));
          h.setAdditionalCount(DnsNameCodec.readUint16(r));
          i_r[0] += 12;
          c_r[0] -= 12;
          return h;
        }
        finally
        {
          if (null != r) r.dispose();
        }
      }

      private final int[] words = new int[6];

      final int getAdditionalCount()
      {
        return words[5];
      }

       final void setAdditionalCount(int value)
      {
        words[5] = value;
      }

      final int getAnswerCount()
      {
        return words[3];
      }

     final void setAnswerCount(int value)
      {
        words[3] = value;
      }

      final int getAuthorityCount()
      {
        return words[4];
      }

     final void setAuthorityCount(int value)
      {
        words[4] = value;
      }

      final int getQuestionCount()
      {
        return words[2];
      }

      final void setQuestionCount(int value)
      {
        words[2] = value;
      }

       final int getId()
      {
        return words[0];
      }

      final void setId(int value)
      {
        words[0] = value;
      }

        private com.aspose.email.internal.bits.BitVector32 bitWriter = new com.aspose.email.internal.bits.BitVector32();//header flags
        private final com.aspose.email.internal.bits.BitVector32.Section segmentOne = new com.aspose.email.internal.bits.BitVector32.Section();
        private final com.aspose.email.internal.bits.BitVector32.Section segmentTwo = new com.aspose.email.internal.bits.BitVector32.Section();
        private final com.aspose.email.internal.bits.BitVector32.Section segmentThree = new com.aspose.email.internal.bits.BitVector32.Section();
        private final com.aspose.email.internal.bits.BitVector32.Section segmentFour = new com.aspose.email.internal.bits.BitVector32.Section();
        private final com.aspose.email.internal.bits.BitVector32.Section segmentFive = new com.aspose.email.internal.bits.BitVector32.Section();
        private final com.aspose.email.internal.bits.BitVector32.Section segmentSix = new com.aspose.email.internal.bits.BitVector32.Section();
        private final com.aspose.email.internal.bits.BitVector32.Section segmentSeven = new com.aspose.email.internal.bits.BitVector32.Section();
        private final com.aspose.email.internal.bits.BitVector32.Section segmentEight = new com.aspose.email.internal.bits.BitVector32.Section();

      /**
       * Stores the value in segmentTwo, the 4-bit section at bits 11-14 of the flag word.
       */
      final void setResponseCode(int value)
      {
        bitWriter.set(segmentTwo.copy(), value);
      }

      final void setRecursionDesired(boolean value)
      {
        // Sets bit 8 of the flag word, the recursion-desired bit in the DNS header layout, to 1 or
        // 0.
        bitWriter.set(segmentFive.copy(), value ? 1 : 0);
      }
    }
}
