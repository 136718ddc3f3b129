package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;

/**
 * Holds a set of three names.
 */
class ZoneNames extends Struct
{
	public String name;
	public String displayName;
	public String shortName;
	
	public ZoneNames()
	{
	}
	
	public void copyTo(ZoneNames target)
	{
		target.name = this.name ;
		target.displayName = this.displayName ;
		target.shortName = this.shortName ;
	
	}
	
	public ZoneNames copy()
	{
		ZoneNames target = new ZoneNames() ;
	    copyTo (target);
	    return target;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean fieldsEqual(ZoneNames obj) 
	{ 
	    return	ObjectComparer.areEqual(obj.name, this.name)	&&
	    ObjectComparer.areEqual(obj.displayName, this.displayName)	&&
	    ObjectComparer.areEqual(obj.shortName, this.shortName) ;
	}
	
	/** 
	 * Returns a hash code for the ZoneNames structure.
	 * 
	 * @return The hash code for the ZoneNames structure.
	 */
	@Override
	public int hashCode()
	{
		int __result = 1 ;
		
		__result = 31 * __result + ((this.shortName == null) ? 0: this.shortName.hashCode()) ;

		__result = 31 * __result + ((this.name == null) ? 0: this.name.hashCode()) ;

		__result = 31 * __result + ((this.displayName == null) ? 0: this.displayName.hashCode()) ;

		return __result;
	}
	/** 
	 * Determines if two ZoneNames structures are equal.
	 * 
	 * @param value Another ZoneNames structure to compare with this object.
	 * @return <c>true</c> if the two ZoneNames structures contain the same field value, otherwise <c>false</c>.
	 */
	@Override
	public boolean equals(Object value)
	{
		assert value != null;
		if (ObjectComparer.referenceEquals(null, value)) 
			return false;
		
		if (ObjectComparer.referenceEquals(this, value))
			return true;
		
		if (!(value instanceof ZoneNames))
			return false;
		return fieldsEqual((ZoneNames)value);

	}

	@Override
	public Object Clone()
	{
		return (Object)this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((ZoneNames)target);
	}
}
