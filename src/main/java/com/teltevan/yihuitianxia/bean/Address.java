/*
 * Holds one delivery address and also, on the same type, the paging data and address list of a
 * result page, so an Address can be a single entry or a wrapper whose addresses list holds the
 * entries. Each String setter stores "" in place of the literal text "null" and otherwise keeps
 * its argument, so getters return "" rather than that text. Because the check calls equals on the
 * argument, passing a Java null throws NullPointerException. Text fields start as "", count as 0
 * and addresses as null until they are set.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;
import java.util.List;

//收货地址
public class Address implements Serializable{
	
	/**
	 * Fixes the version of the serialized form so stored or passed instances still read back after
	 * compatible changes to the class.
	 */
	private static final long serialVersionUID = 3021462692944467092L;
	
	/**
	 * Page number and page size are kept as unparsed text and go through the same "null" filtering
	 * as the other text fields.
	 */
	private String pageno="";//页码
	private String pagesize="";//笔数
	private int count = 0;// 总记录数
	/**
	 * Stays null until setAddresses is called, which assigns the given list without checking it.
	 */
	private List<Address> addresses;
	private String addressid="";
	private String recipient="";//收件人
	private String area="";//地区
	private String address="";//详细地址
	private String zipCode="";//邮编
	private String isDefault="";//默认地址
	private String city="";//市
	private String county="";//县
	private String province="";//省
	
	
	
	public String getPageno() {
		return pageno;
	}
	public void setPageno(String pageno) {
		if(pageno.equals("null")){
			this.pageno = "";
		}else{
			this.pageno = pageno;	
		}
		
	}
	public String getPagesize() {
		return pagesize;
	}
	public void setPagesize(String pagesize) {
		if(pagesize.equals("null")){
			this.pagesize = "";
		}else{
			this.pagesize = pagesize;	
		}
		
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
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
	public String getRecipient() {
		return recipient;
	}
	public void setRecipient(String recipient) {
		if(recipient.equals("null")){
			this.recipient = "";
		}else{
			this.recipient = recipient;	
		}
		
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		if(area.equals("null")){
			this.area = "";
		}else{
			this.area = area;	
		}
		
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		if(address.equals("null")){
			this.address = "";
		}else{
			this.address = address;	
		}
		
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		if(zipCode.equals("null")){
			this.zipCode = "";
		}else{
			this.zipCode = zipCode;	
		}
		
	}
	public String getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(String isDefault) {
		if(isDefault.equals("null")){
			this.isDefault = "";
		}else{
			this.isDefault = isDefault;	
		}
		
	}
	public List<Address> getAddresses() {
		return addresses;
	}
	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}
	public String getCounty() {
		return county;
	}
	public void setCounty(String county) {
		if(county.equals("null")){
			this.county = "";
		}else{
			this.county = county;
		}
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		if(city.equals("null")){
			this.city = "";
		}else{
			this.city = city;	
		}
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		if(province.equals("null")){
			this.province = "";
		}else{
			this.province = province;	
		}
		
	}
	

}
