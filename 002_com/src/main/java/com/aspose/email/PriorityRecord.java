/*
 * Parses a resource record whose data starts with a 16-bit priority followed by a host string, and
 * leaves the caller's cursor where the base constructor left it.
 */
package com.aspose.email;

class PriorityRecord extends ResourceRecord
{

	private int priority;
	private String host;

	public PriorityRecord()
	{
	}

	public PriorityRecord(byte[] packet, int[] ref_index, int[] ref_count)
	{
		super(packet, ref_index, ref_count);

		int index = ref_index[0];
		int count = ref_count[0];

		// Steps back to the start of the record data; index and count are restored once both
		// fields are read.
		ref_index[0] -= super.getLength();
		ref_count[0] += super.getLength();

		// The mask keeps priorities from 32768 to 65535 positive.
		this.priority = DnsNameCodec.readUint16At(packet, ref_index, ref_count) & 0xffff;
		this.host = DnsNameCodec.readCharString(packet, ref_index);

		ref_index[0] = index;
		ref_count[0] = count;
	}
}
