/*
 * Carries only the id of an address. setAddressid stores "" in place of the text "null" and throws
 * on a Java null.
 */
package com.teltevan.yihuitianxia.bean;

//删除收货地址  Address
public class DeleteAddress {
	
	private String addressid="";

	public String getAddressid() {
		return addressid;
	}

	public void setAddressid(String addressid) {
		if(addressid.equals("null")){
			this.addressid = "";
		}else{
			this.addressid = addressid;	
		}
		
	}

}
