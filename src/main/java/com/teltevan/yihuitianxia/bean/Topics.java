/*
 * Holds a topic's id and name in public fields. The setters turn the literal "null" into "" and
 * need a non-null argument. Because the fields are public, assigning them directly skips that
 * conversion.
 */
package com.teltevan.yihuitianxia.bean;

//专题数据的实体
public class Topics {
	public String subjecttypeid;//专题id
	public String subjecttypename;//专题名称
	public String getsubjecttypeid() {
		return subjecttypeid;
	}
	public void setsubjecttypeid(String subjecttypeid) {
		if (subjecttypeid.equals("null")){
			this.subjecttypeid = "";
		}else {
			this.subjecttypeid = subjecttypeid;
		}
	}
	public String getsubjecttypename() {
		return subjecttypename;
	}
	public void setsubjecttypename(String subjecttypename) {
		if (subjecttypename.equals("null")){
			this.subjecttypename = "";
		}else {
			this.subjecttypename = subjecttypename;
		}
	}
	
}
