/*
 * Holds two amounts as strings, balance and waitCash, which are stored and returned unchanged with
 * no null mapping.
 */
package com.teltevan.yihuitianxia.bean;

/**
 *   我的返利
 * 
 */
public class MyFanli {

	private String balance;//总计返利金额
	private String waitCash;//今日新增
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getWaitCash() {
		return waitCash;
	}
	public void setWaitCash(String waitCash) {
		this.waitCash = waitCash;
	}
	
	
	
}
