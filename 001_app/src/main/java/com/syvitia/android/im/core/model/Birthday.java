/*
 * Stores a birth date as separate year, month and day numbers.
 */
package com.syvitia.android.im.core.model;

public class Birthday {
	public long iYear;
	public long iMonth;
	public long iDay;
}
