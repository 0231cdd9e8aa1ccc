/*
 * Holds six on/off preferences as boolean fields, each with a plain getter and setter. A new
 * instance starts with every flag false, because Java booleans default to false and no constructor
 * changes them. Nothing here saves or loads the values, so persistence is left to callers.
 */
package com.teltevan.yihuitianxia.bean;

// 保存 设置 的实体类
public class Setting {
	private boolean vip;
	private boolean integra;
	private boolean checkIn;
	private boolean weather;
	private boolean showpic;
	private boolean newNotify;

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public boolean isIntegra() {
		return integra;
	}

	public void setIntegra(boolean integra) {
		this.integra = integra;
	}

	public boolean isCheckIn() {
		return checkIn;
	}

	public void setCheckIn(boolean checkIn) {
		this.checkIn = checkIn;
	}

	public boolean isWeather() {
		return weather;
	}

	public void setWeather(boolean weather) {
		this.weather = weather;
	}

	public boolean isShowpic() {
		return showpic;
	}

	public void setShowpic(boolean showpic) {
		this.showpic = showpic;
	}

	public boolean isNewNotify() {
		return newNotify;
	}

	public void setNewNotify(boolean newNotify) {
		this.newNotify = newNotify;
	}

}
