/*
 * Holds a cuisine style id and name in public fields. Its lower-case-named setters replace the
 * literal text "null" with "", but writing to the fields directly skips that check.
 */
package com.teltevan.yihuitianxia.bean;

public class CuisineShow {
public String cookStyleid;
public String cookStylename;

public String getcookStyleid() {
	return cookStyleid;
}
public void setcookStyleid(String cookStyleid) {
	if(cookStyleid.equals("null")){
		this.cookStyleid = "";
	}else{
		this.cookStyleid = cookStyleid;	
	}
}
public String getcookStylename() {
	return cookStylename;
}
public void setcookStylename(String cookStylename) {
	if(cookStylename.equals("null")){
		this.cookStylename = "";
	}else{
		this.cookStylename = cookStylename;	
	}
}

}
