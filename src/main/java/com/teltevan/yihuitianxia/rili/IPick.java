/*
 * Contract for toggling lunar display, registering an OnDateSelected listener and setting an int
 * colour.
 */
package com.teltevan.yihuitianxia.rili;

	/**
	 * IPick 接口
	 * 
	 */
	public interface IPick {

		/** 是否显示下面的农历 */
		public void isLunarDisplay(boolean isLunarDisplay);

		public void setOnDateSelected(OnDateSelected onDateSelected);

		public void setColor(int color);

	}
