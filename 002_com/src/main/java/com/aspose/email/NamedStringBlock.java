/*
 * Resource record that also reads a character-string name from the record bytes.
 */
package com.aspose.email;

class NamedStringBlock extends ResourceRecord {
	private String name;

	public NamedStringBlock() {
	}

	public NamedStringBlock(byte[] data, int[] offset, int[] length) {
		super(data, offset, length);

		int oldOffset = offset[0];
		int oldLength = length[0];

		// Step back by the record's length to read the name, then restore the caller's offset and
		// length.
		offset[0] -= super.getLength();
		length[0] += super.getLength();

		name = DnsNameCodec.readCharString(data, offset);

		offset[0] = oldOffset;
		length[0] = oldLength;
	}
}
