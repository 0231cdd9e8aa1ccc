/*
 * Holds one linking record of company id, relationno, room id, pay way, source hotel id and source
 * type, each a plain string. HotelInfo keeps a list of these, and because this class is
 * Serializable, serializing a HotelInfo includes them. Setters store their input unchanged, null
 * included.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

public class HotelRelmodelList implements Serializable {
	private String companyId;
	private String relationno;
	private String roomid;
	private String payWay;
	private String sourceHotelId;
	private String sourceType;

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceHotelId() {
		return sourceHotelId;
	}

	public void setSourceHotelId(String sourceHotelId) {
		this.sourceHotelId = sourceHotelId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getRelationno() {
		return relationno;
	}

	public void setRelationno(String relationno) {
		this.relationno = relationno;
	}

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

}
