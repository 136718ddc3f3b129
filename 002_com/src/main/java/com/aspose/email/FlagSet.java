/*
 * Holds seven independent boolean flags as a struct value, with a getter and setter for each.
 * copyTo writes all seven into an existing instance; copy, clone and Clone each build a new
 * FlagSet through copyTo, and CloneTo does the same into a caller-supplied object. Equality
 * ignores the flag values.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;

class FlagSet extends Struct
{
	private boolean flag1;
	private boolean flag2;
	private boolean flag3;
	private boolean flag4;
	private boolean flag5;

	private boolean flag6;
	private boolean flag7;

	public final boolean getFlag1()
	{
		return flag1;
	}

	public final void setFlag1(boolean value)
	{
		flag1 = value;
	}

	public final boolean getFlag2()
	{
		return flag2;
	}

	public final void setFlag2(boolean value)
	{
		flag2 = value;
	}

	public final boolean getFlag3()
	{
		return flag3;
	}

	public final void setFlag3(boolean value)
	{
		flag3 = value;
	}
	public final boolean getFlag4()
	{
		return flag4;
	}

	public final void setFlag4(boolean value)
	{
		flag4 = value;
	}

	public final boolean getFlag5()
	{
		return flag5;
	}

	public final void setFlag5(boolean value)
	{
		flag5 = value;
	}

	public final boolean getFlag6()
	{
		return flag6;
	}

	public final void setFlag6(boolean value)
	{
		flag6 = value;
	}

	public final boolean getFlag7()
	{
		return flag7;
	}

	public final void setFlag7(boolean value)
	{
		flag7 = value;
	}


	/**
	 * Every flag starts false, the Java default for boolean fields.
	 */
	public FlagSet()
	{
	}

	/**
	 * Overwrites all seven flags of the target, so a null target throws NullPointerException.
	 */
	public void copyTo(FlagSet copy)
	{
		copy.flag1 = this.flag1;
		copy.flag2 = this.flag2;
		copy.flag3 = this.flag3;
		copy.flag4 = this.flag4;
		copy.flag5 = this.flag5;
		copy.flag6 = this.flag6;
		copy.flag7 = this.flag7;
	}

	public FlagSet copy()
	{
		FlagSet copy = new FlagSet();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	// any two flag sets compare equal, whatever their flags
	private boolean matchesFlags(FlagSet source)
	{
		boolean ret = true;
		return ret;
	}

	@Override
	public boolean equals(Object o)
	{
		// The result is false for null and true for the same reference. For any other FlagSet it
		// comes from matchesFlags, and any other type gives false.
		if(ObjectComparer.referenceEquals(null, o)) return false;
		if(ObjectComparer.referenceEquals((Object)this, o)) return true;
		if(!(o instanceof FlagSet)) return false;
		return this.matchesFlags((FlagSet)o);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object arg)
	{
		// The argument must be a FlagSet, or the cast throws ClassCastException.
		copyTo((FlagSet)arg);
	}

}
