package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.system.DateTime;

/**
 * Builds the conversation index (PidTagConversationIndex) of a reply: the 22-byte header of the
 * conversation (reserved byte, time, GUID) followed by one 5-byte block per response, each holding
 * the time passed since the header.
 */
class DeliveryDate {
    private static final java.util.Random random = new java.util.Random();

    private byte[] index;
    private DateTime headerTime;
    private DateTime date = DateTime.getNow();

    /**
     * Starts a new conversation: the header takes the time set by {@link #setDate}.
     */
    DeliveryDate() {
    }

    /**
     * Continues the conversation of the given conversation index.
     */
    DeliveryDate(byte[] conversationIndex) {
        if (conversationIndex != null && conversationIndex.length >= 22) {
            this.index = conversationIndex.clone();
        }
    }

    /**
     * Starts the conversation at the delivery time of the original message.
     */
    DeliveryDate(DateTime deliveryTime) {
        this.headerTime = deliveryTime.Clone();
    }

    /**
     * Sets the time of the response the next block records.
     */
    void setDate(DateTime value) {
        date = value.Clone();
    }

    byte[] toBytes() {
        long now = date.toUniversalTime().toFileTimeUtc();
        if (index == null) {
            long start = headerTime != null ? headerTime.toUniversalTime().toFileTimeUtc() : now;
            byte[] header = new byte[22];
            header[0] = 1;
            for (int i = 1; i < 6; i++) {
                header[i] = (byte) (start >>> (8 * (7 - i)));
            }
            System.arraycopy(GuidGenerator.newGuid().toByteArray(), 0, header, 6, 16);
            if (headerTime == null) {
                return header;
            }
            index = header;
        }

        // the header keeps bits 63..16 of its time (the reserved first byte is the top byte of a present-day time)
        long start = 0;
        for (int i = 0; i < 6; i++) {
            start = (start << 8) | (index[i] & 0xFF);
        }
        start <<= 16;
        long delta = Math.max(0, now - start);
        long block;
        if (delta < (1L << 49)) {
            block = (delta >>> 18) & 0x7FFFFFFFL;
        } else {
            block = 0x80000000L | ((delta >>> 23) & 0x7FFFFFFFL);
        }
        block = (block << 8) | (random.nextInt(16) << 4) | random.nextInt(16);

        byte[] result = new byte[index.length + 5];
        System.arraycopy(index, 0, result, 0, index.length);
        for (int i = 0; i < 5; i++) {
            result[index.length + i] = (byte) (block >>> (8 * (4 - i)));
        }
        return result;
    }
}
