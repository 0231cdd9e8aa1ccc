package com.teltevan.yihuitianxia.bean;

import java.util.List;

/**
 * 团购列表
 */
public class Tuangou {
	private List<TuangouList> deals;
}
