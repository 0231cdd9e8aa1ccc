/*
 * Public fields for one review's user name, date, remark and average score; there are no setters
 * or checks.
 */
package com.teltevan.yihuitianxia.bean;

//点评人、时间、点评内容
public class Reviews {
	public String username;
	public String createdate;
	public String remark;
	public String avgscore;
	
}
