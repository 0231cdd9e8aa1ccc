/*
 * Holds continuous-stay conditions in two parallel sets of three fields whose names differ only in
 * letter case, each set with its own getters and setters. The camel-case setters turn the literal
 * text "null" into "" and throw NullPointerException on a Java null, while the lower-case setters
 * store any value unchanged. The two sets are not linked, so setting one leaves the other as it
 * was, and all six fields start as null.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

//连住条件信息
public class Continuous implements Serializable{

	private String continuousType;// 连住类型
	private String continuousDays;// 连住天数
	private String continuousFreeDays;// 连住免费天数

	private String continuoustype;
	private String continuousdays;
	private String continuousfreedays;
	
	
	public String getContinuousType() {
		return continuousType;
	}
	public void setContinuousType(String continuousType) {
		if(continuousType.equals("null")){
			this.continuousType = "";
		}else{
			this.continuousType = continuousType;	
		}
		
	}
	public String getContinuousDays() {
		return continuousDays;
	}
	public void setContinuousDays(String continuousDays) {
		if(continuousDays.equals("null")){
			this.continuousDays = "";
		}else{
			this.continuousDays = continuousDays;	
		}
		
	}
	public String getContinuousFreeDays() {
		return continuousFreeDays;
	}
	public void setContinuousFreeDays(String continuousFreeDays) {
		if(continuousFreeDays.equals("null")){
			this.continuousFreeDays = "";
		}else{
			this.continuousFreeDays = continuousFreeDays;	
		}
		
	}
	public String getContinuoustype() {
		return continuoustype;
	}
	public void setContinuoustype(String continuoustype) {
		this.continuoustype = continuoustype;
	}
	public String getContinuousdays() {
		return continuousdays;
	}
	public void setContinuousdays(String continuousdays) {
		this.continuousdays = continuousdays;
	}
	public String getContinuousfreedays() {
		return continuousfreedays;
	}
	public void setContinuousfreedays(String continuousfreedays) {
		this.continuousfreedays = continuousfreedays;
	}
	

}
