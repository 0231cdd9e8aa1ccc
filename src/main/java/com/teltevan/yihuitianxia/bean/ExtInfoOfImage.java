/*
 * Holds image settings: a base URL string and two lists, one of SizeCode and one of
 * SizeCodeListWatermark. All three are null until set and are stored exactly as given.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

public class ExtInfoOfImage {
	private String imageBaseUrl;
	private List<SizeCode> sizeCodeList;
	private List<SizeCodeListWatermark> sizeCodeListWatermark;

	public String getImageBaseUrl() {
		return imageBaseUrl;
	}

	public void setImageBaseUrl(String imageBaseUrl) {
		this.imageBaseUrl = imageBaseUrl;
	}

	public List<SizeCode> getSizeCodeList() {
		return sizeCodeList;
	}

	public void setSizeCodeList(List<SizeCode> sizeCodeList) {
		this.sizeCodeList = sizeCodeList;
	}

	public List<SizeCodeListWatermark> getSizeCodeListWatermark() {
		return sizeCodeListWatermark;
	}

	/**
	 * The list reference is kept, not copied, so changes to the passed list show through the
	 * getter.
	 */
	public void setSizeCodeListWatermark(
			List<SizeCodeListWatermark> sizeCodeListWatermark) {
		this.sizeCodeListWatermark = sizeCodeListWatermark;
	}

}
