/*
 * Holds one hotel review as strings, with a count and an optional nested list of further Review
 * objects, so one type can carry either a single review or a whole review list. Each String setter
 * turns the literal text "null" into "" and stores anything else unchanged, so once a setter has
 * run its getter returns "" instead of that word. A field that is never set stays Java null. The
 * String setters call equals on their argument, so it must be non-null.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

// 点评需要的对象
public class Review {
	/**
	 * Plain int with no conversion; it stays 0 until setCount runs, and nothing here ties it to
	 * the size of reviews.
	 */
	private int count;
	private String hotelName;	//点评的酒店名称
	private String contents;	//点评的内容
	private String roomName;	//点评的房型名称
	private String CommentDate;	//点评的时间
	private String avgScore;	//平均总评分
	private String CleanScore;	//卫生评分
	private String serviceScore;//服务评分
	private String locationScore;//位置评分
	private String installationsScore;//设施评分

	/**
	 * Each element is itself a Review; setReviews keeps the caller's list reference, so later
	 * edits to that list show through getReviews.
	 */
	private List<Review> reviews;//所有酒店评论

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		// The text "null" stands for a missing field; a Java null argument is not accepted, since
		// equals is called on it.
		if (hotelName.equals("null")){
			this.hotelName = "";
		}else {
			this.hotelName = hotelName;
		}
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		if (contents.equals("null")){
			this.contents = "";
		}else {
			this.contents = contents;
		}
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		if (roomName.equals("null")){
			this.roomName = "";
		}else {
			this.roomName = roomName;
		}
	}

	public String getCommentDate() {
		return CommentDate;
	}

	public void setCommentDate(String commentDate) {
		if (commentDate.equals("null")){
			CommentDate = "";
		}else {
			CommentDate = commentDate;
		}
	}

	public String getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(String avgScore) {
		if (avgScore.equals("null")){
			this.avgScore = "";
		}else {
			this.avgScore = avgScore;
		}
	}

	public String getCleanScore() {
		return CleanScore;
	}

	public void setCleanScore(String cleanScore) {
		if (cleanScore.equals("null")){
			CleanScore = "";
		}else {
			CleanScore = cleanScore;
		}
	}

	public String getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(String serviceScore) {
		if (serviceScore.equals("null")){
			this.serviceScore = "";
		}else {
			this.serviceScore = serviceScore;
		}
	}

	public String getLocationScore() {
		return locationScore;
	}

	public void setLocationScore(String locationScore) {
		if (locationScore.equals("null")){
			this.locationScore = "";
		}else {
			this.locationScore = locationScore;
		}
	}

	public String getInstallationsScore() {
		return installationsScore;
	}

	public void setInstallationsScore(String installationsScore) {
		if (installationsScore.equals("null")){
			this.installationsScore = "";
		}else {
			this.installationsScore = installationsScore;
		}
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<Review> getReviews() {
		return reviews;
	}

	public void setReviews(List<Review> reviews) {
		this.reviews = reviews;
	}
}
