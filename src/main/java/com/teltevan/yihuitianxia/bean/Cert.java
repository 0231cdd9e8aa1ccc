/*
 * Id and name with getters only; Serializable, so it can travel in an Intent.
 */
package com.teltevan.yihuitianxia.bean;

import java.io.Serializable;

/**
 * 证件类型
 */
public class Cert implements Serializable {
	private String certid;
	private String certname;

	public String getCertid() {
		return certid;
	}

	public String getCertname() {
		return certname;
	}
}
