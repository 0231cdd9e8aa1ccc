/*
 * Holds the district list for a city's group-buy regions. The list stays null until something
 * populates it from outside the class.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.LinkedList;

/**
 * 城市的团购商圈（getRegionsWithDeals 的 data[0]）
 */
public class TGdata {
	private LinkedList<TGxzq> districts; // 商圈

	public LinkedList<TGxzq> getDistricts() {
		return districts;
	}
}
