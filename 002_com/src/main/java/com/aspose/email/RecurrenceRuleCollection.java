package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ObjectComparer;

///  
/// Provides a container for recurrence rules.
///  
public class RecurrenceRuleCollection extends com.aspose.email.system.collections.objectmodel.Collection<RecurrenceRule>
{
	RecurrenceRuleCollection() 
	{
	}

	/// 
	/// Initializes a new instance of the class that contains
	/// the elements of the specified collection.
	/// 
	RecurrenceRuleCollection(RecurrenceRuleCollection recurrenceRuleCollection) 
	{
		for (RecurrenceRule rule : recurrenceRuleCollection)
		{
			get_Items().addItem(rule);
		}
	}

	public final RecurrenceRule add()
	{
		RecurrenceRule rule = new RecurrenceRule();
		add(rule);
		return rule;
	}

	/// 
	/// Adds a recurrence rule to the collection and returns its index.
	/// 
	/// <param name="item">A recurrence rule.</param>
	public final int add(RecurrenceRule item)
	{
		get_Items().addItem(item);
		return get_Items().indexOfItem(item);
	}

	/// 
	/// Gets the recurrence rule at the specified index.
	/// 
	/// <param name="index">The zero-based index in the collection.</param>
	/// 
	/// <c>RecurrenceRule</c> value at the specified index.
	public RecurrenceRule get(int index)
	{
		return get_Item(index);
	}

	public void set(int index, RecurrenceRule value)
	{
		set_Item(index, value);
	}

	/** 
	 Returns a value indicating whether this collection contains the same rules as the specified
	 collection, in any order.
	 
	 @param rrCollection A <c>RecurrenceRuleCollection</c> instance to compare with this instance.
	 @return <c>true</c> if both collections contain equal rules; otherwise, <c>false</c>.
	*/
	public boolean equals(RecurrenceRuleCollection rrCollection)
	{
		if (ObjectComparer.referenceEquals(null, rrCollection))
			return false;
		if (ObjectComparer.referenceEquals(this, rrCollection))
			return true;

		if (size() != rrCollection.size())
			return false;
		RecurrenceRuleCollection tmpCollection = new RecurrenceRuleCollection(rrCollection);
		for (int i = 0; i < size(); i++)
		{
			boolean isFoundItem = false;
			for (int j = 0; j < tmpCollection.size(); j++)
			{
				if (get_Item(i).equals(tmpCollection.get_Item(j)))
				{
					isFoundItem = true;
					tmpCollection.removeAt(j);
					break;
				}
			}
			if (!isFoundItem)
				return false;
		}
		return true;
	}

	/** 
	 Returns a value indicating whether this instance is equal to a specified object.

	 @param obj An object to compare with this instance.
	 @return <c>true</c> if <c>obj</c> is a <c>RecurrenceRuleCollection</c> instance and is equal to this instance; 
	 otherwise, <c>false</c>.
	 */
	public boolean equals(Object obj)
	{
		if (ObjectComparer.referenceEquals(null, obj))
			return false;
		if (ObjectComparer.referenceEquals(this, obj))
			return true;

		if (ObjectComparer.getType(obj) != CastHelper.typeOf(RecurrenceRuleCollection.class))
			return false;
		return equals((RecurrenceRuleCollection)obj);
	}

	/** 
     Returns the hash code for this instance.

	 @return The hash code for this instance.
	*/
	public int hashCode()
	{
		return 0;
	}
}
