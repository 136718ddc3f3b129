/*
 * A value-type handle to one slot of a CodeTree, pairing the tree with a slot index. It reads the
 * slot's operands and uses the slot's rank as a reference count. addRef raises the rank, and
 * release lowers it and frees the slot when it reaches zero, after which the handle's index is -1.
 * Copies share the tree but carry their own index.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;

class Lookup extends Struct {
		CodeTree table;
		int index;

		public Lookup() {}

		Lookup(CodeTree codeTree, int index) {
			this.table = codeTree;
			this.index = index;
		}

		final Element2 createRecordKey() {
			return new Element2((byte) 4, index);
		}

		final int getIndex() {
			return index;
		}

		final int getEntryCount() {
			// Every accessor assumes the index still names a live slot; after release, the -1
			// index makes the array access throw.
			return table.slots[index].operands.length;
		}

		final Element2 getEntry(int indexPart) {
			return table.slots[index].operands[indexPart];
		}

		final TableRef resolveEntry(int indexPart) {
			return table.pairOf(table.slots[index].operands[indexPart].copy());
		}

		final void addRef() {
			// A rank of Integer.MAX_VALUE is never changed, so such a slot is never counted or
			// freed.
			if (table.slots[index].rank != Integer.MAX_VALUE)
				table.slots[index].rank += 1;
		}

		final void release() {
			if (table.slots[index].rank != Integer.MAX_VALUE) {
				table.slots[index].rank -= 1;
				// The slot is freed through a copy. This handle's index is cleared whether or not
				// the count reached zero.
				if (table.slots[index].rank == 0)
					table.freeSlot(this.copy());
			}

			index = -1;
		}

		public void copyInto(Lookup target) {
			target.table = table;
			target.index = index;
		}

		public Lookup copy() {
			Lookup posix = new Lookup();
			copyInto(posix);
			return posix;
		}

		@Override
		public boolean equals(Object other) {
			assert other != null;

			if (ObjectComparer.referenceEquals(null, other))
			{
				return false;
			}

			if (ObjectComparer.referenceEquals(this, other))
			{
				return true;
			}

			if (!(other instanceof Lookup))
			{
				return false;
			}

			return sameAs((Lookup)other);
		}

		private boolean sameAs(Lookup other) {
			return ((ObjectComparer.areEqual(other.table, table)) && (other.index == index));
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + index;
			result = prime * result + ((table == null) ? 0 : table.hashCode());
			return result;
		}

		@Override public Object clone() {
			return this.copy();
		}

		

		@Override public Object Clone() {
			return this.copy();
		}

		@Override public void CloneTo(Object target) {
			copyInto((Lookup)target);
		}
	}
