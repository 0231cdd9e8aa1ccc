/*
 * Holds one page of score records together with the usable and unusable score totals. Each String
 * setter turns the literal text "null" into an empty string, and a real null argument throws
 * NullPointerException because equals is called on it; count and myScoreInfos are stored
 * unchanged.
 */
package com.teltevan.yihuitianxia.bean;

import java.util.List;

public class MyScore {
	
	private String pageno = "";		   //当前页
	private String pagesize = "";		   //每页显示条数
	private int count;		   //符合筛选条件的总条数
	private String usabilityScore = "";   //可用积分
	private String unusabilityScore = "";		   //不可用积分
	private List<MyScoreInfo> myScoreInfos;   //积分信息列表

	public String getPageno() {
		return pageno;
	}

	public void setPageno(String pageno) {
		// Example: setPageno("null") stores "" and setPageno("3") stores "3". The comparison is
		// case-sensitive, so "NULL" is kept as given.
		this.pageno = pageno.equals("null")?"":pageno;
	}

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize.equals("null")?"":pagesize;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getUsabilityScore() {
		return usabilityScore;
	}

	public void setUsabilityScore(String usabilityScore) {
		this.usabilityScore = usabilityScore.equals("null")?"":usabilityScore;
	}

	public String getUnusabilityScore() {
		return unusabilityScore;
	}

	public void setUnusabilityScore(String unusabilityScore) {
		this.unusabilityScore = unusabilityScore.equals("null")?"":unusabilityScore;
	}

	public List<MyScoreInfo> getMyScoreInfos() {
		return myScoreInfos;
	}

	public void setMyScoreInfos(List<MyScoreInfo> myScoreInfos) {
		this.myScoreInfos = myScoreInfos;
	}


}
