package com.aspose.email;

/**
 Search criteria for sorting.
 */
public final class SortConditions extends BaseSearchConditions {
	/**
	 Returns the query key.
	 @return the sortBy
	 */
	public final int getSortBy() {
		return sortBy;
	}

	/**
	 Sets the query key.
	 @param value the sortBy to set
	 */
	public final void setSortBy(int value) {
		sortBy = value;
	}

	private int sortBy;

	/**
	 Returns the sort order flag.
	 @return the reverseBy
	 */
	public final int getReverseBy() {
		return reverseBy;
	}

	/**
	 Sets the sort order flag.
	 @param value the reverseBy to set
	 */
	public final void setReverseBy(int value) {
		reverseBy = value;
	}

	private int reverseBy;
}
