/*
 * Orders City objects by getFenlei, with "@" first, "#" last and other values in string order.
 */
package com.example.sortlistview;

import com.teltevan.yihuitianxia.bean.City;

import java.util.Comparator;

/**
 * 根据拼音来排列ListView里面的数据类
 */
public class PinyinComparator implements Comparator<City> {

	@Override
	public int compare(City o1, City o2) {
		// Equal keys are checked first, so two "@" or two "#" compare as 0.
		if (o1.getFenlei().equals(o2.getFenlei())) {
			return 0;
		} else if (o1.getFenlei().equals("@")
				|| o2.getFenlei().equals("#")) {
			return -1;
		} else if (o1.getFenlei().equals("#")
				|| o2.getFenlei().equals("@")) {
			return 1;
		} else {
			return o1.getFenlei().compareTo(o2.getFenlei());
		}
	}

}
