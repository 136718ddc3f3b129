/*
 * Decodes a packed id like its base class, but reads the group from bit 19 upward instead of bit
 * 16.
 */
package com.aspose.email;

class LegacyPackedRecordId extends PackedRecordId {
	LegacyPackedRecordId(long value) {
		index = (int) ((((value) & 0xFFFFFFFFL) & 0xFFE0L) >> 5);
		group = (int) ((value & 0xFFFFFFFFL) >> 19);
		packed = value;
	}
}
