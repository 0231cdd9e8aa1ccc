package com.teltevan.yihuitianxia.bean;

/**
 * 更新数据
 * 
 */
public class Result {
	/**
	 * Text, not boolean, so compare it with "true" using equals.
	 */
	public String ifUpdate; // true:有更新 false:无更新
	public String ret; // 版本
	public String retdesc; // 描述
	public String downloadMsg; // apk 的下载地址(绝对路径)
}
