/*
 * Holds one product or promotion entry: prices and rates as text, image and link URLs, promotion
 * start and end text, ids and flags, plus a select flag for the list view. Values arrive either
 * through the 27-argument constructor or through setters. Neither path parses, checks or converts
 * anything, so prices stay strings and null is stored as given.
 */
package com.teltevan.yihuitianxia.bean;

public class Daojishi {
	/**
	 * Price and rate fields are plain strings, so any arithmetic needs parsing by the caller,
	 * which must handle null and non-numeric text.
	 */
	private String discountRate;
	private String endPrice;
	private String html5;// 网址
	/**
	 * id, taoBrandTypeId and typeId are ints, so they default to 0 rather than null when not set.
	 */
	private int id;
	private String imageUrl;// 图片地址
	private String isnew;
	private String isshow;
	private String isshowimage;
	private String istime;
	private String middletypeid;
	private String nowPrice;
	private String oldPrice;// (原价)
	private String peopleImageUrl;
	private String peopletime;
	private String proId;
	/**
	 * promotestartdate, promoteenddate and timeDate are raw strings; no date parsing or ordering
	 * check happens here.
	 */
	private String promoteenddate;
	private String promotestartdate;
	private String returnDiscount;
	private String sellpeople;
	/**
	 * shopUrl, sourceUrl, url, html5 and the image URLs are separate fields, with no shared value
	 * or fallback between them.
	 */
	private String shopUrl;
	private String sourceType;
	private String sourceUrl;
	private int taoBrandTypeId;
	private String timeDate;
	private String title;
	private int typeId;
	private String url;
	/**
	 * Not among the constructor arguments, so it stays null after either constructor until
	 * setTempReturnPrice is called.
	 */
	private String tempReturnPrice;
	/**
	 * Neither constructor sets this flag, so every new instance starts false until setSelect is
	 * called.
	 */
	private boolean select;// 首页列表中是否展开了说明

	public String getTempReturnPrice() {
		return tempReturnPrice;
	}

	public void setTempReturnPrice(String tempReturnPrice) {
		this.tempReturnPrice = tempReturnPrice;
	}

	/**
	 * Assigns each argument to the field of the same name. The argument order differs from the
	 * field declaration order: html5 comes second and endPrice third, while the fields declare
	 * endPrice before html5. Callers must follow this signature rather than the field list, and
	 * because both are Strings a swap compiles without error. tempReturnPrice and select keep
	 * their defaults.
	 */
	public Daojishi(String discountRate, String html5, String endPrice, int id,
			String imageUrl, String isnew, String isshow, String isshowimage,
			String istime, String middletypeid, String nowPrice,
			String oldPrice, String peopleImageUrl, String peopletime,
			String proId, String promoteenddate, String promotestartdate,
			String returnDiscount, String sellpeople, String shopUrl,
			String sourceType, String sourceUrl, int taoBrandTypeId,
			String timeDate, String title, int typeId, String url) {
		// Explicit call to Object's constructor; it adds nothing beyond what Java does implicitly.
		super();
		this.discountRate = discountRate;
		this.html5 = html5;
		this.endPrice = endPrice;
		this.id = id;
		this.imageUrl = imageUrl;
		this.isnew = isnew;
		this.isshow = isshow;
		this.isshowimage = isshowimage;
		this.istime = istime;
		this.middletypeid = middletypeid;
		this.nowPrice = nowPrice;
		this.oldPrice = oldPrice;
		this.peopleImageUrl = peopleImageUrl;
		this.peopletime = peopletime;
		this.proId = proId;
		this.promoteenddate = promoteenddate;
		this.promotestartdate = promotestartdate;
		this.returnDiscount = returnDiscount;
		this.sellpeople = sellpeople;
		this.shopUrl = shopUrl;
		this.sourceType = sourceType;
		this.sourceUrl = sourceUrl;
		this.taoBrandTypeId = taoBrandTypeId;
		this.timeDate = timeDate;
		this.title = title;
		this.typeId = typeId;
		this.url = url;
	}

	/**
	 * Leaves every reference field null, the int fields 0 and select false, ready to be filled
	 * through setters.
	 */
	public Daojishi() {
		super();
	}

	public String getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(String discountRate) {
		this.discountRate = discountRate;
	}

	public String getHtml5() {
		return html5;
	}

	public void setHtml5(String html5) {
		this.html5 = html5;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getIsnew() {
		return isnew;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public String getIsshow() {
		return isshow;
	}

	public void setIsshow(String isshow) {
		this.isshow = isshow;
	}

	public String getIsshowimage() {
		return isshowimage;
	}

	public void setIsshowimage(String isshowimage) {
		this.isshowimage = isshowimage;
	}

	public String getIstime() {
		return istime;
	}

	public void setIstime(String istime) {
		this.istime = istime;
	}

	public String getMiddletypeid() {
		return middletypeid;
	}

	public void setMiddletypeid(String middletypeid) {
		this.middletypeid = middletypeid;
	}

	public String getNowPrice() {
		return nowPrice;
	}

	public void setNowPrice(String nowPrice) {
		this.nowPrice = nowPrice;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getPeopleImageUrl() {
		return peopleImageUrl;
	}

	public void setPeopleImageUrl(String peopleImageUrl) {
		this.peopleImageUrl = peopleImageUrl;
	}

	public String getPeopletime() {
		return peopletime;
	}

	public void setPeopletime(String peopletime) {
		this.peopletime = peopletime;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getPromoteenddate() {
		return promoteenddate;
	}

	public void setPromoteenddate(String promoteenddate) {
		this.promoteenddate = promoteenddate;
	}

	public String getPromotestartdate() {
		return promotestartdate;
	}

	public void setPromotestartdate(String promotestartdate) {
		this.promotestartdate = promotestartdate;
	}

	public String getReturnDiscount() {
		return returnDiscount;
	}

	public void setReturnDiscount(String returnDiscount) {
		this.returnDiscount = returnDiscount;
	}

	public String getSellpeople() {
		return sellpeople;
	}

	public void setSellpeople(String sellpeople) {
		this.sellpeople = sellpeople;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public int getTaoBrandTypeId() {
		return taoBrandTypeId;
	}

	public void setTaoBrandTypeId(int taoBrandTypeId) {
		this.taoBrandTypeId = taoBrandTypeId;
	}

	public String getTimeDate() {
		return timeDate;
	}

	public void setTimeDate(String timeDate) {
		this.timeDate = timeDate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getEndPrice() {
		return endPrice;
	}

	public void setEndPrice(String endPrice) {
		this.endPrice = endPrice;
	}

	/**
	 * The boolean accessor uses the is prefix, so bean tooling sees the property as select.
	 */
	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

}
