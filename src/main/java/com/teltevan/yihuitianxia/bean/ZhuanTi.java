/*
 * Describes one topic entry that is built locally through the constructor rather than parsed. Its
 * values are fixed once it is created. The topic is treated as running only when type equals the
 * string "0".
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 专题活动（专题页列表的一项，本地数据）
 */
public class ZhuanTi {
	private String title; // 专题名称
	private int touxiang; // 专题图片（drawable id）
	private String type; // "0" = 进行中，其他 = 已结束
	private String yeshu; // 商品列表的起始页码

	public ZhuanTi(String title, int touxiang, String type, String yeshu) {
		this.title = title;
		this.touxiang = touxiang;
		this.type = type;
		this.yeshu = yeshu;
	}

	public String getTitle() {
		return title;
	}

	public int getTouxiang() {
		return touxiang;
	}

	public String getType() {
		return type;
	}

	public String getYeshu() {
		return yeshu;
	}
}
