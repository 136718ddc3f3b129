/*
 * Holds one parsed IMAP response: UID, size, sequence number, label, raw response text and a list
 * of byte parts. Every field is volatile and is read through a getter. tokenize wraps the raw
 * response in a fresh ImapTokenEnumerator on each call, and toString returns the label.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.collections.generic.List;

class ImapResponseData
{
    /**
     * Leaves every string null, the numbers 0 and parts an empty list.
     */
    ImapResponseData() { }

    ImapResponseData(ImapResponseData original) {
        // Rejects a null original, then copies each field. The parts list is passed by reference,
        // so the copy and the original share one list.
        this(Preconditions.requireNonNull(original, StringDecoder.decode(new byte[]{})).getUid(),
                original.getSize(),
                original.getSequenceNumber(),
                original.getLabel(),
                original.getResponse(),
                original.getParts());
    }

    ImapResponseData(String uid, int size, int sequenceNumber, String label, String response, List<byte[]> parts) {
        this.uid = uid;
        this.size = size;
        this.sequenceNumber = sequenceNumber;
        this.label = label;
        this.response = response;
        this.parts = parts;
    }

    private volatile EncodingProvider encoder = EncodingProvider.getDefault();
    private volatile String response;
    private volatile String uid;
    final String getUid()
    {
        return uid;
    }

    private volatile int size;
    final int getSize()
    {
        return size;
    }

    private volatile int sequenceNumber;
    final int getSequenceNumber()
    {
        return sequenceNumber;
    }

    private volatile String label;
    final String getLabel()
    {
        return label;
    }

    final String getResponse()
    {
        return response;
    }

    private volatile List<byte[]> parts = new List<byte[]>();

    public final List<byte[]> getParts() {
        return parts;
    }

    final ImapTokenEnumerator tokenize()
    {
        return new ImapTokenEnumerator(getResponse());
    }

    @Override
    public String toString()
    {
        return getLabel();
    }
}
