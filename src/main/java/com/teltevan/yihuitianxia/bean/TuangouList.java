/*
 * Describes one group-buy deal. Prices, sales count, rebate and distance are all strings, so any
 * arithmetic or sorting on them needs parsing first. The businesses list links the deal to the
 * merchants it applies to, and each merchant has its own coordinates for the map. The list may be
 * null or empty when the source provides none.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

/**
 * 团购（getDeals 的 data 元素），足迹中以 JSON 保存
 */
public class TuangouList {
	private String title; // 标题
	private String description; // 描述
	private String image_url; // 图片地址
	private String list_price; // 原价
	private String current_price; // 现价
	private String purchase_count; // 已售
	private String cashBackPrice; // 返利
	/**
	 * Distance is a count of metres stored as text; for example, "1500" has to be converted before
	 * it can be shown as 1.5 km.
	 */
	private String distance; // 距离（米）
	private String deal_h5_url; // 团购 H5 页面
	private String website; // 来源网站
	private List<Business> businesses; // 适用商户

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getList_price() {
		return list_price;
	}

	public String getCurrent_price() {
		return current_price;
	}

	public String getPurchase_count() {
		return purchase_count;
	}

	public String getCashBackPrice() {
		return cashBackPrice;
	}

	public String getDistance() {
		return distance;
	}

	public String getDeal_h5_url() {
		return deal_h5_url;
	}

	public String getWebsite() {
		return website;
	}

	public List<Business> getBusinesses() {
		return businesses;
	}

	/**
	 * 团购适用的商户（地图上的点）
	 */
	public static class Business {
		private String name; // 商户名称
		private String address; // 地址
		/**
		 * Merchant coordinates are strings, so the caller parses them before placing a marker.
		 */
		private String latitude;
		private String longitude;

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public String getLatitude() {
			return latitude;
		}

		public String getLongitude() {
			return longitude;
		}
	}
}
