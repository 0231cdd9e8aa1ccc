/*
 * Groups one hotel's HotelInfo2 object, its list of HotelRoom room types and one ExtInfoOfImage
 * object behind plain getters and setters, storing each reference as given.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

/**
 *   酒店类型
 *
 */
public class HotelType {

	private HotelInfo2 hotelInfo;
	private List<HotelRoom> hotelRoomList;
	/**
	 * Despite the List in its name, this field holds a single ExtInfoOfImage.
	 */
	private ExtInfoOfImage extInfoOfImageList;
	public HotelInfo2 getHotelInfo() {
		return hotelInfo;
	}
	public void setHotelInfo(HotelInfo2 hotelInfo) {
		this.hotelInfo = hotelInfo;
	}
	public List<HotelRoom> getHotelRoomList() {
		return hotelRoomList;
	}
	public void setHotelRoomList(List<HotelRoom> hotelRoomList) {
		this.hotelRoomList = hotelRoomList;
	}
	public ExtInfoOfImage getExtInfoOfImageList() {
		return extInfoOfImageList;
	}
	public void setExtInfoOfImageList(ExtInfoOfImage extInfoOfImageList) {
		this.extInfoOfImageList = extInfoOfImageList;
	}
	
}
