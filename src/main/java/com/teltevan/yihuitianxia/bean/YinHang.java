/*
 * Holds one bank name as a read-only entry in the withdrawal bank list.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 银行（提现时可选的银行列表的一项）
 */
public class YinHang {
	private String name; // 银行名称

	public String getName() {
		return name;
	}
}
