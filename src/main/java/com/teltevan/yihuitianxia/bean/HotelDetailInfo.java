/*
 * Carries a company id, hotel name, type and description plus a Roominfo object, and can be
 * serialized. The four string setters map the text "null" to "" and throw NullPointerException on
 * a real null. setRoominfo stores whatever reference it gets.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

public class HotelDetailInfo implements Serializable {
	/**
	 * A fixed version id keeps serialized copies readable after compatible field changes, since
	 * the id is no longer derived from the class shape.
	 */
	private static final long serialVersionUID = 1875051510182665740L;
	private String companyid;
	private String hotelname;
	private String hoteltype;
	private String hoteldesc;
	private Roominfo roominfo;

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid.equals("null") ? "" : companyid;
	}

	public String getHotelname() {
		return hotelname;
	}

	public void setHotelname(String hotelname) {
		this.hotelname = hotelname.equals("null") ? "" : hotelname;
	}

	public Roominfo getRoominfo() {
		return roominfo;
	}

	public void setRoominfo(Roominfo roominfo) {
		this.roominfo = roominfo;
	}

	public String getHoteltype() {
		return hoteltype;
	}

	public void setHoteltype(String hoteltype) {
		this.hoteltype = hoteltype.equals("null") ? "" : hoteltype;
	}

	public String getHoteldesc() {
		return hoteldesc;
	}

	public void setHoteldesc(String hoteldesc) {
		this.hoteldesc = hoteldesc.equals("null") ? "" : hoteldesc;
	}
}
