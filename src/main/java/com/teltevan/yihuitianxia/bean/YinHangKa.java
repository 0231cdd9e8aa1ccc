/*
 * Holds one card name and a selection flag that the picker list sets when the user chooses that
 * card.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 银行卡（提现时可选的一张卡，带选中状态）
 */
public class YinHangKa {
	private String name; // 银行卡名称
	private boolean selected; // 是否选中

	public String getName() {
		return name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
