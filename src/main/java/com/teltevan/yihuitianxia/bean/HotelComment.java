/*
 * Holds one hotel review as plain strings that are exposed only through getters. No setter or
 * constructor fills them, so the values have to be populated from outside the class.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 酒店点评
 */
public class HotelComment {
	private String userName;// 点评人
	private String score;// 评分
	private String remark;// 点评内容
	private String lastupdatedate;// 点评时间
	private String recommend;// 1:好评 3:差评

	public String getUserName() {
		return userName;
	}

	public String getScore() {
		return score;
	}

	public String getRemark() {
		return remark;
	}

	public String getLastupdatedate() {
		return lastupdatedate;
	}

	public String getRecommend() {
		return recommend;
	}
}
