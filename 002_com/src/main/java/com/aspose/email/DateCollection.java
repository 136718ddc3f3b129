package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * A collection of dates, e.g. the occurrences of a recurrence.
 */
public class DateCollection extends List<DateTime> {
	/**
	 * Gets the date at the given index.
	 */
	public DateTime getDate(int index) {
		return get_Item(index);
	}

	/**
	 * Sorts the dates in ascending order.
	 */
	public void sort() {
		sort((java.util.Comparator<DateTime>) null);
	}
}
