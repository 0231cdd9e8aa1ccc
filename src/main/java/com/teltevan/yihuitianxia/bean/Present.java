/*
 * Holds a gift's flag, description, and start and end times as strings. Four of its setters map
 * the literal "null" to "" and throw NullPointerException on a real null.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

public class Present implements Serializable{
	private String presentFlag;
	private String description;
	private String startTime;
	private String endTime;
	/**
	 * This is a separate field from presentFlag despite the similar name. setPresentflag stores
	 * its value unchanged, so "null" stays "null" and a null argument is accepted.
	 */
	private String presentflag;
	
	public String getPresentFlag() {
		return presentFlag;
	}
	public void setPresentFlag(String presentFlag) {
		this.presentFlag = presentFlag.equals("null")?"":presentFlag;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description.equals("null")?"":description;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime.equals("null")?"":startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime.equals("null")?"":endTime;
	}
	
	public String getPresentflag() {
		return presentflag;
	}
	public void setPresentflag(String presentflag) {
		this.presentflag = presentflag;
	}
	
}
