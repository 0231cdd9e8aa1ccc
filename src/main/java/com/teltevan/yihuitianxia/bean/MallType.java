package com.teltevan.yihuitianxia.bean;

/**
 * 商城分类（商家类型标签）
 */
public class MallType {
	private String id; // 分类id
	private String name; // 分类名称

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
