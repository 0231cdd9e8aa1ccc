/*
 * A Serializable pair of display text and a selected flag, set together by the only constructor
 * and changed afterwards through the setters.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 美食主页数据
 */
public class SQbean implements Serializable {
	/**
	 * 美食主页城市数据bean
	 */
	private String Content;// 文本内容
	private boolean Selected;// 是否选中
	
	public SQbean(String content, boolean selected) {
		super();
		Content = content;
		Selected = selected;
	}

	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public boolean isSelected() {
		return Selected;
	}
	public void setSelected(boolean selected) {
		Selected = selected;
	}

	@Override
	public String toString() {
		// The label StyleEntity is fixed in the output string, so logs show that name, not SQbean.
		return "StyleEntity [Content=" + Content + ", Selected=" + Selected
				+ "]";
	}
}
