/*
 * Read-only recommendation entry. type is a string code, so compare it with "1", "2" and so on,
 * not with numbers. The price, old price and cashback values are strings too.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 热门推荐（hotRecommend）
 */
public class HotPush {
	private String id; // 酒店、餐厅或商品的id
	private String type; // 1 酒店、2 网页、4 餐厅、5 商品、6 商品（返利为折扣）
	private String hotRrecommendName; // 名称
	private String imgurl; // 图片地址
	private String price; // 现价
	private String oldeprice; // 原价
	private String cashbackValue; // 返利
	private String url; // 链接

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getHotRrecommendName() {
		return hotRrecommendName;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getPrice() {
		return price;
	}

	public String getOldeprice() {
		return oldeprice;
	}

	public String getCashbackValue() {
		return cashbackValue;
	}

	public String getUrl() {
		return url;
	}
}
