package com.aspose.email;

class PackedLongValue {
	private long bits;

	public PackedLongValue(long value) {
		bits = value;
	}

	/**
	 * Gets the lowest five bits.
	 */
	public final short getLowBits() {
		return (short) ((bits) & 0x1FL); // using 5-bit mask here
	}

	public final NodeId toPackedSlot() {
		return new NodeId(bits);
	}

	public final void setBits(NodeId bits) {
		this.bits = bits.getPacked();
	}

	/*
	 * Gets the raw value.
	 */
	public final long getBits() {
		return bits;
	}
}
