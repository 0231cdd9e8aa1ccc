/*
 * Mutable holder for a lunar date's year, month, day and isLeap flag.
 */
package com.teltevan.yihuitianxia.rili;

	/**
	 * 农历
	 * 
	 */
	public class Lunar extends Calendars {
		public int year;
		public int month;
		public int day;
		public boolean isLeap;
	}
