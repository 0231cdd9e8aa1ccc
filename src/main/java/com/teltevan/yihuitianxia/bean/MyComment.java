/*
 * Models a user's hotel comments and also a page of them, through myComments. The same type is
 * both a single comment and a page wrapper that carries pageno, pagesize and count. String fields
 * start as "", and their setters map the literal text "null" to ""; this needs a non-null
 * argument, since equals is called on it. count is an int, so it starts at 0 and its setter stores
 * the value with no mapping.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

/**
 *  我的评论
 * 
 */
public class MyComment {

	private String pageno="";
	private String pagesize="";
	private int count;
	private String hotelName="";
	private String contents="";
	private String roomName="";
	/**
	 * CommentDate and CleanScore start with a capital letter, so their setters assign the field
	 * without this. The accessors still use the usual names getCommentDate and getCleanScore.
	 */
	private String CommentDate="";
    /**
     * The scores, the average and the four sub-scores, are text, and nothing here computes
     * avgScore from the others.
     */
    private String avgScore="";//	综合
	private String CleanScore="";//	卫生评分
	private String serviceScore="";//	服务评分
	private String locationScore="";//	位置评分
	private String installationsScore="";//	设备评分
	private String orderid="";
	private String companyid="";
	private String remark="";
	
	
	
	
	
	
	public String getPageno() {
		return pageno;
	}
	public void setPageno(String pageno) {
		this.pageno = pageno.equals("null")?"":pageno;
	}
	public String getPagesize() {
		return pagesize;
	}
	public void setPagesize(String pagesize) {
		this.pagesize = pagesize.equals("null")?"":pagesize;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getHotelName() {
		return hotelName;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName.equals("null")?"":hotelName;
	}
	public String getContents() {
		return contents;
	}
	public void setContents(String contents) {
		this.contents = contents.equals("null")?"":contents;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName.equals("null")?"":roomName;
	}
	public String getCommentDate() {
		return CommentDate;
	}
	public void setCommentDate(String commentDate) {
		CommentDate = commentDate.equals("null")?"":commentDate;
	}
	public String getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(String avgScore) {
		this.avgScore = avgScore.equals("null")?"":avgScore;
	}
	public String getCleanScore() {
		return CleanScore;
	}
	public void setCleanScore(String cleanScore) {
		CleanScore = cleanScore.equals("null")?"":cleanScore;
	}
	public String getServiceScore() {
		return serviceScore;
	}
	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore.equals("null")?"":serviceScore;
	}
	public String getLocationScore() {
		return locationScore;
	}
	public void setLocationScore(String locationScore) {
		this.locationScore = locationScore.equals("null")?"":locationScore;
	}
	public String getInstallationsScore() {
		return installationsScore;
	}
	public void setInstallationsScore(String installationsScore) {
		this.installationsScore =installationsScore.equals("null")?"": installationsScore;
	}
	
	/**
	 * This field is package-private with no initializer, so it starts null, unlike the string
	 * fields. The setter keeps the given list reference.
	 */
	List<MyComment> myComments;

	public List<MyComment> getMyComments() {
		return myComments;
	}
	public void setMyComments(List<MyComment> myComments) {
		this.myComments = myComments;
	}
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid.equals("null")?"":companyid;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid.equals("null")?"":orderid;
	}
	public String getRemark() {
		return remark;
	}
	/**
	 * remark, orderid and companyid follow the same rule that maps "null" to "".
	 */
	public void setRemark(String remark) {
		this.remark = remark.equals("null")?"":remark;
	}
	
}
