/*
 * Plain mutable holder for a Gregorian date's year, month and day.
 */
package com.teltevan.yihuitianxia.rili;

	/**
	 * 公历
	 * 
	 */
	public class Gregorian extends Calendars {
		public int year;
		public int month;
		public int day;
	}
