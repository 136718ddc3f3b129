/*
 * Value struct of a short code, a label and a count, compared and hashed on all three fields.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;

class RecordKey extends com.aspose.email.system.Struct
{
	public RecordKey()
	{
	}

	RecordKey(short code, String label, int highest)
	{
		this.code = code;
		this.label = label;
		// The highest argument is stored as count.
		this.count = highest;
	}

	public void copyTo(RecordKey target)
	{
		target.code = code;
		target.label = label;
		target.count = count;
	}

	public RecordKey copy()
	{
		RecordKey temp = new RecordKey();
		copyTo(temp);
		return temp;
	}

	public Object clone()
	{
		return copy();
	}

	short code;
	String label;
	int count;

	private boolean valueEquals(RecordKey rhs)
	{
		return ((rhs.code == this.code) &&
			ObjectComparer.areEqual(rhs.label, this.label) &&
			(rhs.count == this.count));
	}

	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Example: code 1, a null label and count 2 give 31+1=32, then 32*31+0=992, then
		// 992*31+2=30754.
		result = prime * result + this.code;
		result = prime * result + ((this.label == null) ? 0 : this.label.hashCode());
		result = prime * result + this.count;
		return result;
	}

	public boolean equals(Object rhs)
	{
		assert rhs != null;
		// Null gets here only when assertions are disabled, and then compares unequal.
		if (rhs == null)
			return false;
		if (ObjectComparer.isSameInstance(this, rhs))
			return true;
		if (!(rhs instanceof RecordKey))
			return false;
		return valueEquals((RecordKey)rhs);
	}


	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object target)
	{
		copyTo((RecordKey)target);
	}
}
