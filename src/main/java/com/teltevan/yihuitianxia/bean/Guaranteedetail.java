/*
 * Describes one booking guarantee and cancellation rule as serializable text fields. All fields
 * are null until set and are stored exactly as passed, with no "null" filtering or parsing. Flags,
 * counts, amounts and dates are all strings, so any caller that compares or computes with them
 * must first parse them and handle null.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

public class Guaranteedetail implements Serializable {
	// paymethod: 支付方式
	// fulldayflag: 是否满房
	// guaranteequota: 担保额度
	// timetype: 取消时间点类型
	// aheadcanceldays: 取消提前数值
	// startdate / enddate: 开始、结束时间
	// overroomsflag: 超房标志
	// lastcanceltime: 最晚取消时间
	// lastchangetime: 最晚修改时间
	// bookingdesc: 担保规则描述
	// cancledesc: 取消订单描述

	private String paymethod;
	private String fulldayflag;
	private String guaranteequota;
	private String timetype;
	private String aheadcanceldays;
	/**
	 * aheadchangedays, overtime and overrooms have no entry in the field notes above. They are
	 * plain strings with the same handling as the rest.
	 */
	private String aheadchangedays;
	/**
	 * startdate and enddate are separate strings. Nothing here checks that the start is not after
	 * the end, or that both use one format.
	 */
	private String startdate;
	private String enddate;
	private String overtime;
	/**
	 * overroomsflag and overrooms are set independently, so a flag value and a count can disagree
	 * unless the caller keeps them in step.
	 */
	private String overroomsflag;
	private String overrooms;
	/**
	 * lastcanceltime and lastchangetime are stored as given and are not derived from the
	 * ahead-days values, so both kinds must be filled from the source data.
	 */
	private String lastcanceltime;
	private String lastchangetime;
	private String bookingdesc;
	private String cancledesc;

	public String getPaymethod() {
		return paymethod;
	}

	public void setPaymethod(String paymethod) {
		this.paymethod = paymethod;
	}

	public String getFulldayflag() {
		return fulldayflag;
	}

	public void setFulldayflag(String fulldayflag) {
		this.fulldayflag = fulldayflag;
	}

	public String getGuaranteequota() {
		return guaranteequota;
	}

	public void setGuaranteequota(String guaranteequota) {
		this.guaranteequota = guaranteequota;
	}

	public String getTimetype() {
		return timetype;
	}

	public void setTimetype(String timetype) {
		this.timetype = timetype;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getOvertime() {
		return overtime;
	}

	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}

	public String getOverroomsflag() {
		return overroomsflag;
	}

	public void setOverroomsflag(String overroomsflag) {
		this.overroomsflag = overroomsflag;
	}

	public String getOverrooms() {
		return overrooms;
	}

	public void setOverrooms(String overrooms) {
		this.overrooms = overrooms;
	}

	public String getLastcanceltime() {
		return lastcanceltime;
	}

	public void setLastcanceltime(String lastcanceltime) {
		this.lastcanceltime = lastcanceltime;
	}

	public String getLastchangetime() {
		return lastchangetime;
	}

	public void setLastchangetime(String lastchangetime) {
		this.lastchangetime = lastchangetime;
	}

	public String getAheadcanceldays() {
		return aheadcanceldays;
	}

	public void setAheadcanceldays(String aheadcanceldays) {
		this.aheadcanceldays = aheadcanceldays;
	}

	public String getAheadchangedays() {
		return aheadchangedays;
	}

	public void setAheadchangedays(String aheadchangedays) {
		this.aheadchangedays = aheadchangedays;
	}

	public String getBookingdesc() {
		return bookingdesc;
	}

	public void setBookingdesc(String bookingdesc) {
		this.bookingdesc = bookingdesc;
	}

	public String getCancledesc() {
		return cancledesc;
	}

	public void setCancledesc(String cancledesc) {
		this.cancledesc = cancledesc;
	}

}
