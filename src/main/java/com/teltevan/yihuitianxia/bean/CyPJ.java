/*
 * Read-only restaurant review: reviewer, time, text and three scores for taste, environment and
 * service, all as strings. There are no setters, so only direct field access can fill them.
 */
package com.teltevan.yihuitianxia.bean;

/**
 * 餐厅点评（TeleCommentOntAll 的 data 元素）
 */
public class CyPJ {
	private String username; // 点评人
	private String createdate; // 点评时间
	private String remark; // 点评内容
	private String installationscore; // 口味评分
	private String cleanscore; // 环境评分
	private String servicescore; // 服务评分

	public String getUsername() {
		return username;
	}

	public String getCreatedate() {
		return createdate;
	}

	public String getRemark() {
		return remark;
	}

	public String getInstallationscore() {
		return installationscore;
	}

	public String getCleanscore() {
		return cleanscore;
	}

	public String getServicescore() {
		return servicescore;
	}
}
