/*
 * Exposes one public field, menuName, which is read and written directly without accessors.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 登陆后从服务器拿到推荐信息(新)
 * 
 *
 */
public class Recommend {
	
	public String menuName; //名称

}
