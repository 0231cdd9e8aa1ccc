/*
 * Carries only a customer id. The text "null" becomes "", and a Java null throws
 * NullPointerException.
 */
package com.teltevan.yihuitianxia.bean;

//删除对应的联系人  保存对应的数据
public class DeleteCustomer {
	
	private String customerid ="";

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		if(customerid.equals("null")){
			this.customerid = "";
		}else{
			this.customerid = customerid;	
		}
		
	}

}
