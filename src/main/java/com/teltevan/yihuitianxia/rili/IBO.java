package com.teltevan.yihuitianxia.rili;

	/**
	 * 实体类接口
	 * 
	 */
	public interface IBO {
	}
