/*
 * Holds one contact's details: id, name, certificate type, certificate number, certificates and
 * default flag, all as text starting at "". Each setter maps the literal text "null" to "" and
 * stores any other value unchanged. As long as only the setters are used, getters never return
 * that text or null. Calling a setter with a Java null throws NullPointerException at the equals
 * check.
 */
package com.teltevan.yihuitianxia.bean;

//对应的联系人信息
public class DetaiCustomer {
	
	
	private String customerid ="";
	private String name ="";
	/**
	 * certificatestype and certificates are independent fields, and nothing here ties one to the
	 * other.
	 */
	private String certificatestype ="";
	private String idCardNO ="";
	private String certificates ="";
	private String isDefault ="";
	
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		if(name.equals("null")){
			this.name = "";
		}else{
			this.name = name;	
		}
		
	}
	public String getCertificatestype() {
		return certificatestype;
	}
	public void setCertificatestype(String certificatestype) {
		if(certificatestype.equals("null")){
			this.certificatestype = "";
		}else{
			this.certificatestype = certificatestype;	
		}
		
	}
	public String getIdCardNO() {
		return idCardNO;
	}
	public void setIdCardNO(String idCardNO) {
		if(idCardNO.equals("null")){
			this.idCardNO = "";
		}else{
			this.idCardNO = idCardNO;	
		}
		
	}
	public String getCertificates() {
		return certificates;
	}
	public void setCertificates(String certificates) {
		if(certificates.equals("null")){
			this.certificates = "";
		}else{
			this.certificates = certificates;	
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

}
