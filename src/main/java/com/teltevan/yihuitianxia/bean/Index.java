/*
 * Carries the counts and member data shown on the user's home navigation, all as strings. Setters
 * for the user and member fields turn the literal text "null" into an empty string. The order
 * counts and validdate are stored unchanged. Every field starts as null, since none has an initial
 * value.
 */
package com.teltevan.yihuitianxia.bean;

/**
 *  我的首页导航
 *
 */
public class Index {

	private String hotelOrder;//酒店订单数
	private String airOrder;//机票订单数
	private String eatOrder;//吃喝玩乐订单数
	private String dealOrder;//特惠商城订单数
	private String shoppingOrder;//购物订单
	private String userName;//用户名
	private String userScore;//积分分数
	private String countCommenton;//待评论数
	private String countIntegral;//共有积分
	private String countCheckin;//入住次数
	private String memberType;//会员类型
	private String memberDescription;//会员描述
	private String validdate;//会员到期时间
		
	
	
	/**
	 * The order counts are plain pass-through accessors with no "null" mapping.
	 */
	public String getHotelOrder() {
		return hotelOrder;
	}
	public void setHotelOrder(String hotelOrder) {
		this.hotelOrder = hotelOrder;
	}
	public String getAirOrder() {
		return airOrder;
	}
	public void setAirOrder(String airOrder) {
		this.airOrder = airOrder;
	}
	public String getEatOrder() {
		return eatOrder;
	}
	public void setEatOrder(String eatOrder) {
		this.eatOrder = eatOrder;
	}
	public String getDealOrder() {
		return dealOrder;
	}
	public void setDealOrder(String dealOrder) {
		this.dealOrder = dealOrder;
	}
	public String getShoppingOrder() {
		return shoppingOrder;
	}
	public void setShoppingOrder(String shoppingOrder) {
		this.shoppingOrder = shoppingOrder;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		// Maps the string "null" to "" and keeps anything else: "null" becomes "" but "abc" stays
		// "abc". The argument must not be null, because equals is called on it.
		this.userName = userName.equals("null")?"":userName;
	}
	public String getUserScore() {
		return userScore;
	}
	public void setUserScore(String userScore) {
		this.userScore = userScore.equals("null")?"":userScore;
	}
	public String getCountCommenton() {
		return countCommenton;
	}
	public void setCountCommenton(String countCommenton) {
		this.countCommenton = countCommenton.equals("null")?"":countCommenton;
	}
	public String getCountIntegral() {
		return countIntegral;
	}
	public void setCountIntegral(String countIntegral) {
		this.countIntegral = countIntegral.equals("null")?"":countIntegral;
	}
	public String getCountCheckin() {
		return countCheckin;
	}
	public void setCountCheckin(String countCheckin) {
		this.countCheckin = countCheckin.equals("null")?"":countCheckin;
	}
	public String getMemberType() {
		return memberType;
	}
	public void setMemberType(String memberType) {
		this.memberType = memberType.equals("null")?"":memberType;
	}
	public String getMemberDescription() {
		return memberDescription;
	}
	public void setMemberDescription(String memberDescription) {
		this.memberDescription = memberDescription.equals("null")?"":memberDescription;
	}
	public String getValiddate() {
		return validdate;
	}
	/**
	 * Unlike the member fields above, the expiry date is stored as given, so the text "null" is
	 * kept here.
	 */
	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}
	
	
	
}
