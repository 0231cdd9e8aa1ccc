/*
 * Describes one listed item, such as a hotel, as serializable text fields for its identity, image,
 * rating, location, price and review data. Every field starts as "", but the setters store the
 * argument as is. So a null argument leaves the field null, and the literal "null" is kept as
 * text.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

public class Goods implements Serializable {
	/**
	 * sourcegoodsid and sourcegoodstype are separate strings with no check tying one to the other.
	 */
	private String sourcegoodsid = "";
	private String sourcegoodstype = "";
	private String goodsImag = "";// 图片地址
	private String goodsLevel = "";// int ( 酒店星级 ( 数字 ) ( 1- 5 )) ,
	/**
	 * goodsLevelName is set on its own. Nothing here derives it from goodsLevel, so the two can
	 * disagree.
	 */
	private String goodsLevelName = "";
	private String goodsAddress = "";// string ( 地址 ) ,
	private String goodsName = "";// string ( 名称 ) ,
	/**
	 * Coordinates are text. An empty or non-numeric value must be handled before
	 * Double.parseDouble, which throws NumberFormatException on it.
	 */
	private String goodslongitude = "";// double ( 经度 ) ,
	private String goodslatitude = "";// double ( 纬度 ) ,
	/**
	 * Least price, discount and original price are independent fields. Nothing here computes one
	 * from the others, so any relation between them holds only if the data that fills them keeps
	 * it.
	 */
	private String goodsleastPrice = "";// double ( 最低价格 ) ,
	private String goodsradius = "";// double ( 距离 ) ,
	private String goodsservice = "";// 附属服务或描述
	private String goodsscore = "";// double ( 评分 ) ,
	/**
	 * The comment count is text as well, so a "" from an unset field needs a check before
	 * Integer.parseInt.
	 */
	private String goodscomment = "";// int ( 点评数 ) ,
	private String goodsdiscount = "";// double ( 折扣 ) ,
	private String goodsoprice = "";// double (原价)

	public String getSourcegoodsid() {
		return sourcegoodsid;
	}

	public void setSourcegoodsid(String sourcegoodsid) {
		this.sourcegoodsid = sourcegoodsid;
	}

	public String getSourcegoodstype() {
		return sourcegoodstype;
	}

	public void setSourcegoodstype(String sourcegoodstype) {
		this.sourcegoodstype = sourcegoodstype;
	}

	public String getGoodsImag() {
		return goodsImag;
	}

	public void setGoodsImag(String goodsImag) {
		this.goodsImag = goodsImag;
	}

	public String getGoodsLevel() {
		return goodsLevel;
	}

	public void setGoodsLevel(String goodsLevel) {
		this.goodsLevel = goodsLevel;
	}

	public String getGoodsLevelName() {
		return goodsLevelName;
	}

	public void setGoodsLevelName(String goodsLevelName) {
		this.goodsLevelName = goodsLevelName;
	}

	public String getGoodsAddress() {
		return goodsAddress;
	}

	public void setGoodsAddress(String goodsAddress) {
		this.goodsAddress = goodsAddress;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodslongitude() {
		return goodslongitude;
	}

	public void setGoodslongitude(String goodslongitude) {
		this.goodslongitude = goodslongitude;
	}

	public String getGoodslatitude() {
		return goodslatitude;
	}

	public void setGoodslatitude(String goodslatitude) {
		this.goodslatitude = goodslatitude;
	}

	public String getGoodsleastPrice() {
		return goodsleastPrice;
	}

	public void setGoodsleastPrice(String goodsleastPrice) {
		this.goodsleastPrice = goodsleastPrice;
	}

	public String getGoodsradius() {
		return goodsradius;
	}

	public void setGoodsradius(String goodsradius) {
		this.goodsradius = goodsradius;
	}

	public String getGoodsservice() {
		return goodsservice;
	}

	public void setGoodsservice(String goodsservice) {
		this.goodsservice = goodsservice;
	}

	public String getGoodsscore() {
		return goodsscore;
	}

	public void setGoodsscore(String goodsscore) {
		this.goodsscore = goodsscore;
	}

	public String getGoodscomment() {
		return goodscomment;
	}

	public void setGoodscomment(String goodscomment) {
		this.goodscomment = goodscomment;
	}

	public String getGoodsdiscount() {
		return goodsdiscount;
	}

	public void setGoodsdiscount(String goodsdiscount) {
		this.goodsdiscount = goodsdiscount;
	}

	public String getGoodsoprice() {
		return goodsoprice;
	}

	public void setGoodsoprice(String goodsoprice) {
		this.goodsoprice = goodsoprice;
	}

}
