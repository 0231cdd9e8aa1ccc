/*
 * Holds a hotel search response: status, total and per-city hotel counts and a description as
 * strings, plus the list of Hotel results. The four String setters turn the literal "null" into ""
 * and need a non-null argument. setHotelList stores the list reference as given, so hotelList is
 * whatever the caller supplied, including null.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

//搜索酒店列表响应实体
public class SearchBody {
	private String searchStatus;
	/**
	 * Counts are kept as text, and "" is stored when the source said "null", so parse them with
	 * that case in mind before comparing.
	 */
	private String totalNumber;//酒店总数
	private String cityTotalNumber;//当前城市酒店总数
	private String retdesc;	//搜索结果
	private List<Hotel> hotelList;

	public String getSearchStatus() {
		return searchStatus;
	}

	public void setSearchStatus(String searchStatus) {
		if (searchStatus.equals("null")){
			this.searchStatus = "";
		}else {
			this.searchStatus = searchStatus;
		}
	}

	public String getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(String totalNumber) {
		if (totalNumber.equals("null")){
			this.totalNumber = "";
		}else {
			this.totalNumber = totalNumber;
		}
	}

	public String getCityTotalNumber() {
		return cityTotalNumber;
	}

	public void setCityTotalNumber(String cityTotalNumber) {
		if (cityTotalNumber.equals("null")){
			this.cityTotalNumber = "";
		}else {
			this.cityTotalNumber = cityTotalNumber;
		}
	}

	public List<Hotel> getHotelList() {
		return hotelList;
	}

	public void setHotelList(List<Hotel> hotelList) {
		this.hotelList = hotelList;
	}

	public String getRetdesc() {
		return retdesc;
	}

	public void setRetdesc(String retdesc) {
		if (retdesc.equals("null")){
			this.retdesc = "";
		}else {
			this.retdesc = retdesc;
		}
	}
}
