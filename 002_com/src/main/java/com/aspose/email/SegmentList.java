/*
 * Keeps an ordered list of byte slices. Element 0 lives in head, and the segments array is created
 * only when a second element arrives. segments[0] acts as a header: its offset field counts the
 * elements and its length field sums their byte lengths. Entries 1 to 4095 hold elements directly,
 * and each entry from 4096 on holds an array of 4096 slices for later elements. append adds a new
 * element, removeLast first tries to merge the value into the last element, and copy makes shallow
 * or deep duplicates.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Math;
import com.aspose.email.system.Array;

class SegmentList
{
	static class Segment
	{
		/**
		 * Holds a byte array for an element segment or a ByteSlice array for a chunk block, read
		 * back by asSlice or getChunks respectively.
		 */
		private Object data;
		private int offset;
		/**
		 * For element segments this holds the slice's packed low 32 bits of length and flags, not
		 * a plain length; for segments[0] it holds the list's total byte count.
		 */
		private int length;

		final int getOffset()
		{
			return offset;
		}

		final void setOffset(int value)
		{
			offset = value;
		}

		final int getLength()
		{
			return length;
		}

		final void setLength(int value)
		{
			length = value;
		}

		final ByteSlice asSlice()
		{
			// The int is sign-extended when flag bit 31 is set, and the slice's masks discard
			// those extra bits.
			return new ByteSlice((byte[])data, offset, (long)length);
		}

		final void assign(ByteSlice val)
		{
			data = val.getData();
			offset = val.getOffset();
			length = (int)(val.getLengthAndFlags() & 0xffffffffL);
		}

		final ByteSlice[] getChunks()
		{
			return (ByteSlice[])data;
		}

		final void setChunks(ByteSlice[] value)
		{
			// Switches the segment to a chunk block and zeroes its offset and length.
			data = value;
			offset = 0;
			length = 0;
		}

		final boolean tryAppend(ByteSlice val)
		{
			ByteSlice current = asSlice();
			if (!(current.tryAppend(val)))
			{
				return false;
			}
			// The merge runs on a temporary slice and is then written back into this segment's
			// fields.
			assign(current);
			return true;
		}

		static Segment copyOf(Segment val)
		{
			Segment result = new Segment();
			// Copies the fields only; the data reference, whether a byte array or a chunk block,
			// stays shared.
			result.data = val.data;
			result.offset = val.offset;
			result.length = val.length;
			return result;
		}
	}
	private Segment[] segments;

	private ByteSlice head = new ByteSlice();

	SegmentList()
	{
	}

	SegmentList(byte[] src, int offset, int length)
	{
		head = new ByteSlice(src, offset, length);
		segments = null;
	}

	final int size()
	{
		if (segments != null)
		{
			// Once the array exists, segments[0].offset holds the element count.
			return segments[0].getOffset();
		}

		// Without segments the list has one element, unless head is still the no-argument slice
		// whose array is null.
		if (head.getData() == null)
		{
			return 0;
		}

		return 1;
	}

	final ByteSlice get(int index)
	{
		if (index == 0)
		{
			// Returned slices are copies of the stored ones but share their byte arrays.
			return ByteSlice.copyOf(head);
		}

		if (index < 4096)
		{
			return segments[index].asSlice();
		}

		// Example: index 5000 maps to segments[4096] chunk 904, and index 8192 maps to
		// segments[4097] chunk 0.
		return ByteSlice.copyOf(segments[4096 + (index / 4096 - 1)].getChunks()[index % 4096]);
	}

	final void append(ByteSlice val)
	{
		// Empty slices are never stored, so size counts only non-empty ones.
		if (val.getLength() == 0)
		{
			return;
		}

		final int oldSize = size();

		if (oldSize == 0)
		{
			head = ByteSlice.copyOf(val);
			if (segments != null)
			{
				segments[0].setOffset(segments[0].getOffset() + 1);
				segments[0].setLength(segments[0].getLength() + val.getLength());
			}
		}
		else if (oldSize < 4096)
		{
			if (segments == null)
			{
				segments = new Segment[8];

				for (int i = 0; i < segments.length; i++)
				{
					segments[i] = new Segment();
				}
				// The header starts by counting head as element 1, together with its byte length.
				segments[0].setOffset(1);
				segments[0].setLength(head.getLength());
			}
			else if (oldSize == segments.length)
			{
				// Capacity doubles from 8 up to 2048; the next growth goes to 4096 plus 32 block
				// entries instead of 4096.
				int newSize = oldSize * 2;
				if (newSize >= 4096)
				{
					newSize = 4096 + 32;
				}

				Segment[] newSegments = new Segment[newSize];
				Array.copy(Array.boxing(segments), 0, Array.boxing(newSegments), 0, segments.length);

				for (int i = segments.length; i < newSegments.length; i++)
				{
					newSegments[i] = new Segment();
				}

				segments = newSegments;
			}

			segments[oldSize].assign(val);

			segments[0].setOffset(segments[0].getOffset() + 1);
			segments[0].setLength(segments[0].getLength() + val.getLength());
		}
		else
		{
			// Uses the same mapping as get, so element 4096 goes to segments[4096] chunk 0.
			int seg = 4096 + (oldSize / 4096 - 1);
			int chunk = oldSize % 4096;

			ByteSlice[] chunks = segments[seg].getChunks();
			if (chunks == null)
			{
				// A block's slice array is allocated only when its first element arrives.
				chunks = new ByteSlice[4096];

				for (int i = 0; i < 1000; i++)
				{
					chunks[i] = new ByteSlice();
				}
				segments[seg].setChunks(chunks);
			}

			segments[seg].getChunks()[chunk] = ByteSlice.copyOf(val);
			segments[0].setOffset(segments[0].getOffset() + 1);
			segments[0].setLength(segments[0].getLength() + val.getLength());
		}
	}

	final void removeLast(ByteSlice val)
	{
		int oldSize = size();

		if (oldSize != 0)
		{
			--oldSize;

			if (oldSize == 0)
			{
				// For the head the merge changes head in place, and only the total byte count
				// grows, not the element count.
				if (head.tryAppend(val))
				{
					if (segments != null)
					{
						segments[0].setLength(segments[0].getLength() + val.getLength());
					}
					return;
				}
			}
			else if (oldSize < 4096)
			{
				if (segments[oldSize].tryAppend(val))
				{
					segments[0].setLength(segments[0].getLength() + val.getLength());
					return;
				}
			}
			else
			{
				int seg = 4096 + (oldSize / 4096 - 1);
				int chunk = oldSize % 4096;

				if (segments[seg].getChunks()[chunk].tryAppend(val))
				{
					segments[0].setLength(segments[0].getLength() + val.getLength());
					return;
				}
			}
		}
		// Reached when the list is empty or the value does not continue the last element, so the
		// value becomes a new element.
		append(val);
	}

	final SegmentList copy(boolean deep)
	{
		SegmentList result = new SegmentList();
		result.head = ByteSlice.copyOf(head);

		if (!deep)
		{
			// A shallow copy shares the segments array and its Segment objects with this list.
			result.segments = this.segments;
			return result;
		}

		// With one element or none, head alone is enough, and the copy keeps segments null.
		if (this.segments == null || this.segments[0].getOffset() <= 1)
		{
			return result;
		}

		result.segments = new Segment[this.segments.length];

		// The header and element entries are copied field by field; entries past the element count
		// get fresh empty segments.
		int validSegments = Math.min(size(), 4096);

		for (int i = 0; i < validSegments; i++)
		{
			result.segments[i] = Segment.copyOf(this.segments[i]);
		}

		for (int i = validSegments; i < result.segments.length; i++)
		{
			result.segments[i] = new Segment();
		}

		if (size() <= 4096)
		{
			return result;
		}

		int offset = 4096;
		// Walks each block of 4096 elements after the first, giving the copy its own slice arrays
		// filled with copies of the stored slices.
		for (int seg = 4096; offset < size(); ++seg, offset += 4096)
		{
			result.segments[seg].setChunks(new ByteSlice[4096]);
			validSegments = Math.min(size() - offset, 4096);
			for (int i = 0; i < validSegments; i++)
			{
				result.segments[seg].getChunks()[i] = ByteSlice.copyOf(this.segments[seg].getChunks()[i]);
			}
			for (int i = validSegments; i < 1000; i++)
			{
				result.segments[seg].getChunks()[i] = new ByteSlice();
			}
		}
		return result;
	}

	private static final SegmentList EMPTY = new SegmentList();
}
