/*
 * Wraps a list of Itcard in a Serializable holder, keeping the passed list reference itself in a
 * public field.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 返回信息
 * 
 */
public class ItcardBox implements Serializable{

	public ItcardBox(List<Itcard> itcards) {
		this.itcards=itcards;
	}
	
	public List<Itcard> itcards;
}
