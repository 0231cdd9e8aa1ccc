/*
 * Holds a hotel filter's price range in yuan, starting at 0 and 1000. The setters store values as
 * given, without checking the range.
 */
package com.teltevan.yihuitianxia.util;

/**
 * 酒店筛选设置：价格区间（元），默认 0 到 1000（不限）
 */
public class FilterSetting {
	private int minPrice = 0;
	private int maxPrice = 1000;

	public int getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public int getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}
}
