package com.code;

/**
 * Day counts for the licence period.
 */
public class DemoDate {

	/**
	 * Whole days from the first to the second time, both in epoch milliseconds.
	 */
	public static long findDifferenceU(long start, long end) {
		return (end - start) / (24L * 60 * 60 * 1000);
	}
}
