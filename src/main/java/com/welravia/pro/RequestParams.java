/*
 * Plain bean for one charge request: product, channel, names, price, price type and order id, each
 * with a getter and setter and nothing checked or derived.
 */
package com.welravia.pro;

public class RequestParams {
	private String product;
	private String channel;
	private String apName;
	private String appName;
	private String chargeName;
	/**
	 * price is kept as text while priceType is an int; an unset priceType reads as 0 and unset
	 * strings as null.
	 */
	private String price;
	private int priceType;
	private String orderId;

	public String getApName() {
		return apName;
	}

	public String getAppName() {
		return appName;
	}

	public String getChannel() {
		return channel;
	}

	public String getChargeName() {
		return chargeName;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPrice() {
		return price;
	}

	public int getPriceType() {
		return priceType;
	}

	public String getProduct() {
		return product;
	}

	public void setApName(String apName) {
		this.apName = apName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setChargeName(String chargeName) {
		this.chargeName = chargeName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public void setProduct(String product) {
		this.product = product;
	}

}
