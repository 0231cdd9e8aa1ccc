/*
 * Wraps a list of Hotel objects in one Serializable holder, so the whole list can be passed as a
 * single Intent extra.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 在 Intent 中传递酒店列表
 */
public class HotelBox implements Serializable {
	private List<Hotel> hotels;

	public List<Hotel> getHotels() {
		return hotels;
	}

	public void setHotels(List<Hotel> hotels) {
		this.hotels = hotels;
	}
}
