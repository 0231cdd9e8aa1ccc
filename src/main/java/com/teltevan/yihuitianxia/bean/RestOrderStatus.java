/*
 * Maps a restaurant booking reply onto two strings: a result code and its description.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 餐厅预订结果（TeleinsertIndent 的整个返回）
 */
public class RestOrderStatus implements Serializable {
	private String ret; // 返回码
	private String retdesc; // 描述
}
