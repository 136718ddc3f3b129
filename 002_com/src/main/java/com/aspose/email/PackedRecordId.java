/*
 * Holds a record id that packs an index into bits 5 to 15 and a group into bits 16 to 31 of one
 * value, and keeps the parts next to the packed form. Equality and hashing use only the packed
 * form.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.StringUtils;

class PackedRecordId {
	// Packs a record index and a group into one value.
	protected int index;

	protected int group;

	protected long packed;

	protected PackedRecordId() {
	}

	PackedRecordId(long value) {
		index = (int) ((((value) & 0xFFFFFFFFL) & 0xFFE0L) >> 5);
		group = (int) ((value & 0xFFFFFFFFL) >> 16);
		packed = value;
	}

	PackedRecordId(int index, int group) {
		this.index = index;
		this.group = group;
		// Index 3 and group 2 pack to 0x20000 | 0x60 = 131168, which the long constructor decodes
		// back to index 3 and group 2. An index above 2047 spills into the group bits.
		this.packed = (group & 0xFFFF) << 16 | (index & 0xFFFF) << 5;
	}

	final int getGroup() {
		return group;
	}

	final int getIndex() {
		return index;
	}

	final long getPacked() {
		return packed;
	}

	public final boolean isSameAs(PackedRecordId other) {
		return other != null && this.getPacked() == other.getPacked();
	}

	@Override
	public boolean equals(Object obj) {
		PackedRecordId casted = CastHelper.cast(obj, PackedRecordId.class);
		return isSameAs(casted);
	}

	@Override
	public int hashCode() {
		// Only the low 32 bits of the packed value feed the hash, which stays consistent with
		// equals comparing packed values.
		return (int) (this.getPacked() & 0xFFFFFFFFL);
	}

	@Override
	public String toString() {
		return StringUtils.concat(
				new String[] { StringUtils.EMPTY, NumberUtil.formatLong(packed, StringUtils.EMPTY) });
	}

}
