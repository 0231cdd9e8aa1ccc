/*
 * Holds one review: room id and name, user name, last update date, remark, an overall score and
 * four sub-scores, all as strings. Each setter maps the text "null" to "", so readers get an empty
 * string instead of that word. Scores stay text, so averaging them requires parsing.
 */
package com.teltevan.yihuitianxia.bean;

public class HotelReview {

	private String roomId;
	private String roomName;
	private String userName;
	private String lastupdatedate;
	private String remark;
	private String score;
	private String cleanscore;
	private String servicescore;
	private String locationscore;
	private String installationscore;

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName.equals("null") ? "" : roomName;
	}

	public String getRoomId() {
		return roomId;
	}

	/**
	 * Compares with "null".equals(roomId), so a real null is accepted and stored as null, while
	 * the other setters call equals on the argument and throw NullPointerException on null. For
	 * example, setRoomId(null) leaves roomId null, but setRemark(null) throws.
	 */
	public void setRoomId(String roomId) {
		this.roomId = "null".equals(roomId) ? "" : roomId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName.equals("null") ? "" : userName;
	}

	public String getLastupdatedate() {
		return lastupdatedate;
	}

	public void setLastupdatedate(String lastupdatedate) {
		this.lastupdatedate = lastupdatedate.equals("null") ? ""
				: lastupdatedate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark.equals("null") ? "" : remark;
	}

	public String getScore() {
		return score;
	}

	/**
	 * setScore("4.5") stores "4.5" and setScore("null") stores "".
	 */
	public void setScore(String score) {
		this.score = score.equals("null") ? "" : score;
	}

	public String getCleanscore() {
		return cleanscore;
	}

	public void setCleanscore(String cleanscore) {
		this.cleanscore = cleanscore.equals("null") ? "" : cleanscore;
	}

	public String getServicescore() {
		return servicescore;
	}

	public void setServicescore(String servicescore) {
		this.servicescore = servicescore.equals("null") ? "" : servicescore;
	}

	public String getLocationscore() {
		return locationscore;
	}

	public void setLocationscore(String locationscore) {
		this.locationscore = locationscore.equals("null") ? "" : locationscore;
	}

	public String getInstallationscore() {
		return installationscore;
	}

	public void setInstallationscore(String installationscore) {
		this.installationscore = installationscore.equals("null") ? ""
				: installationscore;
	}
}
