/*
 * Parses a resource record whose data holds two domain names, and leaves the caller's cursor where
 * the base constructor left it.
 */
package com.aspose.email;

class DomainRecord extends ResourceRecord
{

	private String primaryName;
	private String secondaryName;

	public DomainRecord()
	{
	}

	public DomainRecord(byte[] packet, int[] ref_index, int[] ref_count)
	{
		super(packet, ref_index, ref_count);
		int index = ref_index[0];
		int count = ref_count[0];
		// Steps back by the base record's length from where the base constructor stopped, so that
		// the two names can be read; index and count are restored afterwards.
		ref_index[0] -= super.getLength();
		ref_count[0] += super.getLength();

		this.secondaryName = DnsNameCodec.DnsNameReader.readName(packet, ref_index, ref_count);
		this.primaryName = DnsNameCodec.DnsNameReader.readName(packet, ref_index, ref_count);

		ref_index[0] = index;
		ref_count[0] = count;
	}
}
