package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * A collection of dates, e.g. the occurrences of a recurrence.
 */
public class DateCollection extends List<DateTime> {
	/**
	 * Sorts the dates in ascending order.
	 */
	public void sort() {
		sort((java.util.Comparator<DateTime>) null);
	}
}
