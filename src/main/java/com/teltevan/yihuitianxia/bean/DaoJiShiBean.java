/*
 * Holds one countdown item for display: an int picture value, a title, the current and original
 * price, two further text values, and an int array for the time. The full constructor takes time
 * first and tupian last, unlike the field order. It stores the array reference as passed, so later
 * changes to that array show through getTime.
 */
package com.teltevan.yihuitianxia.bean;

//倒计时ＢＥＡＮ
public class DaoJiShiBean {

	int tupian; //图片
	String tietle;//名字
	String nprice;//当前价格
	String oprice;//原价格
	String fanli;
	String zhekou;
	int[] time;

	public int[] getTime() {
		return time;
	}

	public void setTime(int[] time) {
		this.time = time;
	}

	public DaoJiShiBean(int[] time, String tietle, String nprice, String oprice, String fanli, String zhekou, int tupian) {
		this.time = time;
		this.tietle = tietle;
		this.nprice = nprice;
		this.oprice = oprice;
		this.fanli = fanli;
		this.zhekou = zhekou;
		this.tupian = tupian;
	}

	public DaoJiShiBean() {
	}



	public String getTietle() {
		return tietle;
	}

	public void setTietle(String tietle) {
		this.tietle = tietle;
	}

	public String getNprice() {
		return nprice;
	}

	public void setNprice(String nprice) {
		this.nprice = nprice;
	}

	public String getOprice() {
		return oprice;
	}

	public void setOprice(String oprice) {
		this.oprice = oprice;
	}

	public String getFanli() {
		return fanli;
	}

	public void setFanli(String fanli) {
		this.fanli = fanli;
	}

	public String getZhekou() {
		return zhekou;
	}

	public void setZhekou(String zhekou) {
		this.zhekou = zhekou;
	}

	public int getTupian() {
		return tupian;
	}

	public void setTupian(int tupian) {
		this.tupian = tupian;
	}

}
