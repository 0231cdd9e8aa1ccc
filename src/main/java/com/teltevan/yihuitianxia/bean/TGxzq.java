/*
 * Pairs an area name with a LinkedList of its sub-area names. Both setters store values as given,
 * and getNeighborhoods returns that same list, so edits made through it change this object.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.LinkedList;

public class TGxzq implements Serializable{
//商圈下商区的实体
	private LinkedList<String> neighborhoods;//商圈下的商区
	private String district_name;//商圈名称
	public LinkedList<String> getNeighborhoods() {
		return neighborhoods;
	}
	public void setNeighborhoods(LinkedList<String> neighborhoods) {
		this.neighborhoods = neighborhoods;
	}
	public String getDistrict_name() {
		return district_name;
	}
	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}
	
}
