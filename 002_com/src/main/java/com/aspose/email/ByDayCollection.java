package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.collections.objectmodel.Collection;

public class ByDayCollection extends Collection<ByDay>
{
	private ByDayCollection orEmpty(ByDayCollection collection)
	{
		return collection == null ? new ByDayCollection() : collection;
	}

	ByDayCollection()
	{
	}

	/** 
	 Initializes a new instance of the [ByDayCollection] class.
	 
	 @param collection A [ByDayCollection] with days of week.
	*/
	ByDayCollection(ByDayCollection collection)
	{
		for (ByDay day : this.orEmpty(collection))
		{
			get_Items().addItem(day);
		}
	}

	/** 
	 Adds an object to the end of the collection.
	 
	 @param value Specifies days of the week.
	 @return The position into which a new element 
	*/
	public final int add(ByDay value)
	{
		get_Items().addItem(value);
		return get_Items().indexOfItem(value);
	}

	/** 
	 Adds a {@link ByDay} to the end of the collection.
	 
	 @param value Specifies days of the week.
	 @return The position into which a new element 
	*/
	public final int add(int value)
	{
		ByDay day = new ByDay(0, value);
		get_Items().addItem(day);
		return get_Items().indexOfItem(day);
	}

	/** 
	 Adds a {@link ByDay} to the end of the collection.
	 
	 @param nthOccurrence Specifies the index of {@link ByDay} object.
	 @param dayOfWeek Specifies the day of week.
	 @return The position into which a new element 
	*/
	public final int add(int nthOccurrence, int dayOfWeek)
	{
		ByDay day = new ByDay(nthOccurrence, dayOfWeek);
		get_Items().addItem(day);
		return get_Items().indexOfItem(day);
	}

	public ByDay get(int index)
	{
		return get_Item(index);
	}

	public void set(int index, ByDay value)
	{
		set_Item(index, value);
	}

	final boolean containsMatch(ByDay byDay, int startOfWeek)
	{
		for(int j = 0; j < this.size(); j++)
		{
			ByDay otherDay = get_Items().get_Item(j);
			if (otherDay.getDayOfWeek() == byDay.getDayOfWeek())
			{
				if (otherDay.isAllOccurrences() || RecurrenceCalculator.normalizeOccurrence(otherDay.getNthOccurrence(), startOfWeek) == RecurrenceCalculator.normalizeOccurrence(byDay.getNthOccurrence(), startOfWeek))
				{
					return true;
				}
			}
		}

		return false;
	}

	public final boolean contains(int dayOfWeek)
	{
		boolean result = false;
		for (int i = 0; i < this.size(); i++)
		{
			ByDay day = get_Items().get_Item(i);
			if (day.getDayOfWeek() == dayOfWeek)
			{
				result = true;
				break;
			}
		}

		return result;
	}

	public boolean equals(ByDayCollection other)
	{
		if (ObjectComparer.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, other))
		{
			return true;
		}

		if (this.size() != other.size())
		{
			return false;
		}

		ByDayCollection cheked = (ByDayCollection)new ByDayCollection(other);

		for (int i = 0; i < this.size(); i++)
		{
			boolean status = false;
			for (int j = 0; j < cheked.size(); j++)
			{
				if (this.get_Item(i).equals(cheked.get_Item(j)))
				{
					status = true;
					cheked.removeAt(j);
					break;
				}
			}

			if (!status)
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, obj))
		{
			return true;
		}

		if (ObjectComparer.getType(obj) != CastHelper.toType(ByDayCollection.class))
		{
			return false;
		}

		return equals((ByDayCollection)obj);
	}

	@Override
	public int hashCode()
	{
		return 0;
	}
}
